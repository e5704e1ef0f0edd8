/*
 * Serves the buttons of a note dialog, where the action number given at construction picks the
 * behaviour. Action 0 closes the dialog. Action 1 renders the note's scrolling content into a PNG
 * in the app cache and opens a share chooser for it. Any other action deletes the note through the
 * fragment's saveOrDeleteNote. Each path reads the fragment's binding and state directly, so it
 * must run while the fragment has a view.
 */
package app.notes.callbacks

import app.encoding.AnalyticsLogger

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ScrollView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.notepad.color.note.keepnotes.onenote.R
import java.io.File
import java.io.FileOutputStream
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

class DialogClickListener(
    private val fragment: NoteFragment,
    private val dialog: AlertDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {

            0 -> {
                // Dismisses only while the fragment is visible and attached; otherwise the click
                // leaves the dialog open.
                if (fragment.isVisible && !fragment.isDetached) {
                    dialog.dismiss()
                }
            }


            1 -> {
                AnalyticsLogger.logEvent("share_as_image")

                // Sharing goes ahead if any one of title, body, the companion attachedImages list
                // or the checklist has content; otherwise a toast says the note is empty.
                if (fragment.binding.titleEditText.text.length > 0 ||
                    fragment.binding.noteEditText.text.length > 0 ||
                    NoteFragment.attachedImages.size > 0 ||
                    fragment.checklistItems.size > 0
                ) {

                    val scrollView =
                        fragment.requireView().findViewById<ScrollView>(R.id.nestedscrollview)

                    fragment.binding.contentLayout.setBackgroundColor(fragment.backgroundColor)

                    // bitmap create
                    val bitmap = Bitmap.createBitmap(
                        scrollView.getChildAt(0).width,
                        scrollView.getChildAt(0).height,
                        Bitmap.Config.ARGB_8888
                    )

                    // draw scrollview
                    Canvas(bitmap).apply {
                        // A scroll view without a background gets a white fill, so the PNG has no
                        // transparent areas.
                        scrollView.background?.draw(this) ?: drawColor(Color.WHITE)
                        scrollView.draw(this)
                    }

                    // temporarily stretch the spacer to the content height and draw again
                    val childCount = fragment.binding.contentLayout.childCount
                    // Sums the heights of contentLayout's direct children; the spacer is set to
                    // this height only for the second draw.
                    var totalHeight = 0
                    for (i in 0 until childCount) {
                        totalHeight += fragment.binding.contentLayout.getChildAt(i).height
                    }

                    val layoutParams = fragment.binding.spacerView.layoutParams
                    layoutParams.height = totalHeight
                    fragment.binding.spacerView.layoutParams = layoutParams

                    // The second draw lands on the same bitmap as the first. Resetting the spacer
                    // to height 0 afterwards restores the on-screen layout.
                    scrollView.draw(Canvas(bitmap))

                    layoutParams.height = 0
                    fragment.binding.spacerView.layoutParams = layoutParams

                    // save image
                    val context = fragment.requireContext()
                    // Every share writes to the same cacheDir/images/image.png, so the previous
                    // image is overwritten.
                    val imagesFolder = File(context.cacheDir, "images")
                    imagesFolder.mkdirs()

                    val file = FileOutputStream("$imagesFolder/image.png")
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, file)
                    file.close()

                    // FileProvider only returns a URI when this authority string matches a
                    // provider declared for the app and the file lies under a path that provider
                    // exposes.
                    val uri: Uri = FileProvider.getUriForFile(
                        context,
                        "com.notepad.color.note.keepnotes.onenote",
                        File("$imagesFolder/image.png")
                    )

                    Intent(Intent.ACTION_SEND).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        fragment.startActivity(
                            Intent.createChooser(
                                this,
                                fragment.getString(R.string.share_images)
                            )
                        )
                    }

                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.note_is_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // The dialog closes in both the share and the empty-note branches.
                dialog.dismiss()
            }

            else -> {
                // Any action value other than 0 and 1 lands here.
                AnalyticsLogger.logEvent("note_deleted_through_dialog")

                fragment.saveOrDeleteNote()
                dialog.dismiss()
            }
        }
    }
}
