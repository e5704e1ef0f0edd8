/*
 * Turns taps on a home-screen shortcut widget into launches of MainActivity. onUpdate gives each
 * placed widget's five buttons a broadcast PendingIntent that points back to this provider, each
 * with its own action string. onReceive matches that action and starts MainActivity with a boolean
 * extra naming the tapped shortcut. System widget broadcasts fall through the match and reach
 * onUpdate via super.onReceive.
 */
package srk.apps.llc.newnotepad.utils.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.MainActivity

/**
 * Implementation of App Widget functionality.
 */
class NoteShortcutAppWidget : AppWidgetProvider() {
    /**
     * Runs for every broadcast to this provider: both the button actions set in onUpdate and the
     * system's widget broadcasts. A null intent throws at intent!!, while a null context only
     * skips startActivity.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("widgetcheck", "sd    sadadsada: resssccceasdasdasd")
        // Actions not listed here, such as the system update broadcast, match no branch and are
        // left to super.onReceive.
        when (intent!!.action) {
            "com.notepadfree.photonotes.voicenotes.checklist.widget.gallery" -> {
                val intent = Intent(context, MainActivity::class.java)
                // Only the extra's key differs between branches, and each branch sets its key to
                // true.
                intent.putExtra("widget_gallery", true)
                // A receiver's context is not an activity, so without FLAG_ACTIVITY_NEW_TASK
                // Android rejects this startActivity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(intent)

            }
            "com.notepadfree.photonotes.voicenotes.checklist.widget.sketch" -> {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("widget_sketch", true)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(intent)

            }
            "com.notepadfree.photonotes.voicenotes.checklist.widget.checkList" -> {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("widget_checklist", true)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                Log.d("widgetcheck", "sd    sadadsada: sada")
                context?.startActivity(intent)

            }
            "com.notepadfree.photonotes.voicenotes.checklist.widget.audio" -> {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("widget_audio", true)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(intent)

            }
            "com.notepadfree.photonotes.voicenotes.checklist.widget.blank" -> {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("widget_blank", true)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(intent)

            }

        }

        // This runs after the match so that AppWidgetProvider still routes update, enable, disable
        // and delete broadcasts to their callbacks.
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {


        // Every widget id gets identical views and intents; an empty array updates nothing.
        for (appWidgetId in appWidgetIds) {
            // Construct the RemoteViews object
            val views = RemoteViews(context.packageName, R.layout.note_shoutcut_app_widget)

            // The explicit component sends the tap back to this provider, and onReceive switches
            // on the action.
            val intent = Intent(context, NoteShortcutAppWidget::class.java)
            intent.action = "com.notepadfree.photonotes.voicenotes.checklist.widget.gallery"
            // Four buttons share request code 0, but their PendingIntents stay distinct because
            // intent matching compares actions. FLAG_UPDATE_CURRENT reuses a matching
            // PendingIntent, and FLAG_IMMUTABLE keeps the host from altering the intent.
            views.setOnClickPendingIntent(R.id.widget_gallery,
                PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            val intent2 = Intent(context, NoteShortcutAppWidget::class.java)
            intent2.action = "com.notepadfree.photonotes.voicenotes.checklist.widget.sketch"
            views.setOnClickPendingIntent(R.id.widget_sketch,
                PendingIntent.getBroadcast(
                    context,
                    0,
                    intent2,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            val intent4 = Intent(context, NoteShortcutAppWidget::class.java)
            intent4.action = "com.notepadfree.photonotes.voicenotes.checklist.widget.blank"
            views.setOnClickPendingIntent(R.id.widget_blank,
                PendingIntent.getBroadcast(
                    context,
                    0,
                    intent4,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            val intent6 = Intent(context, NoteShortcutAppWidget::class.java)
            intent6.action = "com.notepadfree.photonotes.voicenotes.checklist.widget.audio"
            views.setOnClickPendingIntent(R.id.widget_audio,
                PendingIntent.getBroadcast(
                    context,
                    0,
                    intent6,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            val intent8 = Intent(context, NoteShortcutAppWidget::class.java)
            intent8.action = "com.notepadfree.photonotes.voicenotes.checklist.widget.checkList"
            // The checklist button uses request code 102 rather than 0. Its distinct action would
            // keep it separate either way.
            views.setOnClickPendingIntent(R.id.widget_checklist,
                PendingIntent.getBroadcast(
                    context,
                    102,
                    intent8,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun onEnabled(context: Context) {

    }

    override fun onDisabled(context: Context) {
    }

}
