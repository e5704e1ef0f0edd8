/*
 * Handles a click on an in-app message by logging the click result's URL and action ID under a
 * fixed tag, and does nothing else.
 */
package app.hilt.context

import android.util.Log
import inappmessages.InAppMessageClickEvent
import inappmessages.OnClickListener

class InAppMessageClickListener : OnClickListener {
    public override fun onClick(event: InAppMessageClickEvent) {
        val urlClickResult = event.result
        Log.i("ONE_SIGNAL_TAG", "${urlClickResult.url} and ${urlClickResult.actionId}")
    }
}
