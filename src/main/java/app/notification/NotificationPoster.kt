/*
 * Builds and posts a high-priority reminder notification; tapping it opens MainActivity with the
 * alarm id as an extra. A null title becomes a default text, while a null message or an id of -1
 * keeps what earlier calls stored. On Android O and later the "notepad" channel is created before
 * posting.
 */
package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.Settings
import android.util.Log
import android.app.NotificationChannel
import androidx.core.app.NotificationCompat
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.MainActivity

class NotificationPoster() {
    /**
     * These fields persist across calls, so a later call with a null message or -1 id reuses the
     * earlier values.
     */
    var alarmId: Long = -1L
    var message: String = ""
    var title: String = ""

    fun showNotification(context: Context, title: String? , alarmId: Long, message: String?  ) {

        if (title!= null){
            this.title  = title
        }else this.title = "Notepad Reminder"
        if (alarmId != -1L ){
            this.alarmId = alarmId
        }
        if (message != null){
            this.message  = message
        }
        // toInt keeps the low 32 bits of the millisecond clock. This serves only as the
        // PendingIntent request code, so calls in different milliseconds do not share one intent
        // under FLAG_UPDATE_CURRENT.
        val notificationId = System.currentTimeMillis().toInt()

        Log.v("inShowNotification", "yes")

        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("alarmId", this.alarmId)
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, "notepad").apply {
            val largeIconBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_notepad)
            setSmallIcon(R.drawable.ic_notepad)
            setLargeIcon(largeIconBitmap)
            setContentTitle(this@NotificationPoster.title)
            setContentText(this@NotificationPoster.message)
            setContentIntent(pendingIntent)
            setColor(Color.WHITE)
            // high priority
            priority = NotificationCompat.PRIORITY_HIGH
            setAutoCancel(true)
            // The pattern alternates off and on durations in milliseconds, starting with a 1000 ms
            // delay.
            setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            // The red light blinks 3000 ms on and 3000 ms off.
            setLights(Color.RED, 3000, 3000)
            setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        }

        Log.v("inCreateNotification", "yes")


        val notificationManager: NotificationManager? =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // On Android O and later, the channel's importance, vibration and lights settings
                // apply instead of the builder's. Creating a channel that already exists does not
                // reset settings the user changed.
                val channel = NotificationChannel("notepad", "Notepad", NotificationManager.IMPORTANCE_HIGH).apply {
                    enableVibration(true)
                    enableLights(true)
                    lightColor = Color.RED
                }
                (context.getSystemService(NotificationManager::class.java)?.apply {
                    createNotificationChannel(channel)
                    builder.setChannelId("notepad")
                })
            } else {
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }

        Log.v("aboutNotify", "yes")
        // The post uses alarmId.toInt(), so posts with the same id replace each other. A call that
        // never received an id posts under -1.
        notificationManager?.notify(this.alarmId.toInt(), builder.build())

    }

}
