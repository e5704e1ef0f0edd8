/*
 * Wraps SharedPreferences reads and writes. Every call opens the file named after the app's
 * package and passes the mode through unchanged. The layout tint helper sits beside them.
 */
package app.notes.list2

import android.content.Context
import android.content.res.ColorStateList
import androidx.constraintlayout.widget.ConstraintLayout

object PreferenceUtils {

    @JvmStatic
    fun getStringPreference(context: Context, mode: Int, key: String, defaultValue: String): String? {
        // The return type is nullable because SharedPreferences.getString is; the default is
        // returned when the key is absent.
        return context.getSharedPreferences(context.packageName, mode).getString(key, defaultValue)
    }

    fun tintLayouts(
        color: Int,
        layout: ConstraintLayout,
        otherColor: Int,
        otherLayout: ConstraintLayout
    ) {
        // ColorStateList.valueOf gives one colour for every view state, so pressed or disabled
        // states look the same.
        layout.backgroundTintList = ColorStateList.valueOf(color)
        otherLayout.backgroundTintList = ColorStateList.valueOf(otherColor)
    }

    @JvmStatic
    fun getBooleanPreference(context: Context, parameterName: String, mode: Int, key: String, defaultValue: Boolean): Boolean {
        return context.getSharedPreferences(context.packageName, mode).getBoolean(key, defaultValue)
    }

    @JvmStatic
    fun getBooleanPreference(context: Context, mode: Int, key: String, defaultValue: Boolean): Boolean {
        return context.getSharedPreferences(context.packageName, mode).getBoolean(key, defaultValue)
    }

    /** Stores [value] under [key] in the same package-named file; parameterName is not used. */
    @JvmStatic
    fun putBooleanPreference(context: Context, parameterName: String, mode: Int, key: String, value: Boolean) {
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after this already sees the new value.
        context.getSharedPreferences(context.packageName, mode).edit().putBoolean(key, value).apply()
    }
}
