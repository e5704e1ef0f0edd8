package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.fragment.app.Fragment

/**
 * Small helpers the dialogs and screens share: an int preference of the file named after the
 * package, a see-through dialog window (so the layout's own rounded background shows), and a
 * fragment string.
 */
object DialogHelpers {

    /** The int stored under [key] in the package-named preferences opened in [mode], or [default]. */
    @JvmStatic
    fun getIntPref(context: Context, mode: Int, key: String, default: Int): Int =
        context.getSharedPreferences(context.packageName, mode).getInt(key, default)

    /** Gives the dialog [window] a transparent background. */
    @JvmStatic
    fun setTransparentBackground(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** The fragment's string [res]. */
    @JvmStatic
    fun getString(fragment: Fragment, res: Int): String = fragment.getString(res)
}
