// Stand-in for OneSignal v5's INotificationClickEvent and its INotification (OneSignal is not
// served here).
package notifications

import org.json.JSONObject

class OSNotificationClickEvent(val notification: Notification) {
    class Notification(val additionalData: JSONObject?)
}
