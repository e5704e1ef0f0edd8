/*
 * Copies every text change in a row's field into the adapter item at position, which the adapter
 * sets on each bind.
 */
package app.recording.ui

import android.text.Editable
import android.text.TextWatcher
import app.logging.DebugLog
import notes.model.ChecklistItem

class CheckListTextWatcher(val adapter: CheckListAdapter) : TextWatcher{
  var position = 0
  var text: CharSequence = ""
  var checkListItem: ChecklistItem? = null


  override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
  override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
    text = charSequence
    // For an out-of-range position, the text goes to the last cached item; before any valid
    // position, nothing is written.
    if (position >= 0 && position < adapter.items.size) {
      DebugLog.log(this, "onTextChangedCalled")
      checkListItem = adapter.items[position]
    }
    DebugLog.log(this, "checklistobj$checkListItem")
    if (checkListItem != null) {
      checkListItem!!.text = text.toString()
    }
  }

  override fun afterTextChanged(editable: Editable) {}
}
