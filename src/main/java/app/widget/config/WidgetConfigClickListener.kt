package app.widget.config

import android.view.View
import srk.apps.llc.newnotepad.utils.widget.WidgetConfigurationActivity

class WidgetConfigClickListener(
    private val activity: WidgetConfigurationActivity,
    private val action: Int, // 0 = close, 1 = all notes, 2 = pinned notes, 3 = pick a note, 4 = back to the choices
) : View.OnClickListener {
    /**
     * 1 and 2 store the widget's choice under "widgetnoteid" (-1 all notes, -2 pinned notes) and
     * finish; 3 and 4 switch between the choices and the note list.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.saveWidgetChoice(-1L)
            }
            2 -> {
                activity.saveWidgetChoice(-2L)
            }
            3 -> {
                activity.showNoteSelection()
            }
            else -> {
                activity.showTypeSelection()
            }
        }
    }
}
