/*
 * RecyclerView adapter that binds a list of Language entries into LanguageRowHolder rows, showing
 * each name, flag and radio state and styling checked rows differently from unchecked ones.
 * onCreateViewHolder records the layout's original name color once, and onBindViewHolder restores
 * it on unchecked rows after a recycled row was shown white. After styling, the bind colors the
 * first match of the search query in red inside the displayed name. Each row click goes to a
 * RowClickAction built from this adapter, the row position and 1.
 */
package language

import actions.RowClickAction
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.notepad.color.note.keepnotes.onenote.R
import app.logging.DebugLog
import listeners.HighlightListener
import app.notes2.Language
import app.billing2.setThrottledClickListener
import java.util.Locale

class HighlightingLanguageAdapter(val context: Context, val languages: ArrayList<Language>,
    val listener: HighlightListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Matched against the name lowercased with the default locale, so a query containing uppercase
     * letters never matches.
     */
    var query = ""

    /**
     * Stays null until the first holder is created; while null, unchecked rows keep whatever text
     * color the view already has.
     */
    private var defaultNameColors: ColorStateList? = null

    override fun getItemId(position: Int) = super.getItemId(position)

    override fun getItemCount() = languages.size

    /**
     * Every position returns its own view type, so a recycled holder is only reused for the same
     * position.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val health = holder as LanguageRowHolder
        val model = languages[position]
        health.nameView.text = model.langName
        health.flagView.setImageResource(model.langFlag)
        val isChecked = model.isSelected
        health.radioButton.isChecked = isChecked
        val nameView = health.nameView
        val container = health.container
        // Both branches set text color, background and tint, because a recycled row keeps the
        // styling of whatever it showed before.
        if (!health.radioButton.isChecked) {
            DebugLog.log(this, "myradionotchecked")
            defaultNameColors?.let { nameView.setTextColor(it) }
            container.background = null
            health.radioButton.buttonTintList = context.resources?.let {
                ColorStateList.valueOf(ResourcesCompat.getColor(it, R.color.Gray, context.theme))
            }
        }
        else {
            DebugLog.log(this, "myradiochecked")
            nameView.setTextColor(ContextCompat.getColorStateList(context, R.color.White))
            container.setBackgroundResource(R.drawable.selected_lang_bg)
            health.radioButton.buttonTintList = context.resources?.let {
                ColorStateList.valueOf(ResourcesCompat.getColor(it, R.color.White, context.theme))
            }
        }
        // A new listener replaces the old one on every bind, so the click carries the position
        // currently bound.
        health.container.setThrottledClickListener(onClick = RowClickAction(this, position, 1))
        // Highlight the part of the name that matches the search query
        val lowercase = languages[position].langName.lowercase(Locale.getDefault())
        if (lowercase.contains(query)) {
            val startPos = lowercase.indexOf(query)
            // For query "en" and name "English", the span covers 0 to 2.
            val endPos = startPos + query.length
            // Wraps the name text set earlier in this bind, so the red span is rebuilt on each
            // bind.
            val spannable = Spannable.Factory.getInstance().newSpannable(nameView.text)
            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the span does not grow when text is inserted at
            // either edge.
            spannable.setSpan(ForegroundColorSpan(Color.RED), startPos, endPos, 33)
            nameView.text = spannable
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = LanguageRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.lang_item_layout, parent, false))
        // Only the first created holder's colors are kept and shared by every later row.
        if (defaultNameColors == null) defaultNameColors = holder.nameView.textColors
        return holder
    }
}
