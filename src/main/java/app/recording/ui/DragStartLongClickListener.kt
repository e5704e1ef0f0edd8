package app.recording.ui

import android.view.View
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

class DragStartLongClickListener(private val callback: ImageAdapter,
                                 private val holder:ImageViewHolder) : View.OnLongClickListener{
  override fun onLongClick(v: View?): Boolean {
    holder.apply {
      // Long-press dragging works only in edit mode.
      val isEdit = NoteFragment.isEditMode==true
      if (isEdit) {
        val helper = (callback.dragListener as NoteFragment).itemTouchHelper
        if (helper != null) {
          // startDrag logs and does nothing when dragging is off or the row is not in the list.
          helper.startDrag(this)
        }
      }
    }
    // The long click is always consumed, even when no drag starts, so no other long-click handling
    // runs.
    return true
  }
}
