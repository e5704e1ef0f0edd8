/*
 * Drives the notes list widget: update broadcasts refresh the list data of every instance, each
 * instance's layout is built by NoteAppWidgetUpdater, and a custom popup action opens
 * MainActivity.
 */
package srk.apps.llc.newnotepad.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.notepad.color.note.keepnotes.onenote.R;

import appwidget.NoteAppWidgetUpdater;

import srk.apps.llc.newnotepad.MainActivity;

/**
 * Implementation of App Widget functionality.
 */
public final class NotesAppWidget extends AppWidgetProvider {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("android.appwidget.action.APPWIDGET_UPDATE".equals(action)) {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            ComponentName widgetComponent = new ComponentName(context, NotesAppWidget.class);
            int[] widgetIds = widgetManager.getAppWidgetIds(widgetComponent);
            // Marks the widget_recyclerview collection of all instances as changed, which makes
            // their remote views factories reload; super.onReceive below then also routes this
            // update to onUpdate.
            widgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.widget_recyclerview);


        }

        if ("com.notepadfree.photonotes.voicenotes.checklist.widget.SHOW_POPUP_DIALOG_ACTION".equals(action)) {
            Intent intent1 = new Intent(context, MainActivity.class);
            // MainActivity gets widget_create_called set to true, and the broadcast still goes on
            // to the superclass afterwards.
            intent1.putExtra("widget_create_called", true);
            intent1.setFlags(268435456);
            context.startActivity(intent1);
        }

        super.onReceive(context, intent);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Each instance is rebuilt separately, and an empty ID array leaves every widget
            // untouched.
            NoteAppWidgetUpdater.updateAppWidget(context, appWidgetManager, appWidgetId);
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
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
