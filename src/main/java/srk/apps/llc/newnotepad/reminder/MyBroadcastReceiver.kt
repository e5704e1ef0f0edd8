/*
 * Handles a reminder broadcast by reading the reminder's id, title, description and seven weekday
 * flags from the intent extras, vibrating, and then deciding whether to pass them to
 * ReminderHelper.showReminder. A reminder with one or more weekday flags set is shown only when
 * today's weekday matches a set flag. A reminder with no flags set is shown on every delivery.
 */
package srk.apps.llc.newnotepad.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.util.Log
import helper.ReminderHelper
import java.util.Calendar
import java.util.Date

class MyBroadcastReceiver : BroadcastReceiver() {

    /**
     * Replaced with a new ReminderHelper on each onReceive call, so nothing carries over from one
     * broadcast to the next.
     */
    var reminderHelper: ReminderHelper? = null
    override fun onReceive(context: Context, intent: Intent) {
        try {

            // Missing extras fall back to -1 here and to false for the day flags. The id is passed
            // to showReminder as it is.
            val reminderId = intent.getLongExtra("alarmId", -1)
            val monday = intent.getBooleanExtra("monday", false)
            val tuesday = intent.getBooleanExtra("tuesday", false)
            val wednesday = intent.getBooleanExtra("wednesday", false)
            val thursday = intent.getBooleanExtra("thursday", false)
            val friday = intent.getBooleanExtra("friday", false)
            val saturday = intent.getBooleanExtra("saturday", false)
            val sunday = intent.getBooleanExtra("sunday", false)
            // The title and the "phrase" description can be null when those extras are absent, and
            // they are forwarded unchanged.
            val reminderTitle =  intent.getStringExtra("title")
            val reminderDescription = intent.getStringExtra("phrase")


            Log.d("myreceiver", "onReceive: "+reminderId + "  "+reminderTitle + "  "+reminderDescription)
            val v: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Vibrates for 500 milliseconds on every delivery, even when the day checks below show
            // nothing.
            v.vibrate(500)
            reminderHelper = ReminderHelper()

            val currentDate: Date = Date()
            val calendar: Calendar = Calendar.getInstance()
            // Maps the Calendar weekday constant to a name. For example, on a Wednesday with only
            // monday and wednesday set, just the wednesday check matches, so showReminder runs
            // once.
            val currentDay = when (calendar[Calendar.DAY_OF_WEEK]) {
                Calendar.MONDAY -> "Monday"
                Calendar.TUESDAY -> "Tuesday"
                Calendar.WEDNESDAY -> "Wednesday"
                Calendar.THURSDAY -> "Thursday"
                Calendar.FRIDAY -> "Friday"
                Calendar.SATURDAY -> "Saturday"
                Calendar.SUNDAY -> "Sunday"
                else -> ""
            }
            if (monday==true&&currentDay=="Monday"){
                reminderHelper?.showReminder(context.applicationContext,reminderId, reminderTitle, reminderDescription)
            }
            if (tuesday==true&&currentDay=="Tuesday"){
                reminderHelper?.showReminder(context.applicationContext,reminderId, reminderTitle, reminderDescription)
            }
            if (wednesday==true&&currentDay=="Wednesday"){
                reminderHelper?.showReminder(context.applicationContext,reminderId, reminderTitle, reminderDescription)
            }
            if (thursday==true&&currentDay=="Thursday"){
                reminderHelper?.showReminder(context.applicationContext,reminderId, reminderTitle, reminderDescription)
            }
            if (friday==true&&currentDay=="Friday"){
                reminderHelper?.showReminder(context.applicationContext,reminderId, reminderTitle, reminderDescription)
            }
            if (saturday==true&&currentDay=="Saturday"){
                reminderHelper?.showReminder(context.applicationContext,reminderId, reminderTitle, reminderDescription)
            }
            // The no-days fallback is chained to this sunday check only. When every flag is false,
            // the sunday test fails and the else branch shows the reminder.
            if (sunday==true&&currentDay=="Sunday"){
                reminderHelper?.showReminder(context.applicationContext,reminderId, reminderTitle, reminderDescription)
            }
            else if (!monday&&!tuesday&&!wednesday&&!thursday&&!friday&&!saturday&&!sunday){
                reminderHelper?.showReminder(context.applicationContext,reminderId, reminderTitle, reminderDescription)
            }

        } catch (e: Exception) {
            // Any exception thrown while reading extras, vibrating or showing the reminder is
            // printed, and the broadcast then ends.
            e.printStackTrace()
        }
    }
}
