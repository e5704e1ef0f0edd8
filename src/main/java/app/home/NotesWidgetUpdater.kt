package app.home

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.widget.MyWidgetRemoteViewsService
import srk.apps.llc.newnotepad.utils.widget.NotesAppWidget

/**
 * The variant property is unused by the companion functions, which work from their arguments
 * alone.
 */
class NotesWidgetUpdater(var variant: Int) {

    /** The search screen passes a second argument, which is unused too. */
    constructor(variant: Int, @Suppress("UNUSED_PARAMETER") unused: Int) : this(variant)

    /** Asks every list widget to reload its notes. */
    fun updateAllNotesWidget(context: Context) = sendUpdateBroadcast(context)

    companion object {

        /** 🔹 Sends a broadcast to update all widgets */
        @JvmStatic
        fun sendUpdateBroadcast(context: Context) {
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).apply {
                // The explicit component means only NotesAppWidget receives this update broadcast.
                component = ComponentName(context, NotesAppWidget::class.java)
            }
            context.sendBroadcast(intent)
        }

        /** 🔹 Updates the views of one widget */
        fun updateWidgetViews(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            val views = RemoteViews(context.packageName, R.layout.notes_app_widget)

            // 🔹 Heading click -> popup broadcast to the widget provider
            val actionIntent = Intent(context, NotesAppWidget::class.java).apply {
                action = "com.notepadfree.photonotes.voicenotes.checklist.widget.SHOW_POPUP_DIALOG_ACTION"
            }
            // Request code 0 with FLAG_UPDATE_CURRENT means every widget shares one heading
            // PendingIntent.
            views.setOnClickPendingIntent(
                R.id.widget_heading,
                PendingIntent.getBroadcast(
                    context,
                    0,
                    actionIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )

            // 🔹 RecyclerView with unique adapter data
            val remoteAdapterIntent = Intent(context, MyWidgetRemoteViewsService::class.java).apply {
                data = Uri.withAppendedPath(Uri.parse("1://widget/id/"), appWidgetId.toString())
            }
            views.setRemoteAdapter(R.id.widget_recyclerview, remoteAdapterIntent)
            // The empty view is shown whenever the adapter reports no items.
            views.setEmptyView(R.id.widget_recyclerview, R.id.widget_emptyview)

            // 🔹 Template intent: mutable, so each row's fill-in "widget_note_id" reaches MainActivity
            val templateIntent = Intent(context, MainActivity::class.java)
            val pendingIntentTemplate = TaskStackBuilder.create(context).run {
                addNextIntentWithParentStack(templateIntent)
                getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            }
            views.setPendingIntentTemplate(R.id.widget_recyclerview, pendingIntentTemplate)

            // 🔹 Push widget to home screen
            appWidgetManager.updateAppWidget(appWidgetId, views)
            // This makes the factory reload its data even when the RemoteViews themselves are
            // unchanged.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_recyclerview)
        }
    }
}
