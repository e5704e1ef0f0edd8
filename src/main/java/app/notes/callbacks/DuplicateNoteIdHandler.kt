/*
 * Takes a note id, logs it, stores it in the shared holder so later code sees the same id, and
 * then has NoteFragment show its duplicate dialog for that id.
 */
package app.notes.callbacks

import app.logging.DebugLog
import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

internal class DuplicateNoteIdHandler(
    private val noteIdRef: Ref.LongRef,
    private val fragment: NoteFragment
) : (Long) -> Unit {
    override fun invoke(longValue: Long) {
        DebugLog.log(fragment, "duplicateNoteId $longValue")
        noteIdRef.element = longValue
        NoteFragment.showDuplicateDialog(fragment, longValue)
    }
}
