/*
 * Re-arms the note's reminder when three conditions hold: the fragment loads a note by id, it is
 * ready for update, and it holds an id other than -1. In that case the old alarm is cancelled and
 * a new one is set at the view model's alarm time.
 */
package app.notes.callbacks

import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

internal suspend fun refreshNoteCoroutine(fragment: NoteFragment, noteIdRef: Ref.LongRef) {
    if (fragment.loadNoteById && fragment.isReadyForUpdate) {
        val id = noteIdRef.element
        if (id != -1L) {
            fragment.cancelAlarm()
            val vm: srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM? = fragment.getNoteViewModel()
            // Without a view model the old alarm stays cancelled and nothing replaces it.
            if (vm != null) {
                NoteFragment.scheduleAlarm(fragment, noteIdRef.element, vm.alarmTime)
            }
        }
    }
}
