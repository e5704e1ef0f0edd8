/*
 * Joins the title with the body and the checklist, each only when not blank, lays the text out
 * once at the page width less both margins, and cuts it into pages by whole lines, drawing each
 * page's slice of that one layout. The file goes to the cache's pdfs folder and is shared through
 * a FileProvider URI. Any exception is logged and shown as a toast.
 */
package app.ui

import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import app.logging.DebugLog
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import java.io.File
import java.io.FileOutputStream

/**
 * "Share as PDF" in the editor's share dialog (NoteActionHandler 15): writes the note's title,
 * body and checklist (taken when the dialog opened) to an A4 PDF in the cache and offers it to
 * the share sheet. [kind] 1 is the editor; it is the only caller.
 */
class SharePdfListener(
    private val kind: Int,
    private val fragment: NoteFragment,
    private val title: String,
    private val body: String,
    private val checklist: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = fragment.context ?: return
        try {
            val text = buildString {
                append(title)
                if (body.isNotBlank()) append("\n\n").append(body)
                if (checklist.isNotBlank()) append("\n\nChecklist:\n").append(checklist)
            }
            val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply { textSize = 12f }
            val layout = StaticLayout.Builder
                .obtain(text, 0, text.length, paint, PAGE_WIDTH - 2 * MARGIN)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build()

            // The text is laid out once and drawn a page-height slice at a time.
            val document = PdfDocument()
            // 842 - 2 * 36 = 770 points of text height per page.
            val usable = PAGE_HEIGHT - 2 * MARGIN
            var line = 0
            var pageNumber = 1
            do {
                val page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber).create())
                val top = layout.getLineTop(line)
                var last = line
                while (last < layout.lineCount && layout.getLineBottom(last) - top <= usable) last++
                if (last == line) last = line + 1
                // A line taller than the page still gets a page of its own, so line always
                // advances and the loop ends.
                val bottom = layout.getLineBottom(last - 1)
                page.canvas.apply {
                    save()
                    // Shifts the slice so its first line sits at the top margin, and the clip
                    // keeps the other pages' lines out.
                    translate(MARGIN.toFloat(), (MARGIN - top).toFloat())
                    clipRect(0, top, PAGE_WIDTH - 2 * MARGIN, bottom)
                    layout.draw(this)
                    restore()
                }
                document.finishPage(page)
                line = last
                pageNumber++
            } while (line < layout.lineCount)

            val dir = File(context.cacheDir, "pdfs").apply { mkdirs() }
            // Characters other than letters, digits, space, underscore and hyphen become
            // underscores, so "A/B" gives "A_B.pdf", and a blank title gives "note.pdf".
            val name = title.ifBlank { "note" }.replace(Regex("[^A-Za-z0-9 _-]"), "_").take(40)
            val file = File(dir, "$name.pdf")
            FileOutputStream(file).use { document.writeTo(it) }
            document.close()

            // The authority is the package name, so getUriForFile throws when no provider matches
            // it, and the catch reports that as a toast.
            val uri = FileProvider.getUriForFile(context, context.packageName, file)
            val share = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            fragment.startActivity(Intent.createChooser(share, title.ifBlank { null }))
        } catch (e: Exception) {
            DebugLog.log(fragment, "sharePdf failed: ${e.message}")
            Toast.makeText(context, e.message ?: "PDF", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        // A4 in PostScript points.
        const val PAGE_WIDTH = 595
        const val PAGE_HEIGHT = 842
        const val MARGIN = 36
    }
}
