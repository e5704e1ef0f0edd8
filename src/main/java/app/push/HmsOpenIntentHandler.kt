/*
 * Calls handleHMSNotificationOpenIntent on the helper held by a shared reference when a
 * notification is opened on HMS.
 */
package app.push

import android.content.Intent

import app.notifications.AuthResultHelper

import com.onesignal.NotificationOpenedActivityHMS
import com.onesignal.notifications.internal.open.impl.h_2

import kotlin.jvm.internal.Ref

class HmsOpenIntentHandler(
    val handlerRef: Ref.ObjectRef<AuthResultHelper>,
    val openedActivity: NotificationOpenedActivityHMS,
    val intent: Intent,
) {
    /**
     * The reference is read only when run executes. A null element, or one that is not h_2, makes
     * the cast throw.
     */
    suspend fun run() {
        (handlerRef.element as h_2).handleHMSNotificationOpenIntent(openedActivity, intent)
    }
}
