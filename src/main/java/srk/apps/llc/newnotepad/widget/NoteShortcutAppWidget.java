/*
 * Runs a home-screen shortcut widget with five buttons, each of which opens MainActivity in its
 * own mode. onUpdate gives every widget instance the same layout and wires each button to a
 * broadcast back to this provider that carries one of five action strings. When such a broadcast
 * arrives, onReceive maps its action to a boolean extra and starts MainActivity with it. Every
 * broadcast then goes to the superclass, so standard widget updates still reach onUpdate.
 */
package srk.apps.llc.newnotepad.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.notepad.color.note.keepnotes.onenote.R;

import srk.apps.llc.newnotepad.MainActivity;

/**
 * Implementation of App Widget functionality.
 */
public final class NoteShortcutAppWidget extends AppWidgetProvider {


    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.d("widgetcheck", "sd    sadadsada: resssccceasdasdasd");

        // A null action skips the switch, and the intent still reaches the superclass below.
        String action = intent.getAction();

        if (action != null) {
            // Arrow-form cases do not fall through, so each matched action starts exactly one
            // activity; unknown actions land in the empty default.
            switch (action) {
                case "com.notepadfree.photonotes.voicenotes.checklist.widget.gallery" -> {
                    Intent intent5 = new Intent(context, MainActivity.class);
                    // The branches differ only in their action and in which extra is set to true:
                    // widget_gallery, widget_sketch, widget_checklist, widget_audio or
                    // widget_blank.
                    intent5.putExtra("widget_gallery", true);
                    intent5.setFlags(268435456);

                    if (context != null) {
                        context.startActivity(intent5);
                    }
                }
                case "com.notepadfree.photonotes.voicenotes.checklist.widget.sketch" -> {
                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.putExtra("widget_sketch", true);
                    intent1.setFlags(268435456);

                    if (context != null) {
                        context.startActivity(intent1);
                    }
                }
                case "com.notepadfree.photonotes.voicenotes.checklist.widget.checkList" -> {
                    Intent intent2 = new Intent(context, MainActivity.class);
                    intent2.putExtra("widget_checklist", true);
                    intent2.setFlags(268435456);
                    Log.d("widgetcheck", "sd    sadadsada: sada");

                    if (context != null) {
                        context.startActivity(intent2);
                    }
                }
                case "com.notepadfree.photonotes.voicenotes.checklist.widget.audio" -> {
                    Intent intent3 = new Intent(context, MainActivity.class);
                    intent3.putExtra("widget_audio", true);
                    intent3.setFlags(268435456);

                    if (context != null) {
                        context.startActivity(intent3);
                    }
                }
                case "com.notepadfree.photonotes.voicenotes.checklist.widget.blank" -> {
                    Intent intent4 = new Intent(context, MainActivity.class);
                    intent4.putExtra("widget_blank", true);
                    intent4.setFlags(268435456);

                    if (context != null) {
                        context.startActivity(intent4);
                    }
                }
                default -> {
                }
            }
        }

        // Runs for every broadcast, matched or not, so AppWidgetProvider can still dispatch
        // standard widget actions such as updates to onUpdate.
        super.onReceive(context, intent);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // The views are identical for every instance; the loop variable only selects which
            // widget receives them.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.note_shoutcut_app_widget);
            // Each intent names this provider explicitly, so a click returns to onReceive above as
            // a broadcast with the matching action.
            Intent intent5 = new Intent(context, NoteShortcutAppWidget.class);
            intent5.setAction("com.notepadfree.photonotes.voicenotes.checklist.widget.gallery");
            // Four buttons can share request code 0 because intents with different actions count
            // as different PendingIntents; FLAG_UPDATE_CURRENT replaces the extras of a matching
            // one, and FLAG_IMMUTABLE stops the click sender from altering it.
            views.setOnClickPendingIntent(R.id.widget_gallery, PendingIntent.getBroadcast(context, 0, intent5,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

            Intent intent6 = new Intent(context, NoteShortcutAppWidget.class);
            intent6.setAction("com.notepadfree.photonotes.voicenotes.checklist.widget.sketch");
            views.setOnClickPendingIntent(R.id.widget_sketch, PendingIntent.getBroadcast(context, 0, intent6,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            Intent intent7 = new Intent(context, NoteShortcutAppWidget.class);
            intent7.setAction("com.notepadfree.photonotes.voicenotes.checklist.widget.blank");
            views.setOnClickPendingIntent(R.id.widget_blank, PendingIntent.getBroadcast(context, 0, intent7,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            Intent intent1 = new Intent(context, NoteShortcutAppWidget.class);
            intent1.setAction("com.notepadfree.photonotes.voicenotes.checklist.widget.audio");
            views.setOnClickPendingIntent(R.id.widget_audio, PendingIntent.getBroadcast(context, 0, intent1,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            Intent intent2 = new Intent(context, NoteShortcutAppWidget.class);
            intent2.setAction("com.notepadfree.photonotes.voicenotes.checklist.widget.checkList");
            // Only the checklist button uses request code 102; the other four share 0 and are told
            // apart by their actions.
            views.setOnClickPendingIntent(R.id.widget_checklist, PendingIntent.getBroadcast(context, 102, intent2,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            // Pushes the finished views to this one widget; nothing is cached between calls, so
            // every update rebuilds all five PendingIntents.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

    }

    @Override
    public final void onDisabled(Context context) {
        // Nothing to clean up when the last widget is removed
    }

    @Override
    public final void onEnabled(Context context) {
        // Nothing to set up when the first widget is added
    }

}
