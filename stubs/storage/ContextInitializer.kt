// Stand-in for a Firebase start-up hook that keeps the application context (firebase-config and
// firebase-messaging are not served here); constructing it only records the context and kind.
package storage

import android.content.Context

class ContextInitializer(val context: Context, val kind: Int)
