/*
 * Drives the PIN lock screen through TestHost. Each test starts MainActivity with chosen
 * preferences, taps the keypad's digit buttons by id and reads the navigation destination after
 * the last digit. A test either starts locked with the stored PIN "2580" or sets a PIN through
 * settings. A later TestHost.start with no pairs writes no preferences, so what settings stored
 * carries into that start. The forgot-PIN tests run a GreenMail SMTP server on the port named in
 * the app's resources and check what mail reaches it.
 */
package srk.apps.llc.newnotepad

import android.widget.EditText
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.GreenMailUtil
import com.icegreen.greenmail.util.ServerSetup
import com.notepad.color.note.keepnotes.onenote.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import srk.apps.llc.newnotepad.TestHost.destination
import srk.apps.llc.newnotepad.TestHost.storeNote
import srk.apps.llc.newnotepad.TestHost.tapInSettings
import srk.apps.llc.newnotepad.TestHost.tapRowOption

/** The PIN screen at start: the saved PIN opens home, a wrong one keeps the screen; a PIN set in settings; a locked note; forgot PIN. */
@RunWith(RobolectricTestRunner::class)
class PinLockTest {
    @After
    fun tearDown() = TestHost.finish()

    /**
     * Maps each digit character to its keypad button; getValue throws on any other character, so
     * enter only takes digit strings.
     */
    private val keys = mapOf('0' to R.id.zero, '1' to R.id.one, '2' to R.id.two, '3' to R.id.three, '4' to R.id.four,
        '5' to R.id.five, '6' to R.id.six, '7' to R.id.seven, '8' to R.id.eight, '9' to R.id.nine)

    /**
     * Clicks one key per character and idles the main looper after each, so every tap is handled
     * before the next. The destination after the last digit shows where the PIN led: for example,
     * "2580" on a locked start gives nav_home.
     */
    private fun enter(activity: MainActivity, pin: String): Int {
        pin.forEach { activity.findViewById<android.view.View>(keys.getValue(it)).performClick(); TestHost.idle() }
        return activity.destination()
    }

    // The app stores the PIN as its digit list printed ("[2, 5, 8, 0]"), as CommonUtils saves it.
    private fun locked() = TestHost.start("firstopen" to false, "pincodeactivated" to true,
        "pincodeavailable" to true, "pincode" to listOf("2", "5", "8", "0").toString())

    @Test
    fun theSavedPinOpensHome() {
        val activity = locked()
        // Before any digit is typed, the locked start stops on the lock screen.
        assertEquals(R.id.pinLockFragment, activity.destination())
        assertEquals(R.id.nav_home, enter(activity, "2580"))
    }

    @Test
    fun aPinSetInSettingsLocksTheNextStart() {
        val activity = TestHost.start("firstopen" to false)
        activity.tapInSettings(R.id.pinlocklayout)
        // The first "1357" sets the new PIN and the second confirms it, which returns to settings.
        enter(activity, "1357")
        assertEquals(R.id.nav_settings, enter(activity, "1357"))
        // No preferences are passed, so the PIN stored in settings is what this start finds.
        val next = TestHost.start()
        assertEquals(R.id.pinLockFragment, next.destination())
        assertEquals(R.id.nav_home, enter(next, "1357"))
    }

    @Test
    fun aMismatchedConfirmWhileChangingThePinKeepsTheOldPinAsked() {
        val activity = TestHost.start("firstopen" to false, "pincodeavailable" to true, "pincode" to listOf("2", "5", "8", "0").toString())
        activity.tapInSettings(R.id.pinlocklayout)
        // The old PIN "2580", then the new "1357", then a confirmation "1358" that does not match
        // it.
        listOf("2580", "1357", "1358").forEach { enter(activity, it) }
        activity.onBackPressedDispatcher.onBackPressed()
        activity.tapInSettings(R.id.pinlocklayout)
        assertEquals(activity.getString(R.string.enter_old_pincode), activity.findViewById<android.widget.TextView>(R.id.confirmpin).text.toString())
    }

    @Test
    fun aNoteLockedFromHomeOpensOnlyThroughThePin() {
        val activity = TestHost.start("firstopen" to false, "pincodeavailable" to true, "pincode" to listOf("2", "5", "8", "0").toString())
        activity.storeNote("Secret")
        activity.tapRowOption(R.id.note_opt_lock)
        TestHost.settle()
        // Tapping the locked row first stops on the lock; the stored PIN then leads into the
        // editor.
        activity.findViewById<android.view.View>(R.id.parent).performClick()
        TestHost.idle()
        assertEquals(listOf(R.id.pinLockFragment, R.id.noteFragment), listOf(activity.destination(), enter(activity, "2580")))
    }

    @Test
    fun aWrongPinKeepsTheLock() {
        assertEquals(R.id.pinLockFragment, enter(locked(), "1111"))
    }

    /** Runs [block] with the mail server the settings name (this machine) served by GreenMail. */
    private fun withMailServer(block: (GreenMail) -> Unit) {
        // Read from the app's own resources so that the server listens where the app sends; toInt
        // throws if the string is not a number.
        val port = RuntimeEnvironment.getApplication().getString(R.string.smtp_port).toInt()
        val server = GreenMail(ServerSetup(port, null, ServerSetup.PROTOCOL_SMTP))
        server.start()
        // Stopped in finally so that a failed assertion does not leave the port bound for the next
        // test.
        try { block(server) } finally { server.stop() }
    }

    @Test
    fun forgotPinMailsThePinToTheRecoveryAddressSavedInSettings() = withMailServer { server ->
        val activity = TestHost.start("firstopen" to false)
        activity.tapInSettings(R.id.pinlocklayout)
        enter(activity, "1357")
        enter(activity, "1357")
        activity.findViewById<android.view.View>(R.id.recoveryemaillayout).performClick()
        TestHost.idle()
        val popup = ShadowDialog.getLatestDialog()
        // The address is typed into the settings popup and saved there, before the next start
        // reads it.
        popup.findViewById<EditText>(R.id.recoveryemail).setText("owner@example.com")
        popup.findViewById<android.view.View>(R.id.recoveryemailsavebutton).performClick()
        TestHost.idle()
        val next = TestHost.start()
        next.findViewById<android.view.View>(R.id.forgotpin).performClick()
        // Waits up to ten seconds for one message; if none arrives, the list is empty and the
        // recipient check fails.
        server.waitForIncomingEmail(10_000, 1)
        val mails = server.receivedMessages
        assertEquals(listOf("owner@example.com"), mails.map { it.allRecipients.single().toString() })
        assertEquals("PIN: 1357", GreenMailUtil.getBody(mails.single()).trim())
    }

    @Test
    fun forgotPinWithoutARecoveryAddressOnlySaysSo() = withMailServer { server ->
        locked().findViewById<android.view.View>(R.id.forgotpin).performClick()
        server.waitForIncomingEmail(2_000, 1)
        // Toast text and mail count are compared as one list, so a failure reports both at once.
        assertEquals(listOf(RuntimeEnvironment.getApplication().getString(R.string.no_recovery_email_found), "0 mails"),
            listOf(ShadowToast.getTextOfLatestToast(), "${server.receivedMessages.size} mails"))
    }
}
