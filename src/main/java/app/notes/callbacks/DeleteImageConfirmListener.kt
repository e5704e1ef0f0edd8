/*
 * Handles the confirm tap of a delete-image dialog. It removes the image at the index held in
 * positionRef and refreshes the pager. If the list is then empty, it closes the dialog; otherwise
 * it steps the pager back one page. positionRef is changed in place, so anyone holding the same
 * ref sees the new index. The fragment's own imageAdapter is refreshed last in every case.
 */
package app.notes.callbacks

import app.encoding.AnalyticsLogger

import android.app.AlertDialog
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.recording.ui.ImagePagerAdapter
import kotlin.jvm.internal.Ref
import notes.model.NoteImage
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import app.logging.DebugLog

class DeleteImageConfirmListener(
    private val noteFragment: NoteFragment,
    private val positionRef: Ref.IntRef,
    private val images: ArrayList<NoteImage>?,
    private val adapter: ImagePagerAdapter,
    private val dialog: AlertDialog,
    private val viewPager: ViewPager
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = noteFragment
        val ref = positionRef
        val pagerAdapter = adapter
        val vp = viewPager

        AnalyticsLogger.logEvent("image_note_deleted")

        // Deleting an image switches the note into edit mode if it is not already in it.
        if (NoteFragment.isEditMode == false) {
            NoteFragment.isEditMode = true
            fragment.applyEditMode()
        }

        // An index outside attachedImages skips removal and leaves the dialog open, so only the
        // fragment's adapter is refreshed.
        if (ref.element in 0 until NoteFragment.attachedImages.size) {
            if (images != null) {
                images.removeAt(ref.element)
            }
            DebugLog.log(fragment, "myimagesremoved")
            pagerAdapter.notifyDataSetChanged()

            if (images != null && images.size == 0) {
                DebugLog.log(fragment, "myimageszero")
                dialog.dismiss()
                fragment.refreshListVisibility()
            } else {
                DebugLog.log(fragment, "myimagesnotzero")
                // For example, deleting page 2 of 4 leaves 3 images, and the pager moves to page
                // 1; deleting page 0 keeps the index at 0.
                if (ref.element <= images?.size!! && ref.element != 0) {
                    ref.element--
                    vp.setCurrentItem(ref.element)
                    pagerAdapter.notifyDataSetChanged()
                }
            }
        }
        if (fragment.imageAdapter != null) {
            fragment.imageAdapter?.notifyDataSetChanged()
        }
    }
}
