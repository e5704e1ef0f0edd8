/*
 * Binds image thumbnails for a note, each loaded by Glide at 300 by 300 pixels, and wires three
 * gestures per row: a tap opens a dialog with a ViewPager over NoteFragment.attachedImages, the
 * remove icon deletes from that list, and a long press goes to DragStartLongClickListener. Item
 * count comes from imagelist, while both click handlers bound-check, read and change the
 * fragment's attachedImages list, so the two must hold the same items for positions to line up.
 * Both handlers use the fragment's clickEnabled flag and scheduleDelayedReset as a gate against
 * repeated taps.
 */
package app.recording.ui

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toDrawable
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.billing2.ViewUtils
import app.billing2.setThrottledClickListener
import app.logging.DebugLog
import app.home.DialogActionClickListener
import app.notes.callbacks.DeleteImageConfirmListener
import app.notes.callbacks.ImagePagerSyncListener
import app.notes.list2.DialogDismissListener
import app.recording.list.DragListener
import app.recording.list.ItemListener
import app.store.showNoteMessage
import app.billing2.hide
import app.billing2.show
import com.bumptech.glide.Glide
import com.notepad.color.note.keepnotes.onenote.R
import kotlin.jvm.internal.Ref
import notes.model.NoteImage
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

/**displays images and allows user to view or delete them**/
class ImageAdapter(
    val dragListener: DragListener,
    val context: Context,
    val imagelist: ArrayList<NoteImage>,
    val listener: ItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    /**
     * Read on each bind, so a change shows only on rows rebound after it, for example after
     * notifyDataSetChanged.
     */
    var deleteVisible = false

    /**
     * Returning the position makes every row its own view type, so a holder created for one
     * position is only reused for that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Delegates to the base adapter, whose default reports no stable IDs.
     */
    override fun getItemId(position: Int): Long {
      return  super.getItemId(position)
    }


    override fun getItemCount(): Int {
        return imagelist.size
    }

    /**
     * viewType is ignored; every row inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.noteimage_item, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ImageViewHolder
        val image = imagelist[position]
        DebugLog.log(this,"handleSelectedImages___filePathAdapter ==" + image.imagePath)

        Glide
            .with(context)
            .load(image.imagePath)
            .override(300, 300)
            .into(viewHolder.imageView)
        // Clips the thumbnail to the view's outline, so a shaped background also shapes the image.
        viewHolder.imageView.setClipToOutline(true)

        viewHolder.imageView.setThrottledClickListener(
            onClick = {
        val fragment = listener as NoteFragment
        val attachedImages = NoteFragment.attachedImages


            if (position < 0 || position >= attachedImages.size) {
                // The lambda captures position from this bind and checks it against
                // attachedImages; an out-of-range or gated tap reopens clickEnabled and opens
                // nothing.
                fragment.clickEnabled=true
                return@setThrottledClickListener Unit
            }
                if (!fragment.clickEnabled) {
                    fragment.clickEnabled=true
                    return@setThrottledClickListener Unit
                }
                fragment.clickEnabled=false

          fragment.scheduleDelayedReset()

            // Hide keyboard if shown
             val context = fragment.context
            try {
                // A failure to hide the keyboard is shown as a message, and the viewer still
                // opens.
                val imm =
                    fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
            } catch (e: Exception) {
                showNoteMessage("error", e.message, fragment)
            }

            fragment.currentImagePosition = 0
            val dialogView =
                LayoutInflater.from(context).inflate(R.layout.imageopen_popup, null)
            val imageDialog = AlertDialog.Builder(context).setView(dialogView).create()
            imageDialog.window?.apply {
                // A transparent window background leaves only the popup layout's own drawing
                // visible.
                setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            }
            imageDialog.setCancelable(true)
            imageDialog.show()

            val imageParent: ConstraintLayout = dialogView.findViewById(R.id.image_parent)
            val refIndex = Ref.IntRef().apply { element = position }

            val parallax = ViewUtils
            val pager: ViewPager = dialogView.findViewById(R.id.sliderviewpager)
            pager.setPageTransformer(true, parallax)

            val pagerAdapter = ImagePagerAdapter().apply {
                // The pager pages over attachedImages and opens at the tapped position; refIndex
                // starts there too and is shared by the page, delete and edit listeners so they
                // all see one mutable index.
                this.context = context
                this.images = attachedImages
                this.inflater = LayoutInflater.from(context)
            }
            pager.adapter = pagerAdapter
            pager.currentItem = position
            pager.addOnPageChangeListener(ImagePagerSyncListener(refIndex, fragment, attachedImages, pager))

            val deleteButton: ImageView = dialogView.findViewById(R.id.deleteimage)
            val editButton: ImageView = dialogView.findViewById(R.id.editimage)
            val closeButton: ImageView = dialogView.findViewById(R.id.close)
            closeButton.setOnClickListener(DialogDismissListener(imageDialog, 2))

            if (NoteFragment.isEditMode == true) {
                // Delete and edit controls appear only when isEditMode is exactly true; false or
                // null hides them.
                deleteButton.show()
                editButton.show()
            } else {
                deleteButton.hide()
                editButton.hide()
            }

            deleteButton.setOnClickListener(
                DeleteImageConfirmListener(fragment, refIndex, attachedImages, pagerAdapter, imageDialog, pager)
            )

            editButton.setOnClickListener(
                DialogActionClickListener(fragment, refIndex, imageDialog, 1)
            )
        }
            )

        val viewToDelete = viewHolder.removeImageView
        if (deleteVisible) {
            viewToDelete.show()
        } else {
            viewToDelete.hide()

        }

        viewToDelete.setThrottledClickListener(
            onClick = {
            val fragment = listener as NoteFragment
            val attachedImages = NoteFragment.attachedImages

            if (position < 0 || position >= attachedImages.size) {
                // Unlike the tap handler, these early returns leave clickEnabled unchanged, so a
                // tap while the gate is closed is simply ignored.
                return@setThrottledClickListener Unit
            }
                if (!fragment.clickEnabled) {
                    return@setThrottledClickListener Unit
                }
                fragment.clickEnabled=false

                fragment.scheduleDelayedReset()

                if (NoteFragment.isEditMode==false) {
                // Removing an image in view mode first switches the fragment to edit mode; only an
                // exact false triggers this.
                NoteFragment.isEditMode=true
                fragment.applyEditMode()
            }

            if (position >= 0 && position < attachedImages.size) {
                // Removing index 1 of 3 moves the old index 2 image to index 1, so other rows'
                // captured positions are off by one until notifyDataSetChanged rebinds them;
                // removing the last image hides the images container.
                attachedImages.removeAt(position)
                if (attachedImages.size == 0) {
                    val binBar = fragment.getBinding().noteImagesContainer
                    binBar.hide()

                }

                fragment.imageAdapter?.notifyDataSetChanged()
            }
            else {
                fragment.clickEnabled=true
                return@setThrottledClickListener Unit

            }
        }
        )



        // Long press on the thumbnail hands this adapter and holder to DragStartLongClickListener.
        viewHolder.imageView.setOnLongClickListener(
            DragStartLongClickListener(
                this, viewHolder
            )
        )
    }


}
