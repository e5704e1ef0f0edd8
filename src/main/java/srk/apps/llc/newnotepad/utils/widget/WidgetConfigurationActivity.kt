package srk.apps.llc.newnotepad.utils.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.notepad.color.note.keepnotes.onenote.R
import app.cache2.MultiTypeListener
import app.home.NotesWidgetUpdater
import app.billing2.BillingManager
import app.image.loader.ImageLoadListener
import app.notes.list2.PreferenceUtils
import app.notes.usecase.ActiveNoteDao
import app.notes.usecase.CheckListDao
import app.notes.usecase.ImageFileDao
import app.notes2.NoteMainModel
import app.notes.store.TypedFlowCollector
import app.widget.config.FlowCatchHandler
import app.widget.config.WidgetConfigClickListener
import app.widget.config.WidgetNoteAdapter
import app.widget.config.asCatchAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import srk.apps.llc.newnotepad.data.NotepadDB

/**
 * Launched by the widget host when a widget is placed. Placement completes only if RESULT_OK is
 * returned with the widget id.
 */
class WidgetConfigurationActivity : Activity(), ImageLoadListener {

    var widgetId = unsetWidgetId
    lateinit var repository: MultiTypeListener

    lateinit var notesListUseCase: ActiveNoteDao
    lateinit var noteSelector: ImageFileDao
    lateinit var noteFilter: CheckListDao

    /** Shows [notes], the list the user picks one note from. */
    lateinit var notesadapter: WidgetNoteAdapter

    val notes = ArrayList<NoteMainModel>()
    val selectedItems = ArrayList<NoteMainModel>()

    /** Runs the note list's collection, which lasts as long as the screen. */
    private val scope = MainScope()

    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget_configuration)
        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED)
        try {
            // A billing setup failure is only printed, so configuration still proceeds.
            BillingManager.setUpConnection(applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val dao = NotepadDB.getDatabase(applicationContext).noteDao()
        repository = MultiTypeListener(dao)
        notesListUseCase = ActiveNoteDao(repository, 2)
        noteSelector = ImageFileDao(
            repository,
            1
        )
        noteFilter = CheckListDao(
            repository,
            1
        )
        // This stays invalid when the intent has no extras. In that case no buttons are wired and
        // the result remains CANCELED.
        widgetId = unsetWidgetId
        val extras = intent.extras
        if (extras != null) {
            widgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                unsetWidgetId
            )

            // If they gave us an intent without the widget id, just bail.
            if (widgetId == unsetWidgetId) {
                // finish() only schedules the close, so the view setup below still runs.
                finish()
            }

            val configureSelections = findViewById<ConstraintLayout>(R.id.configure_types_selection)
            val configureCustom = findViewById<ConstraintLayout>(R.id.configure_custom_selection)

            // The screen starts on the type choices. The custom selection panel stays hidden until
            // it is requested.
            configureSelections.visibility = View.VISIBLE
            configureCustom.visibility = View.GONE

            findViewById<ImageView>(R.id.comfigure_nonotes_im)
            findViewById<TextView>(R.id.comfigure_nonotes_tv)

            findViewById<TextView>(R.id.configure_cancel).setOnClickListener(
                WidgetConfigClickListener(
                    this,
                    0
                )
            )
            findViewById<ImageView>(R.id.configure_back).setOnClickListener(
                WidgetConfigClickListener(
                    this,
                    4
                )
            )

            findViewById<TextView>(R.id.configure_allnotes).setOnClickListener(
                WidgetConfigClickListener(
                    this,
                    1
                )
            )

            findViewById<TextView>(R.id.configure_pinnednotes).setOnClickListener(
                WidgetConfigClickListener(
                    this,
                    2
                )
            )

            findViewById<TextView>(R.id.configure_selectnotes).setOnClickListener(
                WidgetConfigClickListener(
                    this,
                    3
                )
            )


        }


    }

    override fun toggleArchive(note: NoteMainModel) {
    }

    override fun toggleFavourite(note: NoteMainModel) {
    }

    override fun togglePin(note: NoteMainModel) {
    }

    override fun lockNote(note: NoteMainModel) {
    }

    override fun showNoteOptions(note: NoteMainModel, id: Long, imageView: ImageView) {
        TODO("Not yet implemented")
    }

    override fun onNoteLongClick(position: Int): Boolean {
        // Always reports that no entry exists.
        return false
    }

    /**
     * Used as the selection callback. The position indexes notes and must be within its bounds.
     */
    override fun onNoteClick(position: Int, rowId: Long): Boolean {
        saveWidgetChoice(notes[position].id)
        return false
    }

    /**
     * The choice (-1 all notes, -2 pinned notes, else a note id) is stored under "widgetnoteid"
     * in the package-named preferences, where the widget's list factory reads it, before the
     * widget is redrawn.
     */
    fun saveWidgetChoice(myNoteId: Long) {
        val prefs = getSharedPreferences(packageName, MODE_PRIVATE)
        // apply() updates the in-memory preferences immediately and writes to disk later, so reads
        // in this process that follow see the new id.
        prefs.edit().putLong("widgetnoteid", myNoteId).apply()
        val context = this
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(context.packageName, R.layout.notes_app_widget)
        NotesWidgetUpdater.updateWidgetViews(this, appWidgetManager, widgetId)
        val resultValue = Intent()
        // The host requires EXTRA_APPWIDGET_ID alongside RESULT_OK. Without it, the placement is
        // cancelled.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        setResult(RESULT_OK, resultValue)
        finish()
    }

    /** Back from the note list to the choices. */
    fun showTypeSelection() {
        findViewById<ConstraintLayout>(R.id.configure_types_selection).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.configure_custom_selection).visibility = View.GONE
    }

    /** Shows the note list; the first time, starts filling it from the notes. */
    fun showNoteSelection() {
        findViewById<ConstraintLayout>(R.id.configure_types_selection).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.configure_custom_selection).visibility = View.VISIBLE
        if (::notesadapter.isInitialized) return
        notesadapter = WidgetNoteAdapter(notes, this)
        val recyclerView = findViewById<RecyclerView>(R.id.widget_rv)
        // The "List" preference, which defaults to true, gives one column; otherwise there are two.
        recyclerView.layoutManager = StaggeredGridLayoutManager(
            if (PreferenceUtils.getBooleanPreference(this, 0, "List", true)) 1 else 2,
            StaggeredGridLayoutManager.VERTICAL
        )
        recyclerView.itemAnimator = null
        recyclerView.adapter = notesadapter
        scope.launch { loadWidgetNotes() }
    }

    /**
     * Each emission of the active notes replaces selectedItems, pinned notes first, then the
     * others, and the shown list (TypedFlowCollector); first images and checklists are filled in
     * by their loaders.
     */
    private suspend fun loadWidgetNotes() {
        val collector = TypedFlowCollector(this, 4)
        notesListUseCase.observeActiveNotes()
            .catch(FlowCatchHandler(3, null).asCatchAction())
            .collect { list ->
                collector.emit(list!!)
                // An empty list shows the placeholder instead.
                val empty = if (selectedItems.isEmpty()) View.VISIBLE else View.GONE
                findViewById<ImageView>(R.id.comfigure_nonotes_im).visibility = empty
                findViewById<TextView>(R.id.comfigure_nonotes_tv).visibility = empty
            }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Sentinel for a missing widget id extra, matching the value the host never assigns.
         */
        const val unsetWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    }

}
