/*
 * Handles a fired reminder broadcast. It reads the alarm id, seven weekday flags, a title and a
 * message from the intent extras, then vibrates for 500 ms. It posts a notification through
 * NotificationPoster only if today's weekday is one of the flagged days, or on every delivery when
 * no day is flagged. Each delivery makes at most one showNotification call, because dayName
 * matches at most one of the seven day branches and the no-flag branch excludes all of them.
 * Everything runs inside one try block, so any exception ends the broadcast without a
 * notification.
 */
package srk.apps.llc.newnotepad.presentation.screens.note.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.util.Log
import app.notification.NotificationPoster
import java.util.Calendar
import java.util.Date

class MyBroadcastReceiver : BroadcastReceiver() {
    private var reminderNotifier: NotificationPoster? = null

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // A missing "alarmId" extra reads as -1, and that value is still passed on as the
            // notification's alarmId.
            val idUnio = intent.getLongExtra("alarmId", -1)
            // An absent weekday extra reads as false, so an intent that carries none of them is
            // handled as a one-time reminder.
            val isMon = intent.getBooleanExtra("monday", false)
            val isTue = intent.getBooleanExtra("tuesday", false)
            val isWed = intent.getBooleanExtra("wednesday", false)
            val isThu = intent.getBooleanExtra("thursday", false)
            val isFri = intent.getBooleanExtra("friday", false)
            val isSat = intent.getBooleanExtra("saturday", false)
            val isSun = intent.getBooleanExtra("sunday", false)

            // Either string may be null, and it is passed to showNotification unchanged.
            val mTitle = intent.getStringExtra("title")
            val mPhrase = intent.getStringExtra("phrase")

            Log.d(
                "myreceiver",
                "onReceive: $idUnio  $mTitle  $mPhrase"
            )
            // The `as` cast throws if no vibrator service is returned. The catch below takes that
            // exception, so nothing is posted.
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            val vibrationDuration: Long = 500
            // The vibration happens before any day check, so a delivery on an unflagged day still
            // vibrates but posts nothing.
            vibrator.vibrate(vibrationDuration)
            // A new poster is created on every delivery, so the field is non-null for every `?.`
            // call that follows.
            reminderNotifier = NotificationPoster()
            Date()
            // Calendar.getInstance uses the device's default time zone, so the weekday is the
            // device's local day.
            val calendar: Calendar = Calendar.getInstance()

            // java.util.Calendar numbers days from SUNDAY = 1 to SATURDAY = 7 in every locale. For
            // example, a Wednesday gives 4.
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

            // The English names are only compared against the literals below. The else branch
            // yields "", which matches no day.
            val dayName = when (dayOfWeek) {
                1 -> "Sunday"
                2 -> "Monday"
                3 -> "Tuesday"
                4 -> "Wednesday"
                5 -> "Thursday"
                6 -> "Friday"
                7 -> "Saturday"
                else -> ""
            }
            // Each flag is tested only against its own day. For example, with isMon and isFri set
            // and the alarm firing on a Friday, only the Friday branch posts.
            if (isMon) {
                if (dayName == "Monday") {
                    reminderNotifier?.showNotification(
                        context = context.applicationContext, title = mTitle, alarmId = idUnio, message = mPhrase
                    )
                }
            }

            if (isTue) {
                if (dayName == "Tuesday") {
                    reminderNotifier?.showNotification(
                        context = context.applicationContext, title = mTitle, alarmId = idUnio, message = mPhrase
                    )
                }
            }
            if (isWed) {
                if (dayName == "Wednesday") {
                    reminderNotifier?.showNotification(
                        context = context.applicationContext, title = mTitle, alarmId = idUnio, message = mPhrase
                    )
                }
            }
            if (isThu) {
                if (dayName == "Thursday") {
                    reminderNotifier?.showNotification(
                        context = context.applicationContext, title = mTitle, alarmId = idUnio, message = mPhrase
                    )
                }
            }
            if (isFri) {
                if (dayName == "Friday") {
                    reminderNotifier?.showNotification(
                        context = context.applicationContext, title = mTitle, alarmId = idUnio, message = mPhrase
                    )
                }
            }
            if (isSat) {
                if (dayName == "Saturday") {
                    reminderNotifier?.showNotification(
                        context = context.applicationContext, title = mTitle, alarmId = idUnio, message = mPhrase
                    )
                }
            }
            if (isSun && dayName == "Sunday") {
                reminderNotifier?.showNotification(
                    context = context.applicationContext, title = mTitle, alarmId = idUnio, message = mPhrase
                )
            }
            // With no weekday flagged the reminder is a one-time one and posts whenever it fires.
            if (!(isMon || isTue || isWed || isThu || isFri || isSat || isSun)) {
                reminderNotifier?.showNotification(
                    context = context.applicationContext, title = mTitle, alarmId = idUnio, message = mPhrase
                )
            }
        } catch (e: Exception) {
            // The exception is printed and swallowed, so a failure at any step ends onReceive
            // quietly.
            e.printStackTrace()
        }
    }
}
