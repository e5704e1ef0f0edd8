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
import com.notepad.color.note.keepnotes.onenote.R
import app.cache2.MultiTypeListener
import app.click.DispatchingClickListener
import app.home.DialogActionClickListener
import app.home.NotesWidgetUpdater
import billing.BillingManager
import app.image.loader.ImageLoadListener
import app.notes.usecase.ActiveNoteDao
import app.notes.usecase.CheckListDao
import app.notes.usecase.ImageFileDao
import app.notes2.NoteMainModel
import app.widget.config.WidgetConfigClickListener
import srk.apps.llc.newnotepad.data.NotepadDB

/**
 * Launched by the widget host when a widget is placed. Placement completes only if RESULT_OK is
 * returned with the widget id.
 */
class WidgetConfigurationActivity : Activity(), ImageLoadListener {

    var widgetId = unsetWidgetId
    lateinit var repository: MultiTypeListener

    lateinit var noteSelector: ImageFileDao
    lateinit var noteFilter: CheckListDao

    val notes = ArrayList<NoteMainModel>()
    val selectedItems = ArrayList<NoteMainModel>()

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
        ActiveNoteDao(repository, 2)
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
            // The back control receives both panels so it can act on either one.
            findViewById<ImageView>(R.id.configure_back).setOnClickListener(
                DispatchingClickListener(
                    17,
                    configureSelections,
                    configureCustom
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
                DialogActionClickListener(
                    configureSelections,
                    configureCustom,
                    this,
                    6
                )
            )


        }


    }

    override fun onLoadStart(note: NoteMainModel) {
    }

    override fun onLoadSuccess(note: NoteMainModel) {
    }

    override fun onLoadFailure(note: NoteMainModel) {
    }

    override fun onLoadCancelled(note: NoteMainModel) {
    }

    override fun loadImageInto(note: NoteMainModel, id: Long, imageView: ImageView) {
        TODO("Not yet implemented")
    }

    override fun hasEntry(position: Int): Boolean {
        // Always reports that no entry exists.
        return false
    }

    /**
     * Used as the selection callback. The position indexes notes and must be within its bounds.
     * The chosen note id is stored under "widgetnoteid" in the package-named preferences before
     * the widget is redrawn.
     */
    override fun onProgressUpdate(position: Int, rowId: Long): Boolean {
        val myNoteId = notes[position].id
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
        return false
    }

    companion object {
        /**
         * Sentinel for a missing widget id extra, matching the value the host never assigns.
         */
        private const val unsetWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    }

}
