/*
 * Sends each click from several dialogs and popups to one of seven branches chosen by actionId,
 * casting the three untyped constructor values to the types that branch expects. Branches 0 and 3
 * export a note to a PDF in the app's external Downloads folder, keep the file in the fragment's
 * pdfFile, and then start ACTION_CREATE_DOCUMENT under the fragment's pdfRequestCode so the user
 * can choose where to save it. The other branches open an attached image in the sketch screen,
 * toggle a note's archive state and update category counts, open the store listing after a rating,
 * apply a picked sketch color, or open the premium screen. Nothing is kept between clicks except
 * what each branch writes into the fragments and companion fields it touches.
 */
package app.home

import app.encoding.AnalyticsLogger

import app.logging.DebugLog
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.text.Spanned
import android.view.View
import android.widget.RatingBar
import android.widget.Toast
import app.cache2.BundleFactory
import app.helpers.joinStrings
import app.helpers.textLength
import app.notes2.NoteMainModel
import app.search.entry.NoteLabelExtractor
import com.itextpdf.text.Document
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter
import com.notepad.color.note.keepnotes.onenote.R
import kotlin.jvm.internal.Ref
import notes.model.ChecklistItem
import app.bitmap.BitmapUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.home.HomeCategoriesFragment
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.presentation.screens.search.SearchFragment
import srk.apps.llc.newnotepad.presentation.screens.settings.SettingsFragment
import srk.apps.llc.newnotepad.presentation.screens.sketch.SketchFragment
import srk.apps.llc.newnotepad.utils.PremiumActivity
import srk.apps.llc.newnotepad.utils.SaadTextView
import srk.apps.llc.newnotepad.utils.widget.WidgetConfigurationActivity

/**
 * The meaning of target, argument and extra depends entirely on actionId, so a caller must pass
 * the types the matching branch casts to. Any mismatch throws ClassCastException only when the
 * view is clicked.
 */
