package app.encoding

import android.util.Log

/**
 * The app's analytics events (screens, clicks, ad states) and okhttp's header name/value checks.
 * Firebase Analytics is not served in this build, so an event is written to the debug log and
 * goes no further.
 */
object AnalyticsLogger {

    private const val TAG = "AnalyticsLogger"

    /** Sends the event [eventName] with no parameters. */
    @JvmStatic
    fun logEvent(eventName: String) {
        Log.d(TAG, "event: $eventName")
    }

    /** A debug message that is not an analytics event. */
    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    // Native ad events (exit dialog and screens).
    @JvmStatic
    fun nativeLoaded() = logEvent("native_loaded")

    @JvmStatic
    fun nativeClicked() = logEvent("native_clicked")

    @JvmStatic
    fun nativeImpression() = logEvent("native_impression")

    @JvmStatic
    fun nativeClosed() = logEvent("native_closed")

    @JvmStatic
    fun nativeFailed(error: String) = nativeProblem("native_failed", error)

    @JvmStatic
    fun nativeLoadFailure(error: String) = nativeProblem("native_load_failure", error)

    @JvmStatic
    fun nativeError(error: String) = nativeProblem("native_error", error)

    @JvmStatic
    fun nativeWarning(error: String) = nativeProblem("native_warning", error)

    private fun nativeProblem(event: String, error: String) {
        Log.w(TAG, "$event: $error")
        logEvent(event)
    }

    /** An HTTP header name: not empty, printable ASCII only. */
    @JvmStatic
    fun checkName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        for (i in name.indices) {
            val c = name[i]
            require(c in '\u0021'..'\u007e') {
                "Unexpected char 0x${c.code.toString(16)} at $i in header name: $name"
            }
        }
    }

    /** An HTTP header value: tabs and printable ASCII only. */
    @JvmStatic
    fun checkValue(value: String, name: String) {
        for (i in value.indices) {
            val c = value[i]
            require(c == '\t' || c in '\u0020'..'\u007e') {
                "Unexpected char 0x${c.code.toString(16)} at $i in $name value"
            }
        }
    }
}
