// Stand-in for OneSignal v5's IInAppMessageClickListener (OneSignal is not served here).
package inappmessages

fun interface OnClickListener {
    fun onClick(event: InAppMessageClickEvent)
}