class DialogActionClickListener(
    private val target: Any,
    private val argument: Any,
    private val extra: Any,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Used only by the PDF branches, and only to work out the area an image may fill.
        val pageSize = PageSize.A4
        when (actionId) {
            // PDF export from the home list: target is HomeCategoriesFragment, argument the note,
            // and extra the note body as Spanned.
            0 -> {
                val frag = target as HomeCategoriesFragment
                val note = argument as NoteMainModel
                val description = extra as Spanned

                // activity is null once the fragment is detached. In that case no file is written,
                // but the popup is still dismissed below.
                val context = frag.activity
                // The tab keeps no checklist or image list of one note (noteBuffer and noteCache
                // hold notes), so the note's own checklist and image are exported. Entries whose
                // text is the add-more marker are dropped. An empty result skips the checklist
                // paragraph below.
                val checklist = note.checklist.orEmpty().filterIsInstance<ChecklistItem>()
                    .filter { it.text != "thisIsMyAddMoreCheck" }
                    .joinToString("\n") { it.text.orEmpty() }

                if (context != null) {
                    DebugLog.log(target,"checkDataForPdf::: ${note.title }")
                    DebugLog.log(target,"checkDataForPdf1::: $description")
                    DebugLog.log(target,"checkDataForPdf2::: $checklist")

                    val title = note.title
                    val desc = description.toString()
                    // Holds zero or one image, because only the note's single imagefile is
                    // exported.
                    val imgs = listOfNotNull(note.imagefile)

                    // Path separators in the title become '_', so a title such as "a/b" gives
                    // "a_b" and cannot point into a subfolder. The millisecond timestamp keeps
                    // repeated exports of the same title from overwriting one another.
                    val fileName = "${joinStrings(title.replace(File.separatorChar, '_'), " ,", SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(Date()), ".pdf")}"
                    frag.pdfFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)

                    var out: FileOutputStream? = null
                    try {
                        val document = Document()
                        out = FileOutputStream(frag.pdfFile)
                        // The writer must be bound to the document before open(), or the content
                        // is not written to out.
                        PdfWriter.getInstance(document, out)
                        document.open()
                        document.add(Paragraph(title))
                        document.add(Paragraph(desc))

                        if (checklist.isNotEmpty()) document.add(Paragraph("\nChecklist:\n$checklist"))

                        // new Document() uses A4 with 36-point margins, so the usable area is 595
                        // − 72 = 523 points wide and 842 − 72 = 770 points high. Each image is
                        // fitted inside that area by fitToPage.
                        val maxWidth = pageSize.width - document.leftMargin() - document.rightMargin()
                        val maxHeight = pageSize.height - document.topMargin() - document.bottomMargin()

                        imgs.forEach { img ->
                            val file = File(img.imagePath)
                            if (file.exists()) {
                                // decodeFile returns null for a file it cannot decode. The !!
                                // below then throws, the catch block deletes the partial PDF, and
                                // the save dialog is never shown.
                                val bmp = BitmapFactory.decodeFile(file.absolutePath)
                                val finalBmp = BitmapUtils.fitToPage(bmp!!, maxWidth, maxHeight)
                                val stream = ByteArrayOutputStream()
                                // PNG is lossless, so the quality value 100 has no effect on the
                                // output.
                                finalBmp.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                document.add(Image.getInstance(stream.toByteArray()))
                            }
                        }

                        // The file's length is read only after close(), because iText writes the
                        // remaining content when the document closes.
                        document.close()
                        val fileSize = frag.pdfFile?.length() ?: 0
                        DebugLog.log(target,"PDF file size: $fileSize bytes")

                        DebugLog.log(target,"beforeDownload")
                        val file = frag.pdfFile!!
                        // The system picker suggests the generated file name through EXTRA_TITLE.
                        // What happens to the chosen location is handled wherever pdfRequestCode's
                        // result arrives.
                        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "application/pdf"
                            putExtra(Intent.EXTRA_TITLE, file.name)
                        }
                        frag.startActivityForResult(intent, frag.pdfRequestCode)
                    } catch (e: Exception) {
                        // On failure the stream is closed and the partly written file is removed,
                        // so no broken PDF stays in Downloads.
                        out?.close()
                        frag.pdfFile?.delete()
                        DebugLog.log(target,"exceptionDuringDownload ::: ${e.message}")
                        e.printStackTrace()
                    }
                }

                frag.popupWindow?.dismiss()
            }

            // Image edit from the note editor. Edit mode is switched on before anything else, even
            // when the index then turns out to be invalid. The dialog closes and navigation
            // happens only when the index lies within attachedImages.
            1 -> {
                val frag = target as NoteFragment
                val indexRef = argument as Ref.IntRef
                val dialog = extra as AlertDialog
                AnalyticsLogger.logEvent("edit_image_clicked")
                if (NoteFragment.isEditMode == false) {
                    NoteFragment.isEditMode = true
                    frag.applyEditMode()
                }

                if (indexRef.element in 0 until NoteFragment.attachedImages.size) {
                    dialog.dismiss()
                    val bundle = BundleFactory.create(
                        "fromOutside" to false,
                        "newSketch" to false,
                        "imageindex" to indexRef.element
                    )
                    // The destination check stops a second, fast tap from calling navigate() after
                    // the screen has already left noteFragment. From another destination that
                    // action would not be found.
                    if (DebugLog.findNavController(frag).currentDestination?.id == R.id.noteFragment) {
                        DebugLog.findNavController(frag).navigate(R.id.noteFragment_to_sketch, bundle, null)
                    }
                }
            }

            // Archive toggle from the note editor: argument is the label view, and extra is the
            // view passed to updateArchiveLabel.
            2 -> {
                val frag = target as NoteFragment
                val imgFavouriteTextView = argument as SaadTextView
                val animviewFavourite = extra as SaadTextView

                // A note counts as non-empty when either input has text, an image is attached, or
                // audioFiles or saveNote holds entries. Otherwise only a toast is shown.
                if (textLength(frag.binding.noteTitle, "getText(...)") > 0 || textLength(frag.binding.noteBody, "getText(...)") > 0 || NoteFragment.attachedImages.size > 0 || frag.audioFiles.size > 0 || frag.saveNote.size > 0) {
                    // isArchived holds the state before the toggle, so true clears the
                    // archive flag and false sets it. A noteId of -1 falls back to
                    // noteIdFromFavArchive.
                    if (frag.isArchived) {
                        // A null noteId takes the else branch, where !! throws, so a non-null
                        // noteId is a precondition here.
                        when (frag.noteId) {
                            -1L -> frag.getNoteViewModel().setArchived(frag.noteIdFromFavArchive, false)
                            else -> frag.getNoteViewModel().setArchived(frag.noteId!!, false)
                        }
                        // The label is only set here when unarchiving. In both directions,
                        // updateArchiveLabel at the end receives the new state.
                        imgFavouriteTextView.text = frag.getString(R.string.favrouite)
                    } else {
                        when (frag.noteId) {
                            -1L -> frag.getNoteViewModel().setArchived(frag.noteIdFromFavArchive, true)
                            else -> frag.getNoteViewModel().setArchived(frag.noteId!!, true)
                        }
                    }
                    // --- Update UI and ViewModel counts ---
                    if (frag.isArchived) {
                        // Unarchive
                        if (frag.tabName != "All Notes") {
                            // When tabName is not "All Notes", a null tabName also enters this
                            // branch and !! throws. applyTextColor serves as the category name
                            // only when the tab is "All Notes".
                            frag.getNoteViewModel().incrementCategorySize(frag.tabName!!)
                            frag.getNoteViewModel().incrementCategorySize("All Notes")
                        } else if (frag.applyTextColor != "All Notes") {
                            frag.getNoteViewModel().incrementCategorySize(frag.applyTextColor)
                            frag.getNoteViewModel().incrementCategorySize("All Notes")
                        } else {
                            frag.getNoteViewModel().incrementCategorySize("All Notes")
                        }
                    } else {
                        // Archive
                        if (frag.tabName != "All Notes") {
                            // The archive path reuses the same category choice as the increment
                            // path above, but calls deleteCategory with those names.
                            frag.getNoteViewModel().deleteCategory(frag.tabName!!)
                            frag.getNoteViewModel().deleteCategory("All Notes")
                        } else if (frag.applyTextColor != "All Notes") {
                            frag.getNoteViewModel().deleteCategory(frag.applyTextColor)
                            frag.getNoteViewModel().deleteCategory("All Notes")
                        } else {
                            frag.getNoteViewModel().deleteCategory("All Notes")
                        }
                    }
                    // The flag is flipped only after both blocks above, because both decide on the
                    // state from before the toggle.
                    frag.isArchived = !frag.isArchived
                    // This companion flag tells the home list to reload its notes.
                    HomeCategoriesFragment.shouldRefreshNotes = true
                    frag.updateArchiveLabel(frag.isArchived,animviewFavourite)
                } else {
                    Toast.makeText(frag.requireContext(), frag.getString(R.string.note_is_empty), Toast.LENGTH_SHORT).show()
                }
            }

            // PDF export from search. It works like branch 0, but the checklist comes from
            // frag.tempNotes through NoteLabelExtractor and the images from frag.filteredNotes. On
            // failure the file is not deleted here.
            3 -> {
                val frag = target as SearchFragment
                val note = argument as NoteMainModel
                val description = extra as Spanned
                val context = frag.activity
                val tempNotes = frag.tempNotes.filter { it.text != "thisIsMyAddMoreCheck" }.map(NoteLabelExtractor).joinToString("\n")
                if (context != null) {
                    DebugLog.log(target,"checkDataForPdf::: ${note.title }")
                    DebugLog.log(target,"checkDataForPdf1::: $description")
                    DebugLog.log(target,"checkDataForPdf2::: $tempNotes")

                    val title = note.title
                    val desc = description.toString()
                    // Every entry of filteredNotes whose imagePath exists is added, so the PDF can
                    // hold several images.
                    val imgs = frag.filteredNotes

                    val fileName = "${joinStrings(title.replace(File.separatorChar, '_'), " ,", SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(Date()), ".pdf")}"
                    frag.pdfFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)

                    var out: FileOutputStream? = null
                    try {
                        val document = Document()
                        out = FileOutputStream(frag.pdfFile)
                        PdfWriter.getInstance(document, out)
                        document.open()
                        document.add(Paragraph(title))
                        document.add(Paragraph(desc))

                        if (tempNotes.isNotEmpty()) document.add(Paragraph("\nChecklist:\n$tempNotes"))

                        val maxWidth = pageSize.width - document.leftMargin() - document.rightMargin()
                        val maxHeight = pageSize.height - document.topMargin() - document.bottomMargin()

                        imgs.forEach { img ->
                            val file = File(img.imagePath)
                            if (file.exists()) {
                                val bmp = BitmapFactory.decodeFile(file.absolutePath)
                                val finalBmp = BitmapUtils.fitToPage(bmp!!, maxWidth, maxHeight)
                                val stream = ByteArrayOutputStream()
                                finalBmp.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                document.add(Image.getInstance(stream.toByteArray()))
                            }
                        }

                        document.close()
                        val fileSize = frag.pdfFile?.length() ?: 0
                        DebugLog.log(target,"PDF file size: $fileSize bytes")

                        DebugLog.log(target,"beforeDownload")
                        val file = frag.pdfFile!!
                        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "application/pdf"
                            putExtra(Intent.EXTRA_TITLE, file.name)
                        }
                        frag.startActivityForResult(intent, frag.pdfRequestCode)
                    } catch (e: Exception) {
                        out?.close()
                        DebugLog.log(target,"exceptionDuringDownload ::: ${e.message}")
                        e.printStackTrace()
                    }
                }

                frag.popupWindow?.dismiss()
            }

            // Rating dialog from settings. A rating of 0 does nothing, and the dialog stays open.
            4 -> {
                val ratingBar = target as RatingBar
                val dialog = argument as AlertDialog
                val frag = extra as SettingsFragment

                if (ratingBar.rating > 0) {
                    dialog.dismiss()
                    try {
                        // If no app handles the market URI, the exception is swallowed and nothing
                        // else happens. A detached fragment gives a null packageName, which is
                        // inserted as "null".
                        frag.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${frag.activity?.packageName}")))
                    } catch (_: Exception) { }
                }
            }

            // Sketch color picker. The preview's background must be a ColorDrawable, or the cast
            // throws.
            5 -> {
                val frag = target as SketchFragment
                val indexRef = argument as Ref.IntRef
                val dialog = extra as AlertDialog
                // The color is read from the preview view rather than passed in, so the preview
                // must already show the chosen color when the click arrives.
                val color = (frag.binding.colorPreview.background as ColorDrawable).color
                frag.binding.drawingView.setColor(color)
                frag.selectedColorIndex = indexRef.element
                dialog.dismiss()
            }

            else -> {
                // Every actionId above 5 lands here. Only extra is used, and target and argument
                // are ignored.
                val activity = extra as WidgetConfigurationActivity
                activity.startActivity(Intent(activity, PremiumActivity::class.java))
            }
        }
    }


}
