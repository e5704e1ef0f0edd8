/*
 * Stores the received note id in the shared holder and shows the duplicate dialog for it, like
 * DuplicateNoteIdHandler but without the debug log.
 */
package app.notes.callbacks

import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

internal class NoteIdCallback(
    private val noteIdRef: Ref.LongRef,
    private val fragment: NoteFragment
) : (Long) -> Unit {
    override fun invoke(longValue: Long) {
        noteIdRef.element = longValue
        NoteFragment.showDuplicateDialog(fragment, longValue)
    }
}
