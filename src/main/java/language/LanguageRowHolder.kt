/*
 * Holds the four views of one language row, looked up once by id when the holder is created, so
 * the adapter can bind them without repeated lookups.
 */
package language

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.notepad.color.note.keepnotes.onenote.R

class LanguageRowHolder(view: View) : RecyclerView.ViewHolder(view) {

    val container: ConstraintLayout = view.findViewById(R.id.container_language)
    val nameView: TextView = view.findViewById(R.id.tv_langName)
    val flagView: ImageFilterView = view.findViewById(R.id.imageView_langFlag)
    val radioButton: RadioButton = view.findViewById(R.id.radioButton_languageSelected)
}
