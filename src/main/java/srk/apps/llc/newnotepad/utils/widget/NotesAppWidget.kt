/*
 * Drives a note-list home-screen widget. On the system update broadcast it marks each placed
 * instance's list (R.id.widget_recyclerview) as changed so its items are fetched again, and then
 * onUpdate redraws each instance through NotesWidgetUpdater. A separate custom action opens
 * MainActivity with the widget_create_called extra.
 */
package srk.apps.llc.newnotepad.utils.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.MainActivity
import app.home.NotesWidgetUpdater

/**
 * Implementation of App Widget functionality.
 */
class NotesAppWidget : AppWidgetProvider() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val action: String? = intent!!.action
        if (action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            val mgr = AppWidgetManager.getInstance(context)
            val cn = ComponentName(context!!, NotesAppWidget::class.java)
            // The ids come from this provider's component, so every placed instance is refreshed,
            // not only the ones named in the broadcast.
            mgr.notifyAppWidgetViewDataChanged(mgr.getAppWidgetIds(cn), R.id.widget_recyclerview)

        }
        if (action == "com.notepadfree.photonotes.voicenotes.checklist.widget.SHOW_POPUP_DIALOG_ACTION") {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("widget_create_called", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context!!.startActivity(intent)
        }
        // This hands the update broadcast on to onUpdate, so the list data is already marked stale
        // when the views are rebuilt.
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            NotesWidgetUpdater.updateWidgetViews(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }

    companion object {


        private const val DEFAULT_ID = 0

        /** Read by the widget's reload coroutines. */
        const val unsetWidgetState = DEFAULT_ID


    }
}
