/*
 * Reschedules a note's reminder alarm from inside a coroutine, and acts only when the fragment has
 * a reminder, that reminder has changed, and the note has an id.
 */
package app.notes.callbacks

import kotlinx.coroutines.CoroutineScope
import app.logging.DebugLog
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

class AlarmChangeCoroutine2(
    private val noteFragment: NoteFragment
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if (noteFragment.hasReminder && noteFragment.reminderChanged) {
            if (noteFragment.noteId != null) {
                DebugLog.log(scope, "myalaram:changed")
                // The old alarm is cancelled first; if reminder is null, the let block is skipped
                // and no new alarm is scheduled, so the note is left with no alarm.
                noteFragment.cancelAlarm()
                DebugLog.log(scope, "myalaram:time${noteFragment.reminder?.time}")
                noteFragment.reminder?.let { reminder ->
                    NoteFragment.scheduleAlarm(
                        noteFragment,
                        noteFragment.noteId!!,
                        reminder.time
                    )
                }
            }
        }
    }
}
