/*
 * The note editor. onCreate reads the navigation arguments. onViewCreated wires the toolbar codes,
 * the three attachment lists, and the clipboard and keyboard watchers, and for a stored note it
 * starts observing the row, which DispatchLambda copies into the fields. Edits only change plain
 * fields (flags, style codes, the lists), and currentUpdate gathers them into one UpdateByID at
 * save time. A note that has no row yet is inserted through NoteFragmentCallback instead, and
 * showDuplicateDialog then adopts its new id. The companion holds the steps other classes call
 * with the fragment passed in, and many properties are second names for one backing field.
 */
package srk.apps.llc.newnotepad.presentation.screens.note

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.SeekBar
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener
import app.panel.clicks.NoteColorSheet
import app.binding.NoteEditorScreenBinding
import app.logging.DebugLog
import app.navigation.DispatchLambda
import app.notefont.NoteFontSheet
import app.notes.callbacks.KeyboardVisibilityListener
import app.notes.callbacks.ClipboardChangeListener
import app.notes.callbacks.ThemeClickListener
import app.notes.callbacks.FontItem
import app.notes.callbacks.NoteActionHandler
import app.notes.callbacks.NoteFragmentCallback
import app.notes.callbacks.NoteResultHandler
import app.notes.callbacks.ThemeItem
import app.notes.callbacks.AlarmChangeCoroutine2
import app.notes.callbacks.AudioDismissListener
import app.notes.callbacks.NoteActionRunnable
import app.notes.callbacks.NoteFocusListener
import app.notes.callbacks.NoteSaveCoroutine
import app.notes.callbacks.RecordPermissionAction
import app.notes.callbacks.RecordToggleAction
import app.notes.callbacks.SecondCameraPermissionClick
import app.notes.callbacks.ShowDatePickerAction
import app.notes.callbacks.ShowTimePickerAction
import app.home.NoteActionClickListener
import app.billing2.setThrottledClickListener
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.notepad.color.note.keepnotes.onenote.databinding.CameraPermissionDialogBinding
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as ActivityBase
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.MainActivity
import java.util.Calendar
import app.theme.NoteThemeSheet
import android.graphics.Color
import android.graphics.Paint
import app.notes.list2.HiltScreenFragment
import app.notes2.UpdateByID
import app.observe.LambdaObserver
import app.recording.list.DragListener
import app.recording.list.ItemListener
import app.recording.ui.AudioClickListener
import app.recording.ui.AudioViewHolder
import app.recording.ui.CheckListAdapter
import app.recording.ui.ImageAdapter
import app.recording.ui.RecordingAdapter
import checklist.CheckListLister
import com.notepad.color.note.keepnotes.onenote.R
import listeners.FontSheetListener
import listeners.ItemHost
import notes.model.Alarm
import notes.model.AudioFileEntity
import notes.model.ChecklistItem
import notes.model.ChecklistType
import notes.model.NoteImage
import recorder.WaveRecorder
import srk.apps.llc.newnotepad.presentation.screens.note.reminder.MyBroadcastReceiver
import srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM
import srk.apps.llc.newnotepad.utils.SaadTextView
import java.io.File
import java.util.Locale

/**
 * The note editor (nav destination noteFragment, layout note_fragment). HiltScreenFragment(4)
 * assigns [binding] on attach. The toolbar and menu run through NoteActionHandler, saving and the
 * attachment observers through NoteFragmentCallback; the note's row is copied in by
 * DispatchLambda's NoteRecord case.
 */
class NoteFragment : HiltScreenFragment(4), DragListener, ItemListener, ItemHost, CheckListLister, FontSheetListener {

    /**
     * These fields are static, so they outlive any one editor instance and are shared by every
     * NoteFragment and by the sketch screen.
     */
    companion object {
        /** The open note's images; the sketch screen adds to it and the savers read it. */
        @JvmField
        var attachedImages = ArrayList<NoteImage>()
        /**
         * Returns the same list object as attachedImages, not a copy, so changes through either
         * name are seen by both.
         */
        val images: ArrayList<NoteImage> get() = attachedImages

        /** true while the note can be edited, false in read mode. */
        @JvmField
        var isEditMode: Boolean? = false

        /** The editor on screen, or null. */
        @JvmField
        var instance: NoteFragment? = null

        /** Set once the first save of a session has been logged. */
        @JvmField
        var isViewActive = false

        /**
         * loadNote sets this to the loaded note's checklistType each time the row arrives.
         */
        @JvmField
        var currentListType: ChecklistType? = ChecklistType.CHECK_BOX

        /** The text colour of the last note loaded. */
        @JvmField
        var lastFontColor = 0

        /**
         * Posts the reminder for [noteId] at [timeMillis] to MyBroadcastReceiver. With a weekday
         * flagged it repeats daily and the receiver posts only on the flagged days.
         */
        @JvmStatic
        fun scheduleAlarm(fragment: NoteFragment, noteId: Long, timeMillis: Long) {
            // Falling back to the application context lets a reminder be posted after the fragment
            // has lost its context. With neither context available, nothing is scheduled.
            val context = fragment.context ?: fragment.appContext ?: return
            // A zero or negative time posts nothing and leaves hasReminder as it was.
            if (timeMillis <= 0L) return
            // With no Alarm on the fragment, a blank one is used; its seven day flags are all
            // false, so the reminder takes the one-shot branch below.
            val alarm = fragment.alarm ?: Alarm()
            val intent = Intent(context, MyBroadcastReceiver::class.java).apply {
                putExtra("alarmId", noteId)
                putExtra("title", fragment.binding.notetitle.text.toString())
                // A null or empty label falls back to the note's text, with markup removed by
                // Html.fromHtml.
                putExtra("phrase", alarm.label?.ifEmpty { null } ?: Html.fromHtml(fragment.binding.notenote.text.toString()).toString())
                // The day extras come from the monday…sunday getters, which read
                // isActive…isWeekly.
                putExtra("monday", alarm.monday)
                putExtra("tuesday", alarm.tuesday)
                putExtra("wednesday", alarm.wednesday)
                putExtra("thursday", alarm.thursday)
                putExtra("friday", alarm.friday)
                putExtra("saturday", alarm.saturday)
                putExtra("sunday", alarm.sunday)
            }
            // The request code is the note id, so each note has its own PendingIntent. Scheduling
            // the same note again replaces the earlier one, and FLAG_UPDATE_CURRENT refreshes its
            // extras. cancelAlarm finds it again by the same class and request code.
            val pending = PendingIntent.getBroadcast(
                context, noteId.toInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The reminder counts as weekly when any one of the seven days is flagged.
            val weekly = alarm.monday || alarm.tuesday || alarm.wednesday || alarm.thursday ||
                alarm.friday || alarm.saturday || alarm.sunday
            if (weekly) {
                // setRepeating fires daily from timeMillis on and is inexact. The receiver decides
                // from the day extras whether a given day posts anything.
                manager.setRepeating(AlarmManager.RTC_WAKEUP, timeMillis, AlarmManager.INTERVAL_DAY, pending)
            } else if (Build.VERSION.SDK_INT >= 31 && !manager.canScheduleExactAlarms()) {
                manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMillis, pending)
            } else {
                manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMillis, pending)
            }
            // Reached only after an alarm was handed to AlarmManager. The early returns above
            // leave the flag unchanged.
            fragment.hasReminder = true
        }

