// Stand-in for OneSignal v5's INotificationsManager (OneSignal is not served here): it keeps the
// click listeners; no notification ever arrives to call them.
package notifications

class INotificationsManager {
    val clickListeners = mutableListOf<OnNotificationClickListener>()

    fun addClickListener(listener: OnNotificationClickListener) {
        clickListeners.add(listener)
    }
}
