/*
 * Holds the three views of one fontitem row, found once when the holder is created so FontAdapter
 * can rebind text, colour, check mark and click handling without repeated lookups.
 */
package app.fonts

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.notepad.color.note.keepnotes.onenote.R

class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val fontItem: ConstraintLayout
    val fontName: TextView
    val fontCheckBox: CheckBox

    init {
        fontItem = itemView.findViewById(R.id.fontitem)
        fontName = itemView.findViewById(R.id.fontname)
        fontCheckBox = itemView.findViewById(R.id.fontcheckBox)
    }
}
