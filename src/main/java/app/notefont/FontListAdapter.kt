package app.notefont

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.color.FontResolver
import app.fonts.FontViewHolder
import app.listeners.FontSelectListener
import app.notes.callbacks.FontItem
import com.notepad.color.note.keepnotes.onenote.R

/**
 * The font grid of the note font sheet: one fontitem row per font, each drawn in its own typeface;
 * the selected one shows its check box. A tap reports the row's position to [listener].
 */
class FontListAdapter(
    private val context: Context,
    private val fonts: ArrayList<FontItem>,
    val listener: FontSelectListener
) : RecyclerView.Adapter<FontViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder =
        FontViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fontitem, parent, false))

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val font = fonts[position]
        holder.fontName.text = font.fontName
        FONTS.getOrNull(position)?.let {
            try {
                holder.fontName.typeface = FontResolver.getTypeface(it, context)
            } catch (e: Exception) {
            }
        }
        holder.fontCheckBox.visibility = if (font.isSelected) View.VISIBLE else View.GONE
        holder.fontName.setTextColor(
            ContextCompat.getColor(context, if (font.isSelected) R.color.strokecolor else R.color.textColor)
        )
        holder.fontItem.setOnClickListener { listener.onFontSelected(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = fonts.size

    companion object {
        /** The typefaces of R.array.array_font_name, in its order (as in the settings font list). */
        val FONTS = intArrayOf(
            R.font.karla, R.font.acme, R.font.arapey, R.font.felipa,
            R.font.segmono, R.font.urbanist, R.font.peasone
        )
    }
}
