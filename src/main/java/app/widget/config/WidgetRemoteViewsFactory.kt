/*
 * Backs a home-screen collection widget. It opens the notes database, reads the widget's saved
 * filter from shared preferences, and loads either the note list or one note with its checklist
 * into a cache. Loading starts in onCreate on an IO coroutine. The collectors then keep writing to
 * cache and scheduling reloads on the main thread as their flows emit. getCount and getViewAt read
 * items, not cache, and onDestroy cancels loading and empties items.
 */
package app.widget.config

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.cache2.BundleFactory
import app.cache2.MultiTypeListener
import app.notes.usecase.ActiveNoteDao
import app.notes.usecase.ImageFileDao
import app.notes.usecase.NoteQueryDao
import app.notes2.NoteMainModel
import com.notepad.color.note.keepnotes.onenote.R
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import srk.apps.llc.newnotepad.data.NotepadDB

class WidgetRemoteViewsFactory(
    applicationContext: Context,
) : RemoteViewsService.RemoteViewsFactory {

    /** Application context. */
    @JvmField
    val context: Context = applicationContext

    /** Snapshot list rendered by [getViewAt]. */
    @JvmField
    val items: ArrayList<NoteMainModel> = ArrayList()

    /** Items filled in by the collectors. */
    @JvmField
    val cache: ArrayList<NoteMainModel> = ArrayList()

    /** Active widget's filter id (-1 = all notes, -2 = pinned notes, otherwise a single note). */
    @JvmField
    var noteId: Long = -1L

    /**
     * Holds the coroutine started in onCreate. Cancelling it in onDestroy stops the flow
     * collection that loadData is suspended in.
     */
    private var loadJob: Job? = null

    // Database use cases.
    @JvmField
    val notesListUseCase: ActiveNoteDao

    @JvmField
    val noteByIdUseCase: NoteQueryDao

    @JvmField
    val checklistUseCase: NoteQueryDao

    @JvmField
    val firstImageUseCase: ImageFileDao

    /**
     * All four use cases wrap one MultiTypeListener over a single note DAO from the same database
     * instance.
     */
    init {
        // The database is opened in the constructor.
        val db = NotepadDB.getDatabase(applicationContext)

        val noteDao = db.noteDao()
        val reactive = MultiTypeListener(noteDao)

        this.notesListUseCase = ActiveNoteDao(reactive, 2)
        this.noteByIdUseCase = NoteQueryDao(reactive, 2)
        this.checklistUseCase = NoteQueryDao(reactive, 1)
        this.firstImageUseCase = ImageFileDao(reactive, 1)
    }

    override fun onCreate() {
        try {
            val ctx = context
            // Mode 0 is Context.MODE_PRIVATE. The file is named after the package, and the id
            // falls back to -1 (all notes) when nothing was saved.
            val prefs: SharedPreferences = ctx.getSharedPreferences(ctx.packageName, 0)
            this.noteId = prefs.getLong("widgetnoteid", -1L)
            // noteId must be read before this launch because loadData branches on it. The task
            // calls loadData and then updates on the main thread, but that update waits until
            // loadData's collection ends.
            loadJob = CoroutineScope(Dispatchers.IO).launch {
                InitialLoadTask(this@WidgetRemoteViewsFactory).load()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Does no work, so a data-change notification alone does not requery the database.
     */
    override fun onDataSetChanged() {
    }

    override fun onDestroy() {
        loadJob?.cancel()
        loadJob = null
        // Only the rendered snapshot is emptied here; cache keeps its rows.
        items.clear()
    }

    override fun getCount(): Int = items.size

    override fun getViewAt(position: Int): RemoteViews {
        val row = RemoteViews(context.packageName, R.layout.widget_list_item)
        try {
            val n = items
            // An image is drawn only when the flag is set and the image lookup has already filled
            // imagefile. Until then the image view is hidden.
            if (n[position].imageFlag && n[position].imagefile != null) {
                row.setViewVisibility(R.id.widget_image, View.VISIBLE)
                val opts = BitmapFactory.Options()
                val image = n[position].imagefile
                val path = image?.imagePath
                val bitmap = BitmapFactory.decodeFile(path!!, opts)
                val out = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 1, out)
                row.setImageViewBitmap(R.id.widget_image, bitmap)
            } else {
                row.setViewVisibility(R.id.widget_image, View.GONE)
            }

            // Checklist rows always have an empty title, so their title view is hidden.
            if (n[position].title != "") {
                row.setViewVisibility(R.id.widget_title, View.VISIBLE)
                row.setTextViewText(R.id.widget_title, n[position].title)
            } else {
                row.setViewVisibility(R.id.widget_title, View.GONE)
            }

            if (n[position].note != "") {
                row.setViewVisibility(R.id.widget_note, View.VISIBLE)
                // A note's body is stored as HTML; checklist items (-10, -11) hold plain text.
                val checklistItem = n[position].color == -10 || n[position].color == -11
                row.setTextViewText(
                    R.id.widget_note,
                    if (checklistItem) n[position].note else BundleFactory.toDisplayText(n[position].note)
                )
            } else {
                row.setViewVisibility(R.id.widget_note, View.GONE)
            }

            // Rows that are not checklist items show no checkbox drawable.
            if (n[position].color != -10 && n[position].color != -11) {
                row.setTextViewCompoundDrawablesRelative(R.id.widget_note, 0, 0, 0, 0)
            }
            val colorVal = n[position].color
            // Checked (-10) and unchecked (-11) rows get the matching checkbox at the start of the
            // note text. Any other color keeps the cleared drawables set above.
            when (colorVal) {
                -10 -> row.setTextViewCompoundDrawablesRelative(
                    R.id.widget_note, R.drawable.checkbox__check_small, 0, 0, 0
                )
                -11 -> row.setTextViewCompoundDrawablesRelative(
                    R.id.widget_note, R.drawable.checkbox_uncheck_small, 0, 0, 0
                )
            }

            // Each row fills in only its id under widget_note_id. Checklist rows put their item id
            // under the same key.
            row.setOnClickFillInIntent(
                R.id.widget_item_parent,
                Intent().putExtra("widget_note_id", n[position].id)
            )
        } catch (_: Exception) {
            // A row that fails to bind is returned as far as it got.
        }
        return row
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * Ids are positions and are declared unstable, so the host does not match rows by id across
     * reloads that shift them.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false

    // ---------------------------------------------------------------------
    // Data loading
    // ---------------------------------------------------------------------

    /**
     * Builds the in-memory snapshot of notes shown by the widget.
     *
     * @return The cache list.
     */
    suspend fun loadData(): ArrayList<NoteMainModel> {
        // -1 and -2 share the active-notes flow, and NoteListCollector filters by noteId. Any
        // other value is treated as the id of one note.
        when (noteId) {
            -1L, -2L -> {
                notesListUseCase
                    .observeActiveNotes()
                    .catch(FlowCatchHandler(0, null).asCatchAction())
                    .collect(NoteListCollector(this, kind = 0))
            }
            else -> {
                noteByIdUseCase
                    .observeNote(noteId)
                    .catch(FlowCatchHandler(1, null).asCatchAction())
                    .collect(NoteCollector(this))
            }
        }
        // Reached only after the collected flow completes, or after its catch handler ends it. The
        // returned list is the factory's own cache, not a copy.
        return cache
    }
}
