package app.notes.diff

import androidx.recyclerview.widget.DiffUtil
import app.notes2.Language
import app.notes2.NoteMainModel

/**
 * The diff callback of the note lists and of the language list; [mode] names the adapter:
 * 1, 2, 3 and 5 are note lists (5 holds notes and other rows alike), 4 is the language list. Notes are the same item when their ids match, languages when
 * their codes match; contents are the same when the data classes are equal.
 */
class NoteDiffCallback<T>(@JvmField val mode: Int) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean =
        when (mode) {
            4 -> (oldItem as Language).langCode == (newItem as Language).langCode
            else -> if (oldItem is NoteMainModel && newItem is NoteMainModel) {
                oldItem.id == newItem.id
            } else {
                // Rows that are no notes (mode 5's ad rows) match only themselves.
                oldItem == newItem
            }
        }

    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean =
        oldItem == newItem
}
