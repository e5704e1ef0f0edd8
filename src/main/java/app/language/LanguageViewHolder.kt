/*
 * Holds the select icon, language name and flag views of one item_language row, looked up once
 * when the holder is created so every bind can reuse them.
 */
package app.language

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.notepad.color.note.keepnotes.onenote.R

class LanguageViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val selectIcon: ImageView = itemView.findViewById(R.id.ivSelectUnSelect)
    val languageName: TextView = itemView.findViewById(R.id.tvLanguage)
    val flagIcon: ImageView = itemView.findViewById(R.id.ivFlag)

}
