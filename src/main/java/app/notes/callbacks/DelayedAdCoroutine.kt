/*
 * Suspends for 200 milliseconds, then writes a debug log entry tagged with the given coroutine
 * scope.
 */
package app.notes.callbacks

import app.logging.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

class DelayedAdCoroutine(
    private val fragment: NoteFragment
) {
    suspend fun run(data: CoroutineScope) {
        delay(200)
        DebugLog.log(data,"nativeAdContainer2")
    }
}
