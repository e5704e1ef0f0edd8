/*
 * Holds shared lambdas: one logs amplitude values, one ignores its string argument, and one
 * returns a checklist item's text.
 */
package app.notes.callbacks

import android.util.Log
import notes.model.ChecklistItem

 class RecordingCallbacks {

    companion object {

        val amplitudeLogger: (Int) -> Unit = { amplitude ->
            Log.i("recording", "Amplitude : $amplitude")
        }

        val textChecker: (String) -> Unit = {
        }

        val valueExtractor: (ChecklistItem) -> Any? = { item ->
            item.text
        }
    }
}
