package app.notes.list

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recording.ui.CheckListAdapter
import com.notepad.color.note.keepnotes.onenote.R
import notes.model.ChecklistItem
import notes.model.ChecklistType

/**
 * The checklist preview inside a note card: one line per item, led by a tick box
 * ([ChecklistType.CHECK_BOX], also when [style] is null) or by the item's number
 * ([ChecklistType.NUMBERED]). A ticked item is struck through. The rows are built in code, one
 * line each, so the card keeps a fixed height.
 */
class LabelAdapter(
    private val context: Context,
    items: List<*>,
    private val style: ChecklistType?
) : RecyclerView.Adapter<LabelAdapter.LabelHolder>() {

    // The editor's add-more row is stored with a note's items; it is shown in the editor only.
    private val items = items.filter { (it as? ChecklistItem)?.text != CheckListAdapter.ADD_MORE }

    // The card's text color for every row (set by the note list to match the card); null keeps
    // the TextView default.
    private var textColor: Int? = null

    fun setTextColor(color: Int) {
        textColor = color
        notifyDataSetChanged()
    }

    class LabelHolder(row: LinearLayout, val box: ImageView, val number: TextView, val text: TextView) :
        RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder {
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 14f, context.resources.displayMetrics).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val box = ImageView(context)
        row.addView(box, LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 2 })
        val number = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f) }
        row.addView(number, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginEnd = size / 2 })
        val text = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        row.addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        return LabelHolder(row, box, number, text)
    }

    override fun onBindViewHolder(holder: LabelHolder, position: Int) {
        val item = items[position]
        val checked = (item as? ChecklistItem)?.isChecked ?: false
        holder.text.text = if (item is ChecklistItem) item.text.orEmpty() else item?.toString().orEmpty()
        textColor?.let {
            holder.text.setTextColor(it)
            holder.number.setTextColor(it)
        }
        holder.text.paintFlags = if (checked) {
            holder.text.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.text.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        if (style == ChecklistType.NUMBERED) {
            holder.box.visibility = android.view.View.GONE
            holder.number.visibility = android.view.View.VISIBLE
            holder.number.text = "${position + 1}."
        } else {
            holder.number.visibility = android.view.View.GONE
            holder.box.visibility = android.view.View.VISIBLE
            holder.box.setImageResource(
                if (checked) R.drawable.checkbox__check_small else R.drawable.checkbox_uncheck_small)
        }
    }

    override fun getItemCount(): Int = items.size
}
