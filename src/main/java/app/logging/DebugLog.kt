package app.logging

import android.content.Context
import android.database.Cursor
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.encoding.AnalyticsLogger
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Debug logging and the small lookups every screen shares: the fragment's NavController, Room
 * cursor column indexes and Room's observing query flow.
 */
object DebugLog {

    private const val TAG = "DebugLog"

    /** The log tag of a caller: its class name, or the string itself. */
    private fun tagOf(caller: Any?): String = when (caller) {
        null -> TAG
        is String -> caller
        else -> caller.javaClass.simpleName.ifEmpty { TAG }
    }

    /** Logs [message] at debug level, tagged with the caller's class. */
    @JvmStatic
    fun log(caller: Any?, message: String) {
        Log.d(tagOf(caller), message)
    }

    /** Logs a plain message; with [args], the message is a format string. */
    @JvmStatic
    fun log(message: String, vararg args: Any?) {
        Log.d(TAG, if (args.isEmpty()) message else String.format(message, *args))
    }

    @JvmStatic
    fun logDebug(caller: Any?, message: String) {
        Log.d(tagOf(caller), message)
    }

    @JvmStatic
    fun logInfo(caller: Any?, message: String) {
        Log.i(tagOf(caller), message)
    }

    /** Sends an analytics event (see [AnalyticsLogger]). */
    @JvmStatic
    fun logEvent(name: String) {
        AnalyticsLogger.logEvent(name)
    }

    /** A debug message tagged with the caller's class (not an analytics event). */
    @JvmStatic
    fun logEvent(caller: Any?, message: String) {
        Log.d(tagOf(caller), message)
    }

    /** Records a screen view as an analytics event named after the screen. */
    @JvmStatic
    fun setScreen(screenName: String) {
        AnalyticsLogger.logEvent(screenName)
    }

    /** Shows [message] in a short toast (nothing when the fragment has no context). */
    @JvmStatic
    fun showMessage(fragment: Fragment, message: String) {
        val context: Context = fragment.context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun navController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** The index of [name] in [cursor] (also as a `quoted` name, as Room does), or -1. */
    @JvmStatic
    fun columnIndex(cursor: Cursor, name: String): Int {
        val index = cursor.getColumnIndex(name)
        return if (index >= 0) index else cursor.getColumnIndex("`$name`")
    }

    @JvmStatic
    fun columnIndexOrThrow(cursor: Cursor, name: String): Int {
        val index = columnIndex(cursor, name)
        require(index >= 0) {
            "column '$name' does not exist. Available columns: ${cursor.columnNames.toList()}"
        }
        return index
    }

    /** A flow that runs [callable] now and again each time one of [tables] changes. */
    @JvmStatic
    fun <R> createFlow(db: RoomDatabase, tables: Array<String>, callable: Callable<R>): Flow<R> =
        CoroutinesRoom.createFlow(db, false, tables, callable)
}