        /** Saves the note (insert or update) and leaves the editor. */
        @JvmStatic
        fun saveNote(fragment: NoteFragment) {
            // The save runs first, while the view and its fields still exist; leave then pops the
            // editor off the back stack.
            fragment.saveNoteData()
            fragment.leave()
        }

        /** Runs [action] after the click that asked for it (the duplicate path). */
        @JvmStatic
        fun runWhenIdle(fragment: NoteFragment, action: (String) -> Unit) {
            // The flag is set before the post so that showDuplicateDialog, if it runs in between,
            // treats the save as a duplicate. The action runs on a later main-loop pass and is
            // skipped once the fragment is no longer added.
            fragment.isDuplicating = true
            fragment.uiHandler.post { if (fragment.isAdded) action("duplicate") }
        }

        /** Tells the user the note was stored under [newId]; "view" opens that note. */
        @JvmStatic
        fun showDuplicateDialog(fragment: NoteFragment, newId: Long) {
            // A new note's reminder is posted once the note has its id, as the editor may be gone.
            if (!fragment.isDuplicating && fragment.hasReminder) fragment.alarm?.let { scheduleAlarm(fragment, newId, it.timeMillis) }
            // Two cases meet here. After a first save (isDuplicating false), the editor adopts
            // newId and no dialog is shown. After a duplicate, the id is left alone, the dialog is
            // shown, and the flag is cleared.
            fragment.uiHandler.post {
                if (!fragment.isDuplicating) {
                    // A first save: the editor now holds the stored note.
                    fragment.noteId = newId
                    fragment.isExistingNote = true
                    fragment.runWhenIdle = false
                }
                // Without a context, nothing below runs, including the reset of isDuplicating.
                val context = fragment.context ?: return@post
                val view = LayoutInflater.from(context).inflate(R.layout.dublicate_dialog, null)
                val dialog = AlertDialog.Builder(context, R.style.DuplicateDialogTheme).setView(view).create()
                view.findViewById<View>(R.id.cancelDuplicate).setOnClickListener { dialog.dismiss() }
                // The dialog's "view" button hands newId to NoteActionClickListener, which also
                // gets the dialog.
                view.findViewById<View>(R.id.viewDuplicate).setOnClickListener(NoteActionClickListener(fragment, newId, dialog))
                if (fragment.isDuplicating) dialog.show()
                fragment.isDuplicating = false
            }
        }

        /** Opens this app's page in the system settings (a permission was denied for good). */
        @JvmStatic
        fun openAppSettings(fragment: NoteFragment) {
            val context = fragment.context ?: return
            // Builds a "package:" URI from this app's package name, which opens the app's own
            // details page in the system settings.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            fragment.startActivity(intent)
        }

        /**
         * Opens the voice dialog on a new recording and starts it through RecordToggleAction, whose
         * play/pause button then pauses and resumes; Save keeps the recording, and closing the
         * dialog while it records asks first (AudioDismissListener).
         */
        @JvmStatic
        fun startOrPlayRecording(fragment: NoteFragment) {
            // The voice dialog opens only when the context is the Hilt fragment context wrapper
            // (imported as ActivityBase); for any other context the call does nothing.
            val activity = fragment.context as? ActivityBase ?: return
            // Uses app-specific external storage; when it is unavailable (getExternalFilesDir
            // returns null), internal filesDir is used instead.
            val dir = activity.getExternalFilesDir("Recordings") ?: activity.filesDir
            dir.mkdirs()
            // Each recording gets a new .wav path named by the current time in milliseconds, and a
            // new WaveRecorder writing to it.
            fragment.audioFilePath = File(dir, "${System.currentTimeMillis()}.wav").path
            fragment.waveRecorder = WaveRecorder(fragment.audioFilePath)
            // Recorder state changes go to NoteFragmentCallback kind 9, which matches them by
            // RecorderState ordinal.
            fragment.waveRecorder.onStateChangeListener = { NoteFragmentCallback(fragment, 9).invoke(it) }
            // A recording discarded from AudioDismissListener's popup leaves both set.
            fragment.isRecording = false
            fragment.isPaused = false
            val view = LayoutInflater.from(activity).inflate(R.layout.voice_note_dialog, null)
            val dialog = AlertDialog.Builder(activity).setView(view).create()
            fragment.myChronometer = view.findViewById(R.id.voice_chronometer)
            fragment.playPauseButton = view.findViewById(R.id.voice_play_pause)
            fragment.saveRecordingButton = view.findViewById(R.id.voice_save)
            // The toggle's BooleanRef starts as true and is shared by every play/pause tap and by
            // the toggle() call at the end of this method.
            val toggle = RecordToggleAction(Ref.BooleanRef().apply { element = true }, fragment,
                view.findViewById(R.id.voice_timer_hint), view.findViewById(R.id.voice_status), view.findViewById(R.id.voice_animation))
            fragment.playPauseButton.setOnClickListener { toggle() }
            fragment.saveRecordingButton.setOnClickListener {
                fragment.waveRecorder.stopRecording()
                fragment.myChronometer.stop()
                fragment.isRecording = false
                fragment.isPaused = false
                // Only Save adds the file to audioFiles, and it is stored with the note on the
                // next save.
                fragment.audioFiles.add(AudioFileEntity(audioUri = fragment.audioFilePath))
                fragment.refreshListVisibility()
                dialog.dismiss()
            }
            // The dismiss listener also runs after Save's dismiss. By then isRecording and
            // isPaused are already false.
            dialog.setOnDismissListener(AudioDismissListener(fragment, activity, dialog))
            dialog.show()
            // Called after show, so the recording starts as soon as the dialog opens, with no tap
            // needed.
            toggle()
        }

