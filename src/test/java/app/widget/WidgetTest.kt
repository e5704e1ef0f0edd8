/*
 * Tests the app's home-screen widgets: the list widget's remote-views factory, the configuration
 * activity that picks a note, and the shortcut widget's broadcasts that start MainActivity with a
 * tool flag. Each test writes notes through the shared database on a worker thread and joins that
 * thread before reading. The widget's choice is passed through the "widgetnoteid" key in the
 * package-named shared preferences. rowsFor writes that key before it builds a new factory, and
 * the factory field keeps the last one built so a test can read its rows or views afterwards.
 * Before every test, setUp binds Room's invalidation service and clears the database singleton.
 */
package app.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.widget.config.WidgetRemoteViewsFactory
import com.notepad.color.note.keepnotes.onenote.R
import notes.model.NoteRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.TestHost
import srk.apps.llc.newnotepad.TestHost.awaitDestination
import srk.apps.llc.newnotepad.TestHost.destination
import srk.apps.llc.newnotepad.TestHost.shownEditor
import srk.apps.llc.newnotepad.TestHost.shownTitles
import srk.apps.llc.newnotepad.data.NotepadDB
import srk.apps.llc.newnotepad.utils.widget.NoteShortcutAppWidget
import srk.apps.llc.newnotepad.utils.widget.NotesAppWidget
import srk.apps.llc.newnotepad.utils.widget.WidgetConfigurationActivity
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestHost.bindInvalidationService()
        // The process-wide database may still hold an earlier test's files.
        NotepadDB.instance = null
    }

    /**
     * Only rowsFor sets this field, so reading it before any rowsFor call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var factory: WidgetRemoteViewsFactory

    /** The list widget's rows for a "widgetnoteid" choice, as its factory loads them. */
    private fun rowsFor(choice: Long): List<String> {
        // commit writes the choice synchronously, so the factory created next reads the new value.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putLong("widgetnoteid", choice).commit()
        factory = WidgetRemoteViewsFactory(app)
        factory.onCreate()
        // The rows arrive one by one on the main thread: read until they stop changing.
        val deadline = System.currentTimeMillis() + 10_000
        var titles = emptyList<String>()
        var steady = 0
        // The loop stops after five equal non-empty reads in a row (about half a second) or at the
        // ten-second deadline. An empty list never counts as steady, so a choice that yields no
        // rows runs until the deadline.
        while (System.currentTimeMillis() < deadline && steady < 5) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            // The titles are sorted so that the order in which rows arrive does not affect the
            // comparison.
            val now = (0 until factory.count).map { factory.items[it].title }.sorted()
            steady = if (now == titles && now.isNotEmpty()) steady + 1 else 0
            titles = now
        }
        return titles
    }

    @Test
    fun listWidgetShowsAllPinnedOrOneNoteAsConfigured() {
        val dao = NotepadDB.getDatabase(app).noteDao()
        var ids = listOf<Long>()
        thread {
            ids = listOf(
                dao.insertNote(NoteRecord(title = "pinned", pinned = true)),
                // The body as the editor stores it.
                dao.insertNote(NoteRecord(title = "plain", note = Html.toHtml(SpannableString("rice"), Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL))),
                dao.insertNote(NoteRecord(title = "trashed", trashFlag = true))
            )
        }.join()

        // The expectations are that -1 lists every note not in the trash, -2 only the pinned one,
        // and a note id only that note. The trashed note appears in none of them.
        assertEquals(listOf("pinned", "plain"), rowsFor(-1L))
        assertEquals(listOf("pinned"), rowsFor(-2L))
        assertEquals(listOf("plain"), rowsFor(ids[1]))
        // getViewAt gives RemoteViews, and apply inflates them into a real view so the row's text
        // can be read. The factory here is the one built for ids[1], the "plain" note.
        val row = factory.getViewAt(0).apply(app, FrameLayout(app))
        // trim drops whitespace around the text that the row shows from the stored HTML body.
        assertEquals("rice", row.findViewById<TextView>(R.id.widget_note).text.toString().trim())
    }

    @Test
    fun aOneNoteWidgetKeepsOneRowWhenNotesAreWritten() {
        val dao = NotepadDB.getDatabase(app).noteDao()
        var id = 0L
        thread { id = dao.insertNote(NoteRecord(title = "solo")) }.join()
        assertEquals(listOf("solo"), rowsFor(id))
        thread { dao.insertNote(NoteRecord(title = "other")) }.join()
        // Twenty rounds of 100 ms sleeps and main-looper idles give the factory about two seconds
        // to react to the new write.
        repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        // These titles are read unsorted: exactly one row, the chosen note, must remain.
        assertEquals(listOf("solo"), (0 until factory.count).map { factory.items[it].title })
    }

    @Test
    fun theConfigurationScreenStoresTheNotePickedForTheWidget() {
        var id = 0L
        // run returns the value of its last expression, so id is the id of the second note, "two".
        thread { id = NotepadDB.getDatabase(app).noteDao().run { insertNote(NoteRecord(title = "one", note = "a")); insertNote(NoteRecord(title = "two", note = Html.toHtml(SpannableString("b"), Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL))) } }.join()
        // The shadow widget manager creates a widget id bound to the list provider and its layout.
        val widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(NotesAppWidget::class.java, R.layout.notes_app_widget)
        val screen = Robolectric.buildActivity(WidgetConfigurationActivity::class.java,
            Intent(app, WidgetConfigurationActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget)).setup().get()
        screen.findViewById<View>(R.id.configure_selectnotes).performClick()
        val rows = screen.findViewById<RecyclerView>(R.id.widget_rv)
        // This waits up to 40 rounds of 50 ms for at least two rows, because child 1 is read next.
        repeat(40) { if (rows.childCount < 2) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals("b", rows.getChildAt(1).findViewById<TextView>(R.id.widget_note).text.toString().trim())
        rows.getChildAt(1).performClick()
        // Tapping the second row must finish the screen with RESULT_OK and store that note's id as
        // the widget's choice.
        assertEquals(Activity.RESULT_OK to id, shadowOf(screen).resultCode to app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getLong("widgetnoteid", 0))
    }

    @Test
    fun shortcutButtonsOpenTheAppWithTheirTool() {
        // Each entry maps a broadcast action's suffix to the boolean extra the started activity
        // should carry.
        val tools = mapOf("gallery" to "widget_gallery", "sketch" to "widget_sketch", "checkList" to "widget_checklist",
            "audio" to "widget_audio", "blank" to "widget_blank")
        val started = tools.map { (action, extra) ->
            NoteShortcutAppWidget().onReceive(app, Intent("com.notepadfree.photonotes.voicenotes.checklist.widget.$action"))
            shadowOf(app).nextStartedActivity.also {
                assertEquals(MainActivity::class.java.name, it.component!!.className)
                assertTrue(extra, it.getBooleanExtra(extra, false))
                // The only extra on the started intent is the tool's flag.
                assertEquals(1, it.extras!!.size())
            }
        }
        // The app started by the checklist button opens the editor on a new checklist, its first row empty.
        val activity = TestHost.start("firstopen" to false, intent = started[2])
        val editor = activity.shownEditor().binding
        assertEquals(listOf(R.id.noteFragment, View.VISIBLE, ""), listOf(activity.destination(), editor.noteChecklistContainer.visibility,
            editor.checklistRecyclerview.getChildAt(0).findViewById<android.widget.EditText>(R.id.tv_listItem).text.toString()))
        TestHost.finish()
    }

    @Test
    fun aNoteSavedFromTheBlankNoteButtonIsListedOnHome() {
        NoteShortcutAppWidget().onReceive(app, Intent("com.notepadfree.photonotes.voicenotes.checklist.widget.blank"))
        // The activity starts from the intent that the blank-note broadcast just started.
        val activity = TestHost.start("firstopen" to false, intent = shadowOf(app).nextStartedActivity)
        activity.shownEditor().binding.apply { noteTitle.setText("Call the vet"); noteSave.performClick() }
        // Home is made again after the save: the button's flag has been read once and opens no second editor.
        assertEquals(R.id.nav_home to listOf("Call the vet"), activity.awaitDestination(R.id.nav_home) to activity.shownTitles())
        TestHost.finish()
    }
}
