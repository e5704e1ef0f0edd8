// Stand-in for Firebase Messaging's subscribeToTopic task (push is not rebuilt here, ../shared/GUIDE.md):
// no push service is reached, so running it only logs that the subscription was dropped.
package messaging

import android.content.Context
import android.util.Log
import kotlin.coroutines.Continuation

class TopicSubscription(
    val context: Context,
    val topic: String,
    val completion: Continuation<Any?>?,
) : () -> Unit {
    override fun invoke() {
        Log.d("FirebaseMessaging", "Topic subscription dropped: $topic")
    }
}
