// Stand-in for OneSignal v5's OneSignalImp (obfuscated com.onesignal.internal.c_2; OneSignal is not
// served here): no push service is reached, so logins and click listeners are kept and nothing
// ever arrives.
package com.onesignal.internal

import android.content.Context
import inappmessages.IInAppMessagesManager
import notifications.INotificationsManager

class c_2 {
    var isInitialized = false
        private set
    var externalId: String? = null
        private set
    private val notifications = INotificationsManager()
    private val inAppMessages = IInAppMessagesManager()

    /** Returns whether the SDK is initialized; an app id is required, as in OneSignal. */
    fun initWithContext(context: Context, appId: String?): Boolean {
        if (appId != null) isInitialized = true
        return isInitialized
    }

    fun login(externalId: String) {
        this.externalId = externalId
    }

    fun getNotifications(): INotificationsManager = notifications

    fun getInAppMessages(): IInAppMessagesManager = inAppMessages
}
