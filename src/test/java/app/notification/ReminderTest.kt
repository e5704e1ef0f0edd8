/*
 * Calls the reminder broadcast receiver directly under Robolectric and checks what the shadow
 * notification manager holds. The posted notification's content intent then starts a fresh main
 * activity. The fire helper builds the receiver's intent with an alarm id, a fixed title and
 * phrase, and one true extra per weekday name, then returns how many notifications have been
 * posted in the test so far. The second test writes a note through the database on a worker
 * thread, closes that instance, and uses the note's id as the alarm id.
 */
package app.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.notepad.color.note.keepnotes.onenote.R
import notes.model.NoteRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import srk.apps.llc.newnotepad.TestHost
import srk.apps.llc.newnotepad.TestHost.awaitDestination
import srk.apps.llc.newnotepad.TestHost.navHost
import srk.apps.llc.newnotepad.TestHost.shownTitles
import srk.apps.llc.newnotepad.data.NotepadDB
import srk.apps.llc.newnotepad.presentation.screens.note.reminder.MyBroadcastReceiver
import java.util.Calendar
import kotlin.concurrent.thread

/** A reminder's broadcast posts its notification only on the weekdays it is set for; a tap on it opens its note, once. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Index 0 is Sunday because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
     */
    private val days = listOf("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday")

    private fun fire(alarmId: Long, vararg flagged: String): Int {
        val intent = Intent(app, MyBroadcastReceiver::class.java).putExtra("alarmId", alarmId)
            .putExtra("title", "Call mum").putExtra("phrase", "about Sunday")
        // Each weekday name passed becomes a boolean extra set to true, and any name not passed is
        // absent.
        flagged.forEach { intent.putExtra(it, true) }
        MyBroadcastReceiver().onReceive(app, intent)
        // This counts every notification posted in the test so far, not just this call's, so
        // callers compare against a running total.
        return shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.size
    }

    @Test
    fun postsOnAFlaggedDayOrWhenNoDayIsFlagged() {
        val today = days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]
        // The modulo gives tomorrow's index and wraps at the week's end: Saturday (7) gives 7 % 7
        // = 0, Sunday.
        val otherDay = days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7]
        // The expected totals 0, 1, 2 mean that this call posts nothing and each of the next two
        // posts one.
        assertEquals("another weekday only", 0, fire(1L, otherDay))
        assertEquals("today is flagged", 1, fire(2L, today, otherDay))
        assertEquals("no weekday flagged", 2, fire(3L))
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications[0]
        assertEquals("Call mum", posted.extras.getString("android.title"))
    }

    @Test
    fun aTapOnTheNotificationOpensItsNoteOnceAndBackShowsHome() {
        TestHost.bindInvalidationService()
        var id = 0L
        // The process-wide instance may still hold an earlier test's files: this test opens its own and closes it.
        NotepadDB.instance = null
        // The join waits for the insert on the worker thread, so id holds the new row's id before
        // it is used.
        thread { id = NotepadDB.getDatabase(app).noteDao().insertNote(NoteRecord(title = "Call mum", note = "about Sunday")) }.join()
        // The instance is closed and cleared so that no open instance is left for the activity
        // started below.
        NotepadDB.instance!!.close().also { NotepadDB.instance = null }
        fire(id)
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications[0]
        // The activity starts from the intent held in the notification's PendingIntent, as a tap
        // would.
        val activity = TestHost.start("firstopen" to false, intent = shadowOf(posted.contentIntent).savedIntent)
        assertEquals(R.id.noteFragment, activity.awaitDestination(R.id.noteFragment))
        assertEquals(id, activity.navHost().navController.currentBackStackEntry!!.arguments!!.getLong("noteID"))
        // Back shows home with the note listed: the notification's id opens its note once per start.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.nav_home to listOf("Call mum"), activity.awaitDestination(R.id.nav_home) to activity.shownTitles())
        TestHost.finish()
    }
}
