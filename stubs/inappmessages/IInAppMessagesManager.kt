// Stand-in for OneSignal v5's IInAppMessagesManager (OneSignal is not served here): it keeps the
// click listeners; no in-app message is ever shown to call them.
package inappmessages

class IInAppMessagesManager {
    val clickListeners = mutableListOf<OnClickListener>()

    fun addClickListener(listener: OnClickListener) {
        clickListeners.add(listener)
    }
}
