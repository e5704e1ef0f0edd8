/*
 * Looks up a checklist row's views once and attaches the given text watcher to the text field for
 * the holder's whole life. It keeps a reference to the watcher so the adapter can point it at
 * whichever row is bound. Because the watcher stays attached, text set while binding also passes
 * through it.
 */
package app.recording.ui

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.notepad.color.note.keepnotes.onenote.R

class CheckListItemHolder(itemView: View, myCustomEditTextListener: CheckListTextWatcher) :
  RecyclerView.ViewHolder(itemView) {
  val checkBox: CheckBox = itemView.findViewById(R.id.list_checkBox)
  val positionLabel: TextView = itemView.findViewById(R.id.rankposition)
  val itemText: EditText = itemView.findViewById(R.id.tv_listItem)
  val textWatcher: CheckListTextWatcher
  val deleteImage: ImageView = itemView.findViewById(R.id.img_deleteItem)
  val addMoreLayout: LinearLayout = itemView.findViewById(R.id.add_more)
  val mainCheckListLayout: LinearLayout = itemView.findViewById(R.id.mainCheckList)

  init {
    textWatcher = myCustomEditTextListener
    itemText.addTextChangedListener(myCustomEditTextListener)
  }
}
