/*
 * Pastes text into the focused note field. The title field is used when it has focus, and the note
 * body otherwise. The text goes in at the cursor and is cut to the room left under a fixed limit.
 * The result is applied on the main dispatcher through SetTextCoroutine. Nothing happens when
 * clipData is null or empty, or when no room is left.
 */
package app.notes.callbacks

import app.widget.config.asBlock
import android.content.ClipData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

class PasteClipCoroutine(
    private val clipData: ClipData?,
    private val fragment: NoteFragment,
    private val text: String
) {
    suspend fun run() {
        if (clipData != null && clipData.itemCount > 0) {
            val activeEditText =
                if (fragment.binding.titleEditText.hasFocus()) fragment.binding.titleEditText else fragment.binding.noteEditText

            val cursorPosition = activeEditText.selectionStart
            val currentText = activeEditText.text.toString()
            // The limit is 40 characters for the title and 10000 for the body. Example: a title of
            // 35 characters leaves 5, so pasting "HelloWorld" inserts "Hello".
            val remainingChars =
                if (activeEditText == fragment.binding.titleEditText) 40 - currentText.length
                else 10000 - currentText.length

            if (remainingChars > 0) {
                val updatedText =
                    StringBuilder(currentText)
                        .insert(
                            cursorPosition,
                            text.substring(0, minOf(text.length, remainingChars))
                        )
                        .toString()

                // The edit text is updated on the main dispatcher. The full pasted text and
                // remainingChars are also passed on to SetTextCoroutine.
                withContext(Dispatchers.Main) {
                    val setText = SetTextCoroutine(
                        activeEditText,
                        updatedText,
                        cursorPosition,
                        text,
                        remainingChars,
                        null
                    ).asBlock()
                    setText()
                }
            }
        }
    }

}
