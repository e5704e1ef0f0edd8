/*
 * Logs the ID field from the additional data of a clicked push notification.
 */
package app.hilt.context

import android.util.Log
import notifications.OSNotificationClickEvent
import notifications.OnNotificationClickListener
import org.json.JSONObject

class NotificationClickListener : OnNotificationClickListener {
    override fun onClick(event: OSNotificationClickEvent) {
        val data: JSONObject? = event.notification.additionalData
        // If additionalData is null, the safe call makes the message end in "null"; if there is no
        // ID key, optString returns the given fallback.
        Log.i("ONE_SIGNAL_TAG", "onClick: Notification " + data?.optString("ID", "00000000-0000-0000-0000-000000000000"))
    }
}