        @JvmStatic
        fun isTextBlank(editText: EditText): Boolean = editText.text.toString().isBlank()
    }

    lateinit var binding: NoteEditorScreenBinding
    fun binding() = binding
    /**
     * A Kotlin property named binding already produces a JVM getter called getBinding(), so this
     * function needs another JVM name to avoid the clash. The same holds for getNoteViewModel
     * below.
     */
    @JvmName("bindingOf")
    fun getBinding() = binding

    /**
     * The view model is scoped to this fragment, so it lives as long as the fragment, not just its
     * view.
     */
    private val noteVM: NoteVM by viewModels()
    val noteViewModel: NoteVM get() = noteVM
    fun noteViewModel() = noteVM
    @JvmName("noteViewModelOf")
    fun getNoteViewModel() = noteVM

    /** Editor-wide style state shared with the sheets. */
    class EditorViewModel : ViewModel() {
        var fontSize = 18
    }

    private val editorVM: EditorViewModel by viewModels()
    fun editorViewModel() = editorVM

    // Arguments.
    var noteId: Long? = -1L
    /**
     * onCreate copies this into noteId when neither noteID nor noteIdFromFavArch is in the
     * arguments.
     */
    var noteIdFromTrash: Long = -1L
    var noteIdFromFavArchive: Long = -1L
    var fromHome = false
    var tabName: String? = "All Notes"
    var isFromTrash = false
    // The tool home or a widget opened the editor for, as NoteActionRunnable's codes (1 record,
    // 2 gallery, 3 checklist); 0 once it has run.
    var startAction = 0
    /**
     * Reads and writes isFromTrash under another name; the two never differ.
     */
    var navigateFromTrash: Boolean get() = isFromTrash; set(value) { isFromTrash = value }
    var navigateFromArchive = false

    // The one click gate, under the names its callers use.
    var clickEnabled = true
    /**
     * For Java callers, the setter of isClickEnabled would be named setClickEnabled, the same as
     * clickEnabled's setter, so it is renamed. isPinned and pinned below have the same clash.
     */
    @set:JvmName("setIsClickEnabled")
    var isClickEnabled: Boolean get() = clickEnabled; set(value) { clickEnabled = value }
    var clickGuard: Boolean get() = clickEnabled; set(value) { clickEnabled = value }

    // Note flags.
    var pinned = false
    @set:JvmName("setIsPinned")
    var isPinned: Boolean get() = pinned; set(value) { pinned = value }
    var isLocked = false
    var lockedWithPin: Boolean get() = isLocked; set(value) { isLocked = value }
    var isFavorite = false
    var isArchived = false
    var isTrashed = false
    var hasReminder = false
    var reminderChanged = false
    var alarm: Alarm? = null
    /**
     * reminder and alarm are one field, so setting either one replaces the Alarm the scheduler and
     * the save read.
     */
    var reminder: Alarm? get() = alarm; set(value) { alarm = value }
    var isExistingNote = false
    var restoredFromTrash = false
    var recordLoaded = false

    // Editing state.
    var isModified = false
    var isSaved = false
    var isSketchMode = false
    var isActive = false
    var isLoaded = false
    var isReadyForUpdate = false
    var loadNoteById = false
    var dialogDismissed = false
    var isSaveSuppressed = false
    var isCategoryMenuOpen = false
    var isDraft = false
    var isDuplicating = false
    var noteType = "text"
    var checklistType: ChecklistType? = ChecklistType.CHECK_BOX

    // Style, as the note row stores it.
    var fontColor = 0
    /**
     * A colour code for applyNoteColors, where codes 0 and 1 resolve to the same theme colour.
     */
    var noteColor = 1
    var selectedFont = 0
    var selectedFontIndex: Int get() = selectedFont; set(value) { selectedFont = value }
    var fontSize = 18
    var fontSizeSp: Int get() = fontSize; set(value) { fontSize = value }
    var paperStyle = 0
    var noteThemeColorIndex: Int get() = paperStyle; set(value) { paperStyle = value }
    var alignment = 0
    var noteThemeLevel: Int get() = alignment; set(value) { alignment = value }
    var formatting = false
    var isDarkNoteTheme: Boolean get() = formatting; set(value) { formatting = value }
    var noteTextColorMode: Int get() = fontColor; set(value) { fontColor = value }
    var selectedColorIndex: Int get() = noteColor; set(value) { noteColor = value }
    var backgroundColor = 0
    /**
     * applyNoteColors posts the colour code here on each call, even when the code resolves to no
     * colour.
     */
    val colorLiveData = MutableLiveData<Int>()
    // The three style sheets (NoteActionHandler 10-12); each reports back through FontSheetListener.
    val noteBgBottomSheet = NoteColorSheet()
    val noteThemeBottomSheet = NoteThemeSheet()
    val noteFontsBottomSheet = NoteFontSheet()
    var isBoldOn = false
    var isItalicOn = false
    var isUnderlineOn = false
    var isStrikethroughOn = false
    var isHighlightOn = false
    var isBulletOn = false
    var isCheckboxOn = false
    var isTitleFocused = false
    var isNoteTextFocused = false
    var currentImagePosition = 0
    /**
     * Of these two codes, only speechRequestCode is checked in onActivityResult below.
     */
    val speechRequestCode = 100
    val pickImageRequestCode = 101

    /**
     * The category the category menu reads (before a change) and sets: the one the note is saved
     * under, as applyTextColor.
     */
    var applyFont: String
        get() = applyTextColor
        set(value) { applyTextColor = value }
    var galleryPermissionChecked = false

    /** The category the note is filed under. */
    var applyTextColor: String
        get() = tabName ?: "All Notes"
        set(value) { tabName = value }

    // Lists and adapters: checklist, images (companion), voice notes.
    val checklistItems = ArrayList<ChecklistItem>()
    /**
     * The same list as checklistItems, under the name its callers read.
     */
    val saveNote: ArrayList<ChecklistItem> get() = checklistItems
    val audioFiles = ArrayList<AudioFileEntity>()
    var checklistItemAdapter: CheckListAdapter? = null
    var audioAdapter: RecordingAdapter? = null
    var imageAdapter: ImageAdapter? = null
    lateinit var itemTouchHelper: ItemTouchHelper

    // Helpers.
    /** The application, for work that outlasts the editor (a new note's reminder). */
    var appContext: Context? = null
    val popupWindow = PopupWindow()
    /**
     * onDestroyView clears every callback and message on this handler. That drops queued
     * NoteActionRunnables, duplicate-dialog posts and playback updates together.
     */
    val uiHandler = Handler(Looper.getMainLooper())
    var pendingRunnable: Runnable? = null
    lateinit var gestureDetector: GestureDetector
    val permissionHelper: NoteFragment get() = this
    /**
     * Built on first use from binding, so it must not be touched before binding has been assigned.
     */
    val spotlight: Spotlight by lazy { Spotlight(binding.spotlightContainer) }
    var clipWatcher: ClipboardChangeListener? = null
    var keyboardWatcher: KeyboardVisibilityListener? = null

    /** The first-run hint over the editor, shown in spotlight_container. */
    class Spotlight(private val container: FrameLayout) {
        fun show() { container.visibility = View.VISIBLE }
        fun dismiss() { container.visibility = View.GONE }
    }

    fun requireSpotlight() = spotlight

    // Playback and recording.
    var mediaPlayer: MediaPlayer? = null
    var playPosition = 0
    var isPlaying = false
    var isRecording = false
    var isPaused = false
    var pausedOffset = 0L
    var audioFilePath = ""
    /**
     * Replaced by a new recorder for each recording, pointed at that recording's path.
     */
    var waveRecorder = WaveRecorder()
    lateinit var myChronometer: Chronometer
    lateinit var playPauseButton: ImageView
    val playpause: ImageView get() = playPauseButton
    lateinit var saveRecordingButton: View
    val save: View get() = saveRecordingButton
    var seekBarView: SeekBar? = null
    // The row bound to the player (AudioClickListener): its timer, its play/pause icon, its file.
    var timeTextView: SaadTextView? = null
    var playPauseIcon: ImageView? = null
    var currentPlayingPath: String? = null
    var seekPosition: Int get() = playPosition; set(value) { playPosition = value }
    // The names the older seek bar listeners (ui/note) read.
    var audioSeekPosition: Int get() = playPosition; set(value) { playPosition = value }
    /**
     * Despite the name, this reads and writes isPlaying.
     */
    var isAudioPaused: Boolean get() = isPlaying; set(value) { isPlaying = value }
    val handler: Handler get() = uiHandler
    val progressRunnable: Runnable? get() = pendingRunnable
    /**
     * The milliseconds are cut down to Int before formatting.
     */
    fun formatTime(millis: Long) = formatDuration(millis.toInt())
    // Recorder state from NoteFragmentCallback kind 9: recording started / running.
    var openAppSettings = false
    var startOrPlayRecording = false
    // true while the note has no row yet: the category menu then only changes the label.
    var runWhenIdle = false
    // Flipped on every lock attempt (NoteMenuActionLambda); the reminder flag is hasReminder.
    var showReminderDialog = false

    // Permission launchers: each asks for the permission its name says.
    val pickImages = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { NoteResultHandler(this, 0).onActivityResult(it) }
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { NoteResultHandler(this, 2).onActivityResult(it) }
    val audioPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { NoteResultHandler(this, 4).onActivityResult(it) }
    val notificationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { NoteResultHandler(this, 1).onActivityResult(it) }
    /**
     * On success, the photo is put at the front of the list, so the newest image shows first.
     * pendingPhoto is set by prepareCameraOpen just before the launch.
     */
    val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { ok ->
        if (ok == true) {
            attachedImages.add(0, NoteImage(pendingPhoto!!.path))
            refreshListVisibility()
        }
    }
    // The photo's file: images are kept as file paths (share and PDF export read them as files).
    private var pendingPhoto: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the arguments are read, so other classes can reach this editor from the
        // moment it is created.
        instance = this
        appContext = requireContext().applicationContext
        val args = arguments ?: Bundle()
        // The id comes from noteID, then from noteIdFromFavArch, then from noteIdFromTrash. For
        // example, with only noteIdFromTrash = 7 in the arguments, noteId becomes 7 and
        // isFromTrash becomes true.
        noteId = args.getLong("noteID", -1L)
        if (noteId == -1L) noteId = args.getLong("noteIdFromFavArch", -1L)
        noteIdFromTrash = args.getLong("noteIdFromTrash", -1L)
        if (noteId == -1L && noteIdFromTrash != -1L) noteId = noteIdFromTrash
        isFromTrash = noteIdFromTrash != -1L
        // Without an explicit editMode, a new note opens editable and a stored note opens in read
        // mode.
        isEditMode = args.getBoolean("editMode", noteId == -1L)
        isLocked = args.getBoolean("isLocked", false)
        fromHome = args.getBoolean("fromHome", false)
        isFavorite = args.getBoolean("isFav", false) || args.getBoolean("fromFav", false)
        isArchived = args.getBoolean("isArc", false) || args.getBoolean("fromArchive", false)
        navigateFromArchive = args.getBoolean("fromArchive", false)
        // Only the first flag that is set counts: audio wins over image, and image wins over
        // checklist.
        startAction = when {
            args.getBoolean("audioClicked", false) -> 1
            args.getBoolean("imageClicked", false) -> 2
            args.getBoolean("checklistClicked", false) -> 3
            else -> 0
        }
        tabName = args.getString("tabName") ?: args.getString("noteCategory")
            ?: args.getString("noteCategorySketch") ?: "All Notes"
        // These three flags follow from whether an id was passed. runWhenIdle marks a note that
        // has no row yet.
        isExistingNote = noteId != -1L
        runWhenIdle = !isExistingNote
        loadNoteById = isExistingNote
        // attachedImages is static, so it would still hold the previous note's images. It is kept
        // only when returning from the sketch screen, which adds to it.
        if (!args.getBoolean("fromSketch", false) && !isSketchMode) {
            attachedImages.clear()
        }
    }

    /**
     * binding is inflated once, when the fragment attaches. When the view is recreated, the same
     * root may still sit in its old parent, and a View can have only one parent, so it is detached
     * first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Until this is set, refreshListVisibility does nothing.
        isActive = true
        val context = requireContext()
        checklistItemAdapter = CheckListAdapter(context, checklistItems, this)
        binding.checklistRecyclerview.layoutManager = LinearLayoutManager(context)
        binding.checklistRecyclerview.adapter = checklistItemAdapter
        imageAdapter = ImageAdapter(this, context, attachedImages, this)
        binding.imagesRecyclerview.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.imagesRecyclerview.adapter = imageAdapter
        audioAdapter = RecordingAdapter(context, audioFiles, this)
        binding.audioRecyclerview.layoutManager = LinearLayoutManager(context)
        binding.audioRecyclerview.adapter = audioAdapter
        // Drag directions are LEFT or RIGHT and swipe directions are 0, so the horizontal image
        // row can be reordered by dragging but not dismissed by swiping.
        itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
        ) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                // Called once per cell crossed, so a drag over three cells makes three adjacent
                // swaps.
                java.util.Collections.swap(attachedImages, from.bindingAdapterPosition, to.bindingAdapterPosition)
                imageAdapter?.notifyItemMoved(from.bindingAdapterPosition, to.bindingAdapterPosition)
                isModified = true
                return true
            }

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {}
        })
        itemTouchHelper.attachToRecyclerView(binding.imagesRecyclerview)
        gestureDetector = GestureDetector(context, GestureDetector.SimpleOnGestureListener())

        // Toolbar and bottom bar, by NoteActionHandler's codes.
        val actions = listOf(
            binding.noteback to 0, binding.noteSave to 1, binding.noteEditmode to 2, binding.noteMore to 3,
            binding.noteCamera to 4, binding.noteGallery to 5, binding.noteSketch to 6, binding.noteRecordaudio to 7,
            binding.noteChecklist to 8, binding.speechToText to 9, binding.changeBg to 10, binding.noteThemes to 11,
            binding.noteFontStyles to 12
        )
        // Each tap builds a new NoteActionHandler with the button's code, from 0 for back to 12
        // for font styles.
        for ((button, code) in actions) button.setOnClickListener { NoteActionHandler(this, code).handleAction() }
        binding.changeCategory.setOnClickListener {
            // Categories load only on demand. The categories observer (NoteFragmentCallback kind
            // 6) gets isCategoryMenuOpen set beside them.
            isCategoryMenuOpen = true
            noteViewModel.loadCategories()
        }
        noteViewModel.categoriesLiveData.observe(viewLifecycleOwner, LambdaObserver(7, NoteFragmentCallback(this, 6)))
        binding.changeCategory.text = tabName
        // The paste chip takes the clipboard's text now and on each copy (ClipboardChangeListener),
        // shows with the keyboard (NoteFragmentCallback 7) and pastes into the focused field.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Called once right away, so the paste chip reflects what is already on the clipboard, not
        // only later copies.
        clipWatcher = ClipboardChangeListener(clipboard, this).also { it.onPrimaryClipChanged() }
        clipboard.addPrimaryClipChangedListener(clipWatcher)
        binding.clipBoardText.setOnClickListener(DispatchingClickListener(10, clipboard, this))
        keyboardWatcher = KeyboardVisibilityListener(NoteFragmentCallback(this, 7), binding.root)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardWatcher)
        // The keyboard's hide button; a note opened from the trash offers its recovery.
        binding.hideKeyboard.setOnClickListener(ThemeClickListener(this, 2))
        binding.tvrecover.visibility = if (isFromTrash) View.VISIBLE else View.GONE
        binding.tvrecover.setOnClickListener(ThemeClickListener(this, 1))
        // The images' and recordings' more/less toggles; which field has the focus.
        binding.imagesmore.setOnClickListener(ThemeClickListener(this, 3))
        binding.audiomore.setOnClickListener(ThemeClickListener(this, 4))
        binding.notenote.onFocusChangeListener = NoteFocusListener(this, 0)
        binding.notetitle.onFocusChangeListener = NoteFocusListener(this, 1)

        val id = noteId ?: -1L
        // The row is observed before applyEditMode and the list refresh run. Its fields arrive
        // later, in the observer.
        if (id != -1L) loadNote(id)
        applyEditMode()
        refreshListVisibility()
        showSpotlightIfNeeded()
        isLoaded = true
        // Posted so the tool runs after this setup has finished. Resetting startAction to 0 keeps
        // a recreated view from running it again.
        if (startAction != 0) uiHandler.post(NoteActionRunnable(this, startAction))
        startAction = 0
    }

    /** Observes note [id]; DispatchLambda copies its row and starts the attachment observers. */
    fun loadNote(id: Long) {
        noteId = id
        recordLoaded = false
        // The observer is tied to the view's lifecycle, and each change to the row copies it in
        // again. DispatchLambda also runs when the row is null, while the flags below are taken
        // only from a non-null row.
        noteViewModel.getNoteById(id).observe(viewLifecycleOwner, LambdaObserver(7) { record ->
            DispatchLambda(-1, this, id).invoke(record)
            if (record != null) {
                isLocked = record.isLocked
                isFavorite = record.favFlag
                isArchived = record.isArchived
                isTrashed = record.trashFlag
                hasReminder = record.alarmFlag
                /**
                 * A note stored without a checklist type is treated as a checkbox list.
                 */
                checklistType = record.checklistType ?: ChecklistType.CHECK_BOX
                currentListType = checklistType
                checklistItemAdapter?.setCheckBoxSwitch(checklistType == ChecklistType.CHECK_BOX)
                recordLoaded = true
            }
        })
    }

    /** The recognised speech (speechRequestCode) goes into the note's text at its cursor. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val spoken = data?.getStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (requestCode == speechRequestCode && resultCode == android.app.Activity.RESULT_OK && spoken != null) {
            // selectionStart is -1 when the field has no selection, and that is coerced to 0, so
            // the text then goes in at the start.
            binding.notenote.text.insert(binding.notenote.selectionStart.coerceAtLeast(0), spoken)
        }
    }

    override fun onDestroyView() {
        isActive = false
        // Both watchers outlive the view otherwise: the clipboard's and the window's.
        (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).removePrimaryClipChangedListener(clipWatcher)
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardWatcher)
        // An unfinished recording is stopped here, so it does not run on after the view is gone.
        if (isRecording) waveRecorder.stopRecording()
        mediaPlayer?.release()
        mediaPlayer = null
        // Clears every pending post on uiHandler, including playback progress updates, queued tool
        // actions and duplicate dialogs.
        uiHandler.removeCallbacksAndMessages(null)
        if (popupWindow.isShowing) popupWindow.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // A newer editor's onCreate may already have replaced instance, so it is cleared only
        // while it still points to this one.
        if (instance === this) instance = null
        super.onDestroy()
    }

    /** Shows the bars and makes the fields editable, or locks them in read mode. */
    fun applyEditMode() {
        // isEditMode is nullable, and null counts as read mode.
        val editable = isEditMode == true
        for (field in listOf(binding.notetitle, binding.notenote)) {
            field.isFocusable = editable
            field.isFocusableInTouchMode = editable
            field.isCursorVisible = editable
        }
        binding.noteBottomNavigation.visibility = if (editable) View.VISIBLE else View.GONE
        binding.noteSave.visibility = if (editable) View.VISIBLE else View.GONE
        binding.noteEditmode.visibility = if (editable) View.GONE else View.VISIBLE
        if (editable) binding.notenote.requestFocus()
    }

    /**
     * Opens the click gate again after a short pause. Its own handler and runnable: playback keeps
     * its progress updater in pendingRunnable and clears uiHandler's callbacks.
     */
    fun scheduleDelayedReset() {
        // Removing first keeps only one reset pending, and each call restarts the 500 ms wait.
        // Calls at 0 ms and 300 ms open the gate at 800 ms.
        resetHandler.removeCallbacks(clickReset)
        resetHandler.postDelayed(clickReset, 500)
    }
    private val resetHandler = Handler(Looper.getMainLooper())
    private val clickReset = Runnable { clickEnabled = true }

    /** Shows each attachment list only when it holds something, and refreshes its adapter. */
    fun refreshListVisibility() {
        // Skips all work while there is no view, before onViewCreated or after onDestroyView.
        if (!isActive) return
        binding.noteChecklistContainer.visibility = if (checklistItems.isNotEmpty()) View.VISIBLE else View.GONE
        binding.noteImagesContainer.visibility = if (attachedImages.isNotEmpty()) View.VISIBLE else View.GONE
        binding.noteAudioContainer.visibility = if (audioFiles.isNotEmpty()) View.VISIBLE else View.GONE
        checklistItemAdapter?.notifyDataSetChanged()
        imageAdapter?.notifyDataSetChanged()
        audioAdapter?.notifyDataSetChanged()
    }

    fun cancelAlarm() {
        val context = context ?: return
        val id = noteId ?: return
        val intent = Intent(context, MyBroadcastReceiver::class.java)
        // PendingIntents match on component and request code but not on extras, so this bare
        // intent finds the one scheduleAlarm posted for the same note. FLAG_NO_CREATE returns null
        // when none exists, and then there is nothing to cancel.
        val pending = PendingIntent.getBroadcast(
            context, id.toInt(), intent,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        ) ?: return
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pending)
        // The PendingIntent itself is also cancelled, so a later FLAG_NO_CREATE lookup for this
        // note finds nothing.
        pending.cancel()
    }

    /** The note row as the editor holds it now. */
    private fun currentUpdate(id: Long) = UpdateByID(
        id = id,
        title = binding.notetitle.text.toString(),
        note = Html.toHtml(binding.notenote.text, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL),
        isPinned = pinned,
        color = noteColor,
        imageFlag = attachedImages.isNotEmpty(),
        audioFlag = audioFiles.isNotEmpty(),
        checklistFlag = checklistItems.isNotEmpty(),
        alarmFlag = hasReminder,
        trashFlag = isTrashed,
        shouldLock = isLocked,
        checklistType = checklistType,
        favFlag = isFavorite,
        isArchived = isArchived,
        fontId = selectedFont,
        themeId = paperStyle,
        themeCategory = alignment,
        fontSize = fontSize,
        textColor = fontColor,
        isDarkTheme = formatting,
        myNoteCategory = tabName ?: "All Notes",
    )

    /** Stores the note: an update for an existing one, an insert (NoteFragmentCallback) else. */
    fun saveNoteData() {
        val id = noteId ?: -1L
        // An update needs both a stored id and isExistingNote; otherwise the note is inserted as
        // new.
        if (id != -1L && isExistingNote) {
            // The lists are passed as new ArrayLists, so later adds or removals in the editor do
            // not change what is being saved. The items themselves are the same objects. The Alarm
            // is passed only while hasReminder is true.
            noteViewModel.saveNote(
                currentUpdate(id), ArrayList(attachedImages), ArrayList(audioFiles),
                ArrayList(checklistItems), if (hasReminder) alarm else null
            )
            // Runs in lifecycleScope, so this work is cancelled if the fragment is destroyed
            // first.
            lifecycleScope.launch { AlarmChangeCoroutine2(this@NoteFragment)(this) }
        } else {
            NoteFragmentCallback(this, 11).invoke("save")
        }
        isSaved = true
        isModified = false
    }

    /**
     * The delete dialog's confirm: a stored note goes to the trash, or is removed when
     * "trashenabled" (default true) is off, as home's delete does. Then leaves.
     */
    fun saveOrDeleteNote() {
        val id = noteId ?: -1L
        // A note that was never stored has nothing to delete, and the editor simply leaves.
        if (id != -1L) {
            cancelAlarm()
            noteViewModel.deleteNote(id)
        }
        leave()
    }

    fun leave() {
        // Pops only while the editor is still the current destination, so a second call after
        // leaving does nothing.
        if (findNavController().currentDestination?.id == R.id.noteFragment) findNavController().popBackStack()
    }

    /** Opens the camera on a new file (the camera permission is held). */
    fun prepareCameraOpen() {
        val dir = requireContext().getExternalFilesDir("Camera") ?: requireContext().filesDir
        dir.mkdirs()
        val file = File(dir, "${System.currentTimeMillis()}.jpg")
        pendingPhoto = file
        // The content URI's authority is the package name, so a FileProvider must be declared
        // under that same authority.
        takePicture.launch(androidx.core.content.FileProvider.getUriForFile(requireContext(), requireContext().packageName, file))
    }

    fun openCamera() = prepareCameraOpen()

    /** Notification permission granted: go on to pick the reminder. */
    fun reminderAlarmSet() = showReminderDialog()

    fun showNoteCamDialog() = showCameraPermissionDeniedDialog()
    fun showNoteAudioDialog() = showAudioPermissionDeniedDialog()

    fun setReminderAt(timeMillis: Long) {
        // An existing Alarm is reused, so its weekday flags and label carry over to the new time.
        val current = alarm ?: Alarm()
        current.timeMillis = timeMillis
        current.isEnabled = true
        alarm = current
        hasReminder = true
        reminderChanged = true
        noteViewModel.alarmTime = timeMillis
        // A new note's reminder is posted once it is stored (showDuplicateDialog).
        if (isExistingNote) NoteSaveCoroutine(this).run()
    }

    /**
     * The reminder dialog: its date and time rows open the pickers (ShowDatePickerAction,
     * ShowTimePickerAction), which write the choice into the row and the refs; Done sets it.
     */
    fun showReminderDialog() {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.reminder_dialog, null)
        val dialog = AlertDialog.Builder(requireContext()).setView(view).create()
        val calendar = Calendar.getInstance()
        // Each IntRef starts at the current value of its calendar field. The pickers write into
        // these refs, and Done reads them back. MONTH is 0-based and is passed back unchanged.
        val (year, month, day, hour, minute) = listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE)
            .map { Ref.IntRef().apply { element = calendar.get(it) } }
        val dateView = view.findViewById<SaadTextView>(R.id.reminder_date)
        val timeView = view.findViewById<SaadTextView>(R.id.reminder_time)
        dateView.setThrottledClickListener(onClick = ShowDatePickerAction(this, dateView, year, month, day))
        timeView.setThrottledClickListener(onClick = ShowTimePickerAction(this, timeView, hour, minute))
        view.findViewById<View>(R.id.reminder_cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(R.id.reminder_done).setOnClickListener {
            // Seconds are set to 0, but milliseconds keep their value from when getInstance was
            // called.
            calendar.set(year.element, month.element, day.element, hour.element, minute.element, 0)
            setReminderAt(calendar.timeInMillis)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Below API 33, notifications need no runtime permission, so the check passes.
     */
    fun isNotificationPermissionGranted(): Boolean =
        Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED

    fun showNotificationDialog() {
        notificationLauncher.launch("android.permission.POST_NOTIFICATIONS")
    }

    fun showNotificationDeniedDialog() = showSettingsPrompt(R.string.add_reminder)
    /** The camera prompt again; its allow asks once more, or opens the settings (SecondCameraPermissionClick). */
    fun showCameraPermissionDeniedDialog() {
        val activity = activity ?: return
        val prompt = CameraPermissionDialogBinding.inflate(layoutInflater)
        val sheet = BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme)
        sheet.setContentView(prompt.root)
        sheet.show()
        // The count stored under "camerapercount" is handed to SecondCameraPermissionClick, which
        // uses it to choose between asking again and opening the settings.
        val count = Ref.IntRef().apply { element = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).getInt("camerapercount", 0) }
        prompt.allowBtn.setThrottledClickListener(onClick = SecondCameraPermissionClick(activity, sheet, count, this))
        prompt.denyBtn.setOnClickListener { sheet.dismiss() }
        prompt.btnCross.setOnClickListener { sheet.dismiss() }
    }
    fun showAudioPermissionDeniedDialog() = showSettingsPrompt(R.string.settings)

    fun showAudioPermissionDialog() {
        audioPermissionLauncher.launch("android.permission.RECORD_AUDIO")
    }

    private fun showSettingsPrompt(title: Int) {
        AlertDialog.Builder(requireContext()).setTitle(title)
            .setMessage("To enable the feature, you need to grant the permission manually from the app settings. Tap 'Settings' to open the app settings")
            .setPositiveButton(R.string.settings) { _, _ -> openAppSettings(this) }
            .setNegativeButton(R.string.cancel, null).show()
    }

    /**
     * Starts a voice note, asking for the microphone first when needed (RecordPermissionAction);
     * its callers have let the tap through the click gate.
     */
    fun showRecordAudioDialog(host: Context?) {
        // The BooleanRef starts as true.
        RecordPermissionAction(Ref.BooleanRef().apply { element = true }, this).invoke()
    }

    fun updateFavoriteLabel(favorite: Boolean, view: View) {
        (view as? android.widget.TextView)?.setText(if (favorite) R.string.unFavorite else R.string.favrouite)
    }

    fun updateArchiveLabel(archived: Boolean, view: View) {
        (view as? android.widget.TextView)?.setText(if (archived) R.string.unArchive else R.string.archive)
    }

    /**
     * The first-run hint, on the app run's first editor (until edit is tapped), while its "do not
     * show again" (DispatchingClickListener 11) has left "showspotlightagain" set.
     */
    fun showSpotlightIfNeeded() {
        val prefs = requireContext().getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE)
        // The hint shows only when both hold: it is the app's first launch, and
        // "showspotlightagain" is still true (its default). Otherwise it is hidden.
        if (MainActivity.isFirstLaunch && prefs.getBoolean("showspotlightagain", true)) spotlight.show() else spotlight.dismiss()
    }

    fun formatDuration(millis: Int): String {
        // For example, 125000 ms gives 125 s, shown as "02:05". Minutes are not capped at 59, so
        // 3700000 ms shows as "61:40".
        val seconds = millis / 1000
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)
    }

    fun log(message: String) = DebugLog.log(this, message)

    // Styling, applied from the fields DispatchLambda fills.
    fun applyNoteColors(color: Int, size: Int) {
        val value = android.util.TypedValue()
        // Indices 0 and 1 both hold mycolor1, so colour codes 0 and 1 give the same colour, and
        // code n from 1 to 10 gives mycolorn. Codes outside 0-10, or an attribute the theme does
        // not resolve, leave the background unchanged.
        val attrs = intArrayOf(R.attr.mycolor1, R.attr.mycolor1, R.attr.mycolor2, R.attr.mycolor3, R.attr.mycolor4,
            R.attr.mycolor5, R.attr.mycolor6, R.attr.mycolor7, R.attr.mycolor8, R.attr.mycolor9, R.attr.mycolor10)
        if (color in attrs.indices && requireContext().theme.resolveAttribute(attrs[color], value, true)) {
            backgroundColor = value.data
            binding.noteLayout.setBackgroundColor(backgroundColor)
        }
        colorLiveData.value = color
        binding.notenote.textSize = size.toFloat()
        // textSize sets the size in sp, so the title stays 4 sp larger than the body.
        binding.notetitle.textSize = size.toFloat() + 4f
    }

    fun applyEditorStyle() {
        val fonts = intArrayOf(R.font.urbanist, R.font.acme, R.font.arapey, R.font.felipa, R.font.karla, R.font.peasone, R.font.segmono)
        // selectedFont indexes these seven fonts. Any other value gives a null typeface, which is
        // the default font.
        val typeface: Typeface? = if (selectedFont in fonts.indices) ResourcesCompat.getFont(requireContext(), fonts[selectedFont]) else null
        binding.notenote.typeface = typeface
        // 0 means no chosen colour, so the colour set by the theme or by applyPaperStyle stays.
        if (fontColor != 0) binding.notenote.setTextColor(fontColor)
    }

    fun applyTitleStyle() {
        // Copies the body's typeface, so applyEditorStyle must run first.
        binding.notetitle.typeface = binding.notenote.typeface
        if (fontColor != 0) binding.notetitle.setTextColor(fontColor)
    }

    fun applyPaperStyle() {
        // paperStyle holds a drawable resource id, as set by onThemeSelected, and 0 means none.
        if (paperStyle != 0) binding.noteLayout.setBackgroundResource(paperStyle)
        val dark = formatting
        val color = ContextCompat.getColor(requireContext(), if (dark) R.color.white else R.color.black)
        // Theme text colour applies only when no text colour was chosen: white on a dark theme,
        // black otherwise.
        if (fontColor == 0) {
            binding.notenote.setTextColor(color)
            binding.notetitle.setTextColor(color)
        }
    }

    // ItemHost: the voice-note rows play, pause and delete through AudioClickListener.
    override fun onPlayItem(position: Int, holder: AudioViewHolder) {
        val adapter = audioAdapter ?: return
        // One MediaPlayer is created on the first tap and then reused. AudioClickListener kind 0
        // plays the row, and kind 1 below deletes it.
        if (mediaPlayer == null) mediaPlayer = MediaPlayer()
        AudioClickListener(adapter, position, holder, 0).onClick(holder.playPause)
    }

    override fun onDeleteItem(position: Int, holder: AudioViewHolder) {
        val adapter = audioAdapter ?: return
        if (mediaPlayer == null) mediaPlayer = MediaPlayer()
        // Comparing the size before and after marks the note modified only when a file was
        // actually removed.
        val count = audioFiles.size
        AudioClickListener(adapter, position, holder, 1).onClick(holder.cross)
        if (audioFiles.size != count) isModified = true
    }

    // FontSheetListener: what the style sheets chose.
    override fun onFontSelectionChanged(fontId: Int, fontList: ArrayList<FontItem>) {
        selectedFont = fontId
        isModified = true
        applyEditorStyle()
        applyTitleStyle()
    }

    override fun onStyleSaved(
        bold: Boolean, italic: Boolean, underline: Boolean, strikethrough: Boolean,
        bulleted: Boolean, numbered: Boolean, fontSize: Int, textColor: Int
    ) {
        isBoldOn = bold
        isItalicOn = italic
        isUnderlineOn = underline
        isStrikethroughOn = strikethrough
        isBulletOn = bulleted
        this.fontSize = fontSize
        // The sheet's colour codes: 1 yellow, 2 green, 3 blue, 4 red, 5 black; others keep the theme's.
        fontColor = when (textColor) {
            1 -> ContextCompat.getColor(requireContext(), R.color.Yellow)
            2 -> Color.GREEN
            3 -> Color.BLUE
            4 -> Color.RED
            5 -> Color.BLACK
            else -> fontColor
        }
        isModified = true
        applyEditorStyle()
        // Builds the typeface style from the flags: bold and italic together give BOLD or ITALIC,
        // and neither gives 0, meaning normal.
        val style = (if (bold) Typeface.BOLD else 0) or (if (italic) Typeface.ITALIC else 0)
        binding.notenote.setTypeface(binding.notenote.typeface, style)
        // Clears both the underline and strike-through bits, then sets only the chosen ones, so
        // turning one off really removes it. Other paint flags are kept.
        binding.notenote.paintFlags = (binding.notenote.paintFlags and
                (Paint.UNDERLINE_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG).inv()) or
                (if (underline) Paint.UNDERLINE_TEXT_FLAG else 0) or
                (if (strikethrough) Paint.STRIKE_THRU_TEXT_FLAG else 0)
        // Applied after applyEditorStyle. Only the body gets the sheet's size here; the title's
        // size is not touched.
        binding.notenote.textSize = fontSize.toFloat()
        applyTitleStyle()
    }

    override fun onThemeSelected(themeItem: ThemeItem) {
        paperStyle = themeItem.imageResourceId
        formatting = themeItem.isDarkTheme
        isModified = true
        binding.noteLayout.setBackgroundResource(themeItem.imageResourceId)
        // A resource id of 0 clears the background, so the solid colour from the last
        // applyNoteColors is put back.
        if (themeItem.imageResourceId == 0) binding.noteLayout.setBackgroundColor(backgroundColor)
        applyPaperStyle()
    }

    override fun onModeSelected(mode: Int) {
        noteColor = mode
        isModified = true
        // Applies the colour with the current fontSize, which also resets the body and title text
        // sizes.
        applyNoteColors(mode, fontSize)
    }
}

