package srk.apps.llc.newnotepad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The visible views of an activity's window, one a line: type, id name and text, indented by depth. */
object ScreenDump {
    fun lines(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(view: View, depth: Int) {
            if (!view.isShown) return
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
            out.add("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(activity.window.decorView, 0)
        return out
    }
}
