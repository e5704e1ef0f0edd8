/*
 * Keeps positionRef and the fragment's currentImagePosition in step with the page the ViewPager
 * selects. Only onPageSelected does any work. It compares the new page with the last known
 * position to tell a backward move from a forward one. When an image list exists, it clamps the
 * page to the list's bounds and then re-selects that page on the pager.
 */
package app.notes.callbacks

import androidx.viewpager.widget.ViewPager
import kotlin.jvm.internal.Ref
import notes.model.NoteImage
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

class ImagePagerSyncListener(
    private val positionRef: Ref.IntRef,
    private val noteFragment: NoteFragment,
    private val images: ArrayList<NoteImage>?,
    private val viewPager: ViewPager
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(element: Int) {
        // positionRef is updated even when the page equals currentImagePosition; in that case
        // neither branch runs.
        positionRef.element = element

        // Backward move: a selected page of 0 or less is pinned to 0.
        if (noteFragment.currentImagePosition > element) {
            if (images != null) {
                if (element > 0) {
                    viewPager.setCurrentItem(element)
                    noteFragment.currentImagePosition = positionRef.element
                } else {
                    positionRef.element = 0
                    viewPager.setCurrentItem(0)
                    noteFragment.currentImagePosition = positionRef.element
                }
            } else {
                // Without an image list there is no clamping, and the selected page is used as it
                // is.
                viewPager.setCurrentItem(element)
                noteFragment.currentImagePosition = positionRef.element
            }
        } else if (noteFragment.currentImagePosition < element) {
            if (images != null) {
                // Forward move: a page at or past the last index is pinned to images.size - 1. For
                // example, with 4 images, selecting page 3 takes the else branch and stores 3.
                if (element < images.size - 1) {
                    viewPager.setCurrentItem(positionRef.element)
                    noteFragment.currentImagePosition = positionRef.element
                } else {
                    positionRef.element = images.size - 1
                    viewPager.setCurrentItem(positionRef.element)
                    noteFragment.currentImagePosition = positionRef.element
                }
            } else {
                viewPager.setCurrentItem(element)
                noteFragment.currentImagePosition = positionRef.element
            }
        }
    }
}
