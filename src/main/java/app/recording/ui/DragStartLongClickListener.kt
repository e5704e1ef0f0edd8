package app.recording.ui

import android.util.Log
import android.view.VelocityTracker
import android.view.View
import androidx.recyclerview.widget.l0_2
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
          val recyclerView = helper.q
          // The drag bits of the callback's movement flags must be set.
          if ((l0_2.b(983055, recyclerView.layoutDirection) and 0xff0000) == 0) {
            Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled")
          } else if (itemView.parent !== helper.q) {
            Log.e(
              "ItemTouchHelper",
              "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper."
            )
          } else {
            // Any earlier tracker is recycled before it is replaced, so it returns to the pool.
            helper.s?.recycle()
            helper.s = VelocityTracker.obtain()
            helper.i = 0.0f
            helper.h = 0.0f
            helper.m(this, 2)
          }
        }
      }
    }
    // The long click is always consumed, even when no drag starts, so no other long-click handling
    // runs.
    return true
  }
}
