// Stand-in for OneSignal v5's INotificationClickListener (OneSignal is not served here).
package notifications

fun interface OnNotificationClickListener {
    fun onClick(event: OSNotificationClickEvent)
}
