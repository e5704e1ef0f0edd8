/*
 * Wraps a generated row binding, whose root becomes the item view, and keeps the owning
 * LanguageAdapter alongside it.
 */
package language

import androidx.recyclerview.widget.RecyclerView
import com.notepad.color.note.keepnotes.onenote.databinding.LangItemLayoutBinding

class LanguageViewHolder(
    val adapter: LanguageAdapter,
    val binding: LangItemLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
