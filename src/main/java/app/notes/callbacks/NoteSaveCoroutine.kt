/*
 * Resets the alarm for the current note, returning early unless the fragment is active, loaded and
 * has a noteId: the existing alarm is cancelled, and if an alarm object remains it is scheduled
 * again with its timeMillis.
 */
package app.notes.callbacks

import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

class NoteSaveCoroutine(private val fragment: NoteFragment) {
fun run() {
        if (!fragment.isActive || !fragment.isLoaded) return
        if (fragment.noteId == null) return

        // Cancel the current alarm first
        fragment.cancelAlarm()

        fragment.alarm?.let { alarm ->
            NoteFragment.scheduleAlarm(
                fragment,
                fragment.noteId!!,
                alarm.timeMillis
            )
        }
}
}
