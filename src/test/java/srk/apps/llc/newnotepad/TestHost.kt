package srk.apps.llc.newnotepad

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.billing2.ViewUtils
import androidx.room.MultiInstanceInvalidationService
import com.notepad.color.note.keepnotes.onenote.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import srk.apps.llc.newnotepad.presentation.screens.home.HomeCategoriesFragment
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import java.time.Duration

/** The app in its host, Robolectric, as the tests start it. */
object TestHost {
    /** Robolectric binds no service by itself: hands Room's invalidation service to bindService. */
    fun bindInvalidationService() {
        val app = RuntimeEnvironment.getApplication()
        val binder = Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MultiInstanceInvalidationService::class.java), binder)
    }

    private var running: ActivityController<MainActivity>? = null

    /** Starts MainActivity (from [intent], as a widget or notification does) with these preferences stored and lets the splash run. */
    fun start(vararg prefs: Pair<String, Any>, intent: Intent? = null): MainActivity {
        finish()
        val app = RuntimeEnvironment.getApplication()
        val editor = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
        prefs.forEach { (key, value) -> if (value is Boolean) editor.putBoolean(key, value) else editor.putString(key, value.toString()) }
        editor.commit()
        // The click gate's last time is static, while each test starts its clock again.
        ViewUtils.lastClickTime = 0L
        MainActivity.canReadExtras = true
        // FileProvider keeps the roots it read first, under an earlier test's files directory.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        bindInvalidationService()
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        running = controller
        idle()
        return controller.get()
    }

    /** Ends the started activity, so that none of its work is left for the next test. */
    fun finish() {
        running?.pause()?.stop()?.destroy()
        running = null
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    /** Idles until the lists' background reads (Room flows, list diffs) have landed. */
    fun settle() = repeat(20) { Thread.sleep(25); idle() }

    fun MainActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun MainActivity.destination() = navHost().navController.currentDestination!!.id

    /** Waits up to about three seconds for [id] to be the destination (home's tabs wait for the categories' read), and returns the destination. */
    fun MainActivity.awaitDestination(id: Int): Int {
        repeat(120) { if (destination() == id) return id; Thread.sleep(25); idle() }
        return destination()
    }

    /**
     * The note titles the screen shows. Writes and the lists' reads run on background threads, so
     * it waits up to about three seconds for a note to show.
     */
    fun MainActivity.shownTitles(): List<String> {
        fun titles() = ScreenDump.lines(this).filter { "#noteitem_title" in it }.map { it.substringAfter('"').trimEnd('"') }
        settle()
        repeat(120) { if (titles().isNotEmpty()) return titles(); Thread.sleep(25); idle() }
        return titles()
    }

    /** Goes to a list screen and returns the note titles it shows. */
    fun MainActivity.titlesOn(destination: Int): List<String> {
        navHost().navController.navigate(destination)
        return shownTitles()
    }

    /** The editor on screen. */
    fun MainActivity.shownEditor() = navHost().childFragmentManager.primaryNavigationFragment as NoteFragment

    /** Opens the editor on a new note, as home's buttons do, and returns it. */
    fun MainActivity.openNewNote(): NoteFragment {
        navHost().navController.navigate(R.id.noteFragment, bundleOf("noteID" to -1L, "editMode" to true))
        idle()
        return navHost().childFragmentManager.primaryNavigationFragment as NoteFragment
    }

    /** Home's tab on screen. */
    fun MainActivity.homePage() = navHost().childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
        .filterIsInstance<HomeCategoriesFragment>().first { it.isResumed }

    /** Opens the first row's option menu on home and taps [option] of it. */
    fun MainActivity.tapRowOption(option: Int) {
        findViewById<android.view.View>(R.id.noteitem_menu).performClick()
        idle()
        homePage().popupWindow!!.contentView.findViewById<android.view.View>(option).performClick()
        idle()
    }

    /** Selects home's first row, taps the selection bar's delete and confirms it. */
    fun MainActivity.deleteFirstRowOnHome() {
        findViewById<android.view.View>(R.id.parent).performLongClick()
        idle()
        homePage().binding.homeDelete.performClick()
        idle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.delete_notes_btn).performClick()
        idle()
    }

    /** Answers the activity started for a result (picker, camera, recogniser) with OK and [data]; returns what was started. */
    fun MainActivity.answerStartedActivity(data: Intent): Intent {
        val started = shadowOf(this).nextStartedActivityForResult.intent
        shadowOf(this).receiveResult(started, android.app.Activity.RESULT_OK, data)
        idle()
        return started
    }

    /** Opens settings and taps its row or switch [id], as a user does. */
    fun MainActivity.tapInSettings(id: Int) {
        navHost().navController.navigate(R.id.nav_settings)
        idle()
        findViewById<android.view.View>(id).performClick()
        idle()
    }

    /** Writes a note titled [title] in the editor and saves it, back on home. */
    fun MainActivity.storeNote(title: String) {
        openNewNote().apply { binding.noteTitle.setText(title); binding.noteSave.performClick() }
        settle()
    }
}
