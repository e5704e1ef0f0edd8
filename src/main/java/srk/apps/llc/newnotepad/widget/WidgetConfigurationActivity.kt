/*
 * Lets the user choose what a newly placed notes widget shows, then reports that choice to the
 * widget host. onCreate marks the result as cancelled, reads the widget id from the launching
 * intent, and wires a type-choice panel and a note-list panel. Picking a type or tapping a note
 * stores a value under widgetnoteid in the package-named preferences, calls WidgetUpdater.update
 * for this widget, and finishes with RESULT_OK carrying the id. The stored value is -2 from
 * configure_allnotes, -1 from configure_pinnednotes, or the tapped note's id. The note list comes
 * from NoteViewModel.notes through loadWidgetNotes.
 */
package srk.apps.llc.newnotepad.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.notepad.color.note.keepnotes.onenote.R
import adapters.WidgetNoteAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import listeners.SelectionListener
import model.TrashNote
import app.notes.list2.PreferenceUtils
import startup.AppInitializer
import updates.WidgetUpdater
import viewmodel.NoteViewModel

class WidgetConfigurationActivity : Activity(), SelectionListener {

    private lateinit var adapter: WidgetNoteAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyImage: ImageView
    private lateinit var emptyText: TextView
    /**
     * Stays INVALID_APPWIDGET_ID when the intent has no extras; every widget update and result
     * intent uses this value.
     */
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    private val notesLazy = lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application) }
    /**
     * Created directly by the application factory on first use of notesViewModel, not through a
     * ViewModelProvider, so it is not kept in a ViewModelStore.
     */
    private val viewModelLazy = lazy { notesLazy.value.create(NoteViewModel::class.java) }
    private val notesViewModel: NoteViewModel
        get() = viewModelLazy.value
    /**
     * Backing list of the adapter; onNoteClick reads the clicked note from it by position.
     */
    private val noteItems = ArrayList<TrashNote>()
    /**
     * Refilled by loadWidgetNotes and returned as is, so the caller receives this same list
     * object.
     */
    private val notedata = ArrayList<TrashNote>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget_configuration)
        // Set first so that leaving without a choice reports a cancelled configuration to the
        // widget host.
        setResult(RESULT_CANCELED)
        // Failures while constructing AppInitializer are printed and ignored, so the screen still
        // opens.
        try {
            val applicationContext = this.applicationContext
            AppInitializer(applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
        val extras = intent.extras
        // All views are wired only when the intent carries extras.
        if (extras != null) {
            appWidgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )

            // A missing or invalid id finishes the activity with the cancelled result.
            if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                finish()
            }



            val typelayout : ConstraintLayout = findViewById(R.id.configure_types_selection)
            val customization : ConstraintLayout = findViewById(R.id.configure_custom_selection)

            // The type choice is shown first; the back view returns to it from the note list.
            typelayout.visibility = View.VISIBLE
            customization.visibility = View.GONE

            emptyImage = findViewById(R.id.comfigure_nonotes_im)
            emptyText = findViewById(R.id.comfigure_nonotes_tv)

            val cancel : TextView = findViewById(R.id.configure_cancel)
            cancel.setOnClickListener {
               finish()
            }

            val back : ImageView = findViewById(R.id.configure_back)
            back.setOnClickListener {
                typelayout.visibility = View.VISIBLE
                customization.visibility = View.GONE
            }

            val pinnednotesbtn : TextView = findViewById(R.id.configure_allnotes)
            pinnednotesbtn.setOnClickListener {
               applySelectionType(2)
            }

            val allnotesbtn : TextView = findViewById(R.id.configure_pinnednotes)
            allnotesbtn.setOnClickListener {
                applySelectionType(1)
            }

            val selectnotes : TextView = findViewById(R.id.configure_selectnotes)
            selectnotes.setOnClickListener {
               typelayout.visibility = View.GONE
                customization.visibility = View.VISIBLE
                // Runs on the main dispatcher, so the suspending collection does not block the
                // thread and the views are updated on it once loading returns.
                CoroutineScope(Dispatchers.Main).launch {
                    val unpinnedNotes = loadWidgetNotes()

                    // An empty result only shows the empty image and text; any list already shown
                    // stays as it was.
                    if (unpinnedNotes.isEmpty()){
                        emptyImage.visibility = View.VISIBLE
                        emptyText.visibility = View.VISIBLE

                    }
                    else {
                        emptyImage.visibility = View.GONE
                        emptyText.visibility = View.GONE

                        // Copied into noteItems so that click positions index the same list the
                        // adapter shows.
                        noteItems.clear()
                        noteItems.addAll(unpinnedNotes)
                        adapter = WidgetNoteAdapter(noteItems, this@WidgetConfigurationActivity)


                        recyclerView = findViewById(R.id.widget_rv)
                        // Uses one column when the List preference is true, which is its default,
                        // and two columns otherwise.
                        recyclerView.layoutManager = StaggeredGridLayoutManager(if (PreferenceUtils.getBooleanPreference(this@WidgetConfigurationActivity,
                                0, "List", true)) 1 else 2, StaggeredGridLayoutManager.VERTICAL)
                        recyclerView.setHasFixedSize(true)
                        recyclerView.itemAnimator = null
                        recyclerView.adapter = adapter
                    }
                }

            }
        }

    }


    private fun applySelectionType(type : Int){
        // Type 2 stores -2 and type 1 stores -1; any other value stores nothing before the update.
        when(type){

            2 -> {
                val prefs = getSharedPreferences(packageName, MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putLong("widgetnoteid", -2L)
                editor.apply()
            }
            1 ->{
                val prefs = getSharedPreferences(packageName, MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putLong("widgetnoteid", -1L)
                editor.apply()
            }
        }
        val appWidgetManager = AppWidgetManager.getInstance(this@WidgetConfigurationActivity)
        val rv = RemoteViews(this@WidgetConfigurationActivity.packageName, R.layout.notes_app_widget)
        // apply changes the in-memory preferences at once, even before the disk write finishes.
        WidgetUpdater.update(this@WidgetConfigurationActivity,appWidgetManager,appWidgetId)
        val resultValue = Intent()
        // The widget host reads EXTRA_APPWIDGET_ID from the RESULT_OK intent to know which widget
        // was configured.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_OK, resultValue)
        finish()

    }

    override fun onNoteClick(position: Int, noteId: Long): Boolean {
        // The stored id comes from noteItems at position. The method then follows the same store,
        // update and finish steps as applySelectionType and returns false.
        val selectedNoteId = noteItems[position].id
        val prefs = getSharedPreferences(packageName, MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putLong("widgetnoteid", selectedNoteId)
        editor.apply()
        val appWidgetManager = AppWidgetManager.getInstance(this@WidgetConfigurationActivity)
        val rv = RemoteViews(this@WidgetConfigurationActivity.packageName, R.layout.notes_app_widget)
        WidgetUpdater.update(this@WidgetConfigurationActivity,appWidgetManager,appWidgetId)
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_OK, resultValue)
        finish()
        return false
    }

    override fun onItemLongClick(position: Int): Boolean {
       return false
    }

    override fun onNoteChecked(note: TrashNote) {
      // Not used in this context
    }

    override fun onNoteDeleted(note: TrashNote) {
        // Not used in this context
    }

    override fun onNoteRestored(note: TrashNote) {
        // Not used in this context
    }

    override fun onNoteEdited(note: TrashNote) {
        // Not used in this context
    }


    /**
     * Collects NoteViewModel.notes() and replaces notedata with each emitted list, turning a null
     * list into an empty one. Errors are printed and end the collection. It returns only after the
     * flow completes, holding the last emission.
     */
    suspend fun loadWidgetNotes(): ArrayList<TrashNote> {

        val noteFlow = notesViewModel.notes()

        Log.d("widgetList", "getNoteDataForHomeFragment: $noteFlow")
        noteFlow.catch { exception -> exception.printStackTrace() }.collect { notesList ->
            notedata.clear()
            notedata.addAll(notesList.orEmpty())
        }
        Log.d("widgetList", " modellist unpinned : $notedata")
        return notedata
    }

}
