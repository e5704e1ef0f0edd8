/*
 * Keeps the note screen's clipBoardText view in step with the system clipboard. On each primary
 * clip change, the view shows the first clip item's text. It is hidden again when there is no
 * clip, no items, or the text is empty or the literal "null".
 */
package app.notes.callbacks

import app.encoding.AnalyticsLogger

import android.content.ClipboardManager
import app.logging.DebugLog
import app.billing2.ViewUtils
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

class ClipboardChangeListener(
    private val clipboard: ClipboardManager,
    private val fragment: NoteFragment
) : ClipboardManager.OnPrimaryClipChangedListener {

    override fun onPrimaryClipChanged() {
        val clip = clipboard.primaryClip
        if (clip != null && clip.itemCount > 0) {
            DebugLog.log(fragment,"clipboard visible2")
            ViewUtils.show(fragment.binding.clipBoardText)
            // Items without text (e.g. copied images) become "null" and are hidden below
            val clipText = clip.getItemAt(0).text?.toString() ?: "null"
            fragment.binding.clipBoardText.setText(clipText)
            AnalyticsLogger.logEvent("clipboard_paste_detected")
            // This check runs after the view was shown and the analytics event was logged, so a
            // clip with no text is still logged before the view is hidden.
            if (fragment.binding.clipBoardText.text == "" || fragment.binding.clipBoardText.text.equals(
                    ""
                ) || fragment.binding.clipBoardText.text.equals("null") || fragment.binding.clipBoardText.text == "null"
            ) {

                ViewUtils.hide(fragment.binding.clipBoardText)

            }
        } else {
            ViewUtils.hide(fragment.binding.clipBoardText)

        }
    }
}
