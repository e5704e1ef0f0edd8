/*
 * Handles a reminder broadcast by reading an alarm id, seven per-weekday flags, a title and a
 * phrase from the intent. It works out today's weekday from the device calendar and passes the
 * reminder to a ReminderAlarmScheduler only if today's flag is set. Today maps to a single weekday
 * name, so one broadcast makes at most one schedule call. Any exception along the way is printed
 * and swallowed, so a malformed intent never escapes onReceive.
 */
package srk.apps.llc.newnotepad.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

import alarms.ReminderAlarmScheduler;

import runtime.Intrinsics;

/**
 * Holds only the scheduler field, and everything else is rebuilt from the incoming intent on each
 * onReceive call.
 */
public final class MyBroadcastReceiver extends BroadcastReceiver {
    /**
     * Replaced with a fresh ReminderAlarmScheduler on every broadcast, so nothing carries over
     * from one delivery to the next.
     */
    public ReminderAlarmScheduler alarmScheduler;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.f(context, "context");
        Intrinsics.f(intent, "intent");

        try {
            // An intent without this extra yields -1, which is passed to the scheduler unchanged.
            long alarmId = intent.getLongExtra("alarmId", -1);
            // Absent day flags read as false, so an intent carrying none of them schedules
            // nothing.
            boolean isMonday = intent.getBooleanExtra("monday", false);
            boolean isTuesday = intent.getBooleanExtra("tuesday", false);
            boolean isWednesday = intent.getBooleanExtra("wednesday", false);
            boolean isThursday = intent.getBooleanExtra("thursday", false);
            boolean isFriday = intent.getBooleanExtra("friday", false);
            boolean isSaturday = intent.getBooleanExtra("saturday", false);
            boolean isSunday = intent.getBooleanExtra("sunday", false);

            // getStringExtra returns null when the extra is absent, and title and phrase are
            // forwarded as they are, null included.
            String title = intent.getStringExtra("title");
            String phrase = intent.getStringExtra("phrase");

            // Logs the raw extras before any weekday check, so every delivery appears in the log
            // whether or not it schedules anything.
            Log.d("myreceiver", "onReceive: " + alarmId + "  " + title + "  " + phrase);

            alarmScheduler = new ReminderAlarmScheduler();
            new Date();
            String dayOfWeek = "";
            Calendar calendar = Calendar.getInstance();
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). On a Wednesday it returns
            // 4 and dayOfWeek becomes "Wednesday", so only the isWednesday branch below can match.
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case 1:
                    dayOfWeek = "Sunday";
                    break;
                case 2:
                    dayOfWeek = "Monday";
                    break;
                case 3:
                    dayOfWeek = "Tuesday";
                    break;
                case 4:
                    dayOfWeek = "Wednesday";
                    break;
                case 5:
                    dayOfWeek = "Thursday";
                    break;
                case 6:
                    dayOfWeek = "Friday";
                    break;
                case 7:
                    dayOfWeek = "Saturday";
                    break;
            }

            // Only fire the reminder when today is one of its selected days.
            if (isMonday && Intrinsics.areEqual(dayOfWeek, "Monday")) {
                ReminderAlarmScheduler reminderAlarmScheduler = alarmScheduler;
                if (reminderAlarmScheduler != null) {
                    // The application context is passed instead of the receiver's context because
                    // it stays valid after onReceive returns.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.e(applicationContext, "context.applicationContext");
                    // Every branch passes the same id, title and phrase, and the branches differ
                    // only in which weekday flag they test.
                    reminderAlarmScheduler.schedule(applicationContext, alarmId, title, phrase);
                }
            }

            if (isTuesday && Intrinsics.areEqual(dayOfWeek, "Tuesday")) {
                ReminderAlarmScheduler reminderAlarmScheduler = alarmScheduler;
                if (reminderAlarmScheduler != null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.e(applicationContext, "context.applicationContext");
                    reminderAlarmScheduler.schedule(applicationContext, alarmId, title, phrase);
                }
            }

            if (isWednesday && Intrinsics.areEqual(dayOfWeek, "Wednesday")) {
                ReminderAlarmScheduler reminderAlarmScheduler = alarmScheduler;
                if (reminderAlarmScheduler != null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.e(applicationContext, "context.applicationContext");
                    reminderAlarmScheduler.schedule(applicationContext, alarmId, title, phrase);
                }
            }

            if (isThursday && Intrinsics.areEqual(dayOfWeek, "Thursday")) {
                ReminderAlarmScheduler reminderAlarmScheduler = alarmScheduler;
                if (reminderAlarmScheduler != null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.e(applicationContext, "context.applicationContext");
                    reminderAlarmScheduler.schedule(applicationContext, alarmId, title, phrase);
                }
            }

            if (isFriday && Intrinsics.areEqual(dayOfWeek, "Friday")) {
                ReminderAlarmScheduler reminderAlarmScheduler = alarmScheduler;
                if (reminderAlarmScheduler != null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.e(applicationContext, "context.applicationContext");
                    reminderAlarmScheduler.schedule(applicationContext, alarmId, title, phrase);
                }
            }

            if (isSaturday && Intrinsics.areEqual(dayOfWeek, "Saturday")) {
                ReminderAlarmScheduler reminderAlarmScheduler = alarmScheduler;
                if (reminderAlarmScheduler != null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.e(applicationContext, "context.applicationContext");
                    reminderAlarmScheduler.schedule(applicationContext, alarmId, title, phrase);
                }
            }

            if (isSunday && Intrinsics.areEqual(dayOfWeek, "Sunday")) {
                ReminderAlarmScheduler reminderAlarmScheduler = alarmScheduler;
                if (reminderAlarmScheduler != null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.e(applicationContext, "context.applicationContext");
                    reminderAlarmScheduler.schedule(applicationContext, alarmId, title, phrase);
                }
            }

        } catch (Exception e) {
            // Failures end here, including any exception thrown by the scheduler: the trace is
            // printed and the broadcast is otherwise dropped.
            e.printStackTrace();
        }
    }
}
