/*
 * Drives the note editor inside a Robolectric-hosted MainActivity, each test beginning with
 * TestHost.start and ending with TestHost.finish. A test reaches the editor in one of three ways:
 * from a new note, from one of home's floating buttons, or by storing a note and opening its home
 * card. It then taps the editor's views, answers the dialogs, sheets and started activities they
 * open, and saves back to home. Results are read from the lists on home, archive and trash, from
 * ScreenDump lines of the view tree, from files written to the cache, or from shadowed services
 * such as the alarm manager and media player. The private helpers build on each other:
 * tapMenuRowOfAStoredNote stores a note, opens the first home card and taps an editor menu row.
 */
package srk.apps.llc.newnotepad

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.view.MotionEvent
import com.notepad.color.note.keepnotes.onenote.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowPopupMenu
import srk.apps.llc.newnotepad.TestHost.answerStartedActivity
import srk.apps.llc.newnotepad.TestHost.destination
import srk.apps.llc.newnotepad.TestHost.navHost
import srk.apps.llc.newnotepad.TestHost.openNewNote
import srk.apps.llc.newnotepad.TestHost.shownEditor
import srk.apps.llc.newnotepad.TestHost.shownTitles
import srk.apps.llc.newnotepad.TestHost.storeNote
import srk.apps.llc.newnotepad.TestHost.titlesOn
import srk.apps.llc.newnotepad.presentation.screens.home.HomeCategoriesFragment
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import java.io.File

/** The note editor as home opens it: a written note is saved and listed on home, an empty one is not; its attachments, sheets and sharing. */
@RunWith(RobolectricTestRunner::class)
class EditorTest {
    /**
     * JUnit runs this after every test, passing or failing, so it pairs with the TestHost.start
     * that each test calls first.
     */
    @After
    fun tearDown() = TestHost.finish()

    @Test
    fun aWrittenNoteIsSavedAndListedOnHome() {
        val activity = TestHost.start("firstopen" to false)
        // Only the title is typed, and that is enough for the save to go through, unlike
        // anEmptyNoteIsNotSaved where nothing is written.
        val editor = activity.openNewNote()
        editor.binding.noteTitle.setText("Shopping list")
        activity.saveBackToHome(editor)
        // Home lists exactly one title, so the save made one row and no duplicate.
        assertEquals(listOf("Shopping list"), activity.shownTitles())
    }

    /** Opens the editor's menu and taps [row] of it. */
    private fun NoteFragment.tapMenuRow(row: Int) {
        // The rows are found through popupWindow's content view and not through the activity,
        // because a popup menu lives in a window of its own.
        binding.noteMore.performClick()
        TestHost.idle()
        popupWindow.contentView.findViewById<android.view.View>(row).performClick()
        TestHost.idle()
    }

    /** Saves the editor's note and checks that the editor has gone back to home. */
    private fun MainActivity.saveBackToHome(editor: NoteFragment) {
        // The destination check makes a save that leaves the editor open fail here, before a
        // caller's list assertion could give a misleading message.
        editor.binding.noteSave.performClick()
        TestHost.settle()
        assertEquals(R.id.nav_home, destination())
    }

    /** Opens the first note card on home in the editor. */
    private fun MainActivity.openFirstNoteOnHome(): NoteFragment {
        // findViewById returns the first view with this id in the tree, so callers either store a
        // single note or want the one they just saved.
        findViewById<android.view.View>(R.id.parent).performClick()
        TestHost.idle()
        return shownEditor()
    }

    /** Saves a note titled [title], opens it again from home and taps [row] of the editor's menu. */
    private fun MainActivity.tapMenuRowOfAStoredNote(title: String, row: Int): NoteFragment {
        storeNote(title)
        // apply returns the editor itself, so callers can keep using its binding after the menu
        // row has been tapped.
        return openFirstNoteOnHome().apply { tapMenuRow(row) }
    }

    @Test
    fun aNoteDeletedInTheEditorGoesToTheTrash() {
        val activity = TestHost.start("firstopen" to false)
        activity.tapMenuRowOfAStoredNote("Old list", R.id.note_delete)
        // Deleting asks for confirmation, and only the dialog's delete button goes on to remove
        // the note.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.delete_note_btn).performClick()
        TestHost.idle()
        // The title is matched inside quotes so it counts only as a shown text value, not as part
        // of some other word in the dump.
        assertTrue(ScreenDump.lines(activity).none { "\"Old list\"" in it })
        assertEquals(listOf("Old list"), activity.titlesOn(R.id.trashFragment))
    }

    @Test
    fun aNoteOpenedFromTheTrashIsRecoveredFromTheEditor() {
        val activity = TestHost.start("firstopen" to false)
        activity.tapMenuRowOfAStoredNote("Old list", R.id.note_delete)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.delete_note_btn).performClick()
        // The result is dropped; the call is made so that the trash list is on screen when its row
        // is clicked next.
        activity.titlesOn(R.id.trashFragment)
        activity.findViewById<android.view.View>(R.id.noteparentlayout).performClick()
        TestHost.idle()
        (activity.navHost().childFragmentManager.primaryNavigationFragment as NoteFragment).binding.tvrecover.performClick()
        TestHost.settle()
        // Trash is read first and home second. The note must have left the trash and be listed on
        // home again, which also leaves the activity on home.
        assertEquals(listOf(emptyList(), listOf("Old list")), listOf(R.id.trashFragment, R.id.nav_home).map { activity.titlesOn(it) })
    }

    @Test
    fun aNoteArchivedInTheEditorIsListedInTheArchiveAlone() {
        val activity = TestHost.start("firstopen" to false)
        // The archive row is tapped and the note is saved afterwards. The save must not put the
        // note back on home.
        activity.tapMenuRowOfAStoredNote("Receipts", R.id.noteArch).binding.noteSave.performClick()
        TestHost.idle()
        // All three lists are compared at once: the note has left home, sits only in the archive
        // and has not gone to trash.
        assertEquals(listOf(emptyList(), listOf("Receipts"), emptyList()),
            listOf(R.id.nav_home, R.id.archiveFragment, R.id.trashFragment).map { activity.titlesOn(it) })
    }

    @Test
    fun aDuplicatedNoteIsStoredAsASecondNote() {
        val activity = TestHost.start("firstopen" to false)
        // Duplicating opens a dialog, so settle runs before the dialog is looked up.
        val editor = activity.tapMenuRowOfAStoredNote("Recipe", R.id.note_duplicate)
        TestHost.settle()
        // Even though cancelDuplicate is tapped in the dialog and the editor is then saved, home
        // must list the title twice: once for the original and once for the copy.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.cancelDuplicate).performClick()
        editor.binding.noteSave.performClick()
        TestHost.idle()
        assertEquals(listOf("Recipe", "Recipe"), activity.titlesOn(R.id.nav_home))
    }

    @Test
    fun aNoteLockedInTheEditorIsStoredLockedWithoutAReminder() {
        // The app is started with a stored pincode preference, and the test expects the lock row
        // to lock the note straight away.
        val activity = TestHost.start("firstopen" to false, "pincode" to listOf("2", "5", "8", "0").toString())
        val editor = activity.tapMenuRowOfAStoredNote("Bank", R.id.pinlock)
        // Both flags are compared as one pair, so a failure reports the lock state and the
        // reminder state together.
        assertEquals(true to false, editor.isLocked to editor.hasReminder)
        editor.binding.noteSave.performClick()
        TestHost.settle()
        // The lock shows on the home card as the lockIcon id, found in the screen dump.
        assertTrue(ScreenDump.lines(activity).any { "#lockIcon" in it })
    }

    @Test
    fun aChecklistItemIsSavedWithItsNote() {
        val activity = TestHost.start("firstopen" to false)
        val editor = activity.openNewNote()
        // The checklist button turns the new note into a checklist whose first row is child 0 of
        // the recycler.
        editor.binding.noteChecklist.performClick()
        TestHost.idle()
        val row = editor.binding.checklistRecyclerview.getChildAt(0)
        row.findViewById<android.widget.EditText>(R.id.tv_listItem).setText("milk")
        activity.saveBackToHome(editor)
        // The card previews the item, and not the editor's add-more row stored with it (the lines
        // under the card's checklist; home's add menu holds text views of its own).
        val preview = ScreenDump.lines(activity).dropWhile { "#checklsitems_rv" !in it }
        // Keeps only the lines nested under the checklist's line. Its indent plus one space must
        // start each kept line; for example, if the checklist line has four leading spaces, the
        // walk stops at the first line with four spaces or fewer.
        val inPreview = preview.drop(1).takeWhile { it.startsWith(preview[0].takeWhile { c -> c == ' ' } + " ") }
        // Each TextView line gives its text from between the quotes, so a line ending in "milk"
        // yields milk, and the list must hold that one item.
        assertEquals(listOf("milk"), inPreview.filter { it.trim().startsWith("TextView") }.map { it.substringAfter('"').trimEnd('"') })
    }

    @Test
    fun homesChecklistButtonOpensAChecklistWhoseItemIsSaved() {
        val activity = TestHost.start("firstopen" to false)
        // Home's checklist button opens the editor already in checklist mode, so row 0 is there
        // without tapping noteChecklist.
        activity.findViewById<android.view.View>(R.id.fab_checklist).performClick()
        TestHost.idle()
        val editor = activity.shownEditor()
        editor.binding.checklistRecyclerview.getChildAt(0).findViewById<android.widget.EditText>(R.id.tv_listItem).setText("eggs")
        activity.saveBackToHome(editor)
        assertTrue(ScreenDump.lines(activity).any { "\"eggs\"" in it })
    }

    @Test
    fun aStoredNumberedChecklistKeepsItsNumbersWhileARowIsAdded() {
        val activity = TestHost.start("firstopen" to false)
        activity.findViewById<android.view.View>(R.id.fab_checklist).performClick()
        TestHost.idle()
        val editor = activity.shownEditor()
        editor.binding.noteTitle.setText("Steps")
        editor.binding.checklistRecyclerview.getChildAt(0).findViewById<android.widget.EditText>(R.id.tv_listItem).setText("unplug")
        // The checklist button is tapped again on a note that is already a checklist, and the
        // final check expects the rows to be numbered after this.
        editor.binding.noteChecklist.performClick()
        TestHost.idle()
        activity.saveBackToHome(editor)
        val stored = activity.openFirstNoteOnHome()
        // noteEditmode is tapped on the reopened note before its rows are used.
        stored.binding.noteEditmode.performClick()
        TestHost.idle()
        val rows = stored.binding.checklistRecyclerview
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<android.view.View>(R.id.add_more) }.first { it.isShown }.performClick()
        TestHost.idle()
        // Rows whose mainCheckList is hidden are left out, so only item rows are counted and the
        // add-more row is not.
        val items = (0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.findViewById<android.view.View>(R.id.mainCheckList).isShown }
        // Both rows, "unplug" and the added one, show their number and no checkbox.
        assertEquals(List(2) { true to false }, items.map { it.findViewById<android.view.View>(R.id.rankposition).isShown to it.findViewById<android.view.View>(R.id.list_checkBox).isShown })
    }

    @Test
    fun homesImageButtonOpensThePickerAndThePickedImageIsSaved() {
        val activity = TestHost.start("firstopen" to false)
        activity.findViewById<android.view.View>(R.id.fab_image).performClick()
        TestHost.idle()
        // An 8 by 8 PNG is written to the cache so that the Uri in the answer points at a real,
        // decodable image file.
        val picture = File(activity.cacheDir, "picked.png").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The picker started by the button is answered with an intent whose data is that file's
        // Uri.
        activity.answerStartedActivity(Intent().setData(android.net.Uri.fromFile(picture)))
        activity.saveBackToHome(activity.shownEditor())
        // An attached image shows on the home card as the noteitem_image id.
        assertTrue(ScreenDump.lines(activity).any { "#noteitem_image" in it })
    }

    /** The host's microphone: a buffer of silence every 10 ms. */
    private fun silentMicrophone() = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        // Returning size reports every call as a full read. The data array is left just as the
        // caller passed it, and the sleep spaces the reads out.
        override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int { Thread.sleep(10); return size }
    })

    @Test
    fun homesVoiceButtonStartsRecording() {
        // The permission is granted before start, so the button records without asking; the next
        // test covers the prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO")
        silentMicrophone()
        val activity = TestHost.start("firstopen" to false)
        activity.findViewById<android.view.View>(R.id.fab_audio).performClick()
        TestHost.idle()
        val status = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.voice_status).text.toString()
        // The recorder's flag and the dialog's status text are checked together as one pair.
        assertEquals(true to "Recording", activity.shownEditor().waveRecorder.recording to status)
    }

    @Test
    fun aMicrophoneGrantedFromItsPromptStartsRecording() {
        silentMicrophone()
        val activity = TestHost.start("firstopen" to false)
        val editor = activity.openNewNote()
        editor.binding.noteRecordaudio.performClick()
        TestHost.idle()
        // lastRequestedPermission holds the request code and permission names that the editor
        // asked for.
        val asked = Shadows.shadowOf(activity).lastRequestedPermission
        // The grant goes on the application shadow before the callback is replayed with the same
        // code, so any check made inside the callback finds the permission held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO")
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        TestHost.idle()
        // The prompt must have asked for the microphone alone.
        assertEquals(listOf("android.permission.RECORD_AUDIO"), asked.requestedPermissions.toList())
        assertTrue(editor.waveRecorder.recording)
    }

    @Test
    fun theStyleSheetsOpen() {
        val editor = TestHost.start("firstopen" to false).openNewNote()
        // Each pair joins a button to a view id that the test looks for in the dialog that button
        // opens.
        for ((button, view) in listOf(editor.binding.changeBg to R.id.color10, editor.binding.noteThemes to R.id.apply_note_theme,
            editor.binding.noteFontStyles to R.id.format_bold)) {
            button.performClick()
            TestHost.idle()
            val sheet = ShadowDialog.getLatestDialog()
            // The dialog must be showing and must contain the paired view.
            assertTrue(sheet.isShowing && sheet.findViewById<android.view.View>(view) != null)
            // The sheet is dismissed and idled before the next button is clicked.
            sheet.dismiss()
            TestHost.idle()
        }
    }

    @Test
    fun aNotesThemeShowsAgainWhenTheNoteIsOpenedAgain() {
        val activity = TestHost.start("firstopen" to false)
        val editor = activity.openNewNote()
        editor.binding.noteTitle.setText("Colour test")
        editor.binding.changeBg.performClick()
        TestHost.idle()
        // A background colour is picked first, and a theme from the themes sheet is applied after
        // it.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.color5).performClick()
        editor.binding.noteThemes.performClick()
        TestHost.idle()
        val sheet = ShadowDialog.getLatestDialog()
        // The third grid cell is picked, and the final check expects popular_theme2 to be the
        // drawable stored for it.
        sheet.findViewById<android.widget.GridView>(R.id.gridView).getChildAt(2).findViewById<android.view.View>(R.id.grid_item).performClick()
        sheet.findViewById<android.view.View>(R.id.apply_note_theme).performClick()
        TestHost.idle()
        activity.saveBackToHome(editor)
        val page = activity.openFirstNoteOnHome().binding.noteLayout.background
        // createdFromResId gives the drawable resource that built the reopened note's background,
        // so the theme, not the colour picked earlier, must be what was kept.
        assertEquals(R.drawable.popular_theme2, Shadows.shadowOf(page).createdFromResId)
    }

    @Test
    fun aNoteIsSharedAsAPicture() {
        val activity = TestHost.start("firstopen" to false)
        val editor = activity.openNewNote()
        editor.binding.noteTitle.setText("Shopping list")
        editor.tapMenuRow(R.id.note_share)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.shareAsPic).performClick()
        TestHost.idle()
        // Sharing starts a chooser, and the send intent is carried inside it as EXTRA_INTENT.
        val send = Shadows.shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "image/*", send.action to send.type)
        // The shared picture is written to images/image.png in the cache, and the file must not be
        // empty.
        assertTrue(File(activity.cacheDir, "images/image.png").length() > 0)
    }

    @Test
    fun aSketchDrawnFromHomeIsSavedAsANoteWithItsImage() {
        val activity = TestHost.start("firstopen" to false)
        activity.findViewById<android.view.View>(R.id.fab_sketck).performClick()
        TestHost.idle()
        val pad = activity.findViewById<android.view.View>(R.id.canvas_pad)
        // One stroke is drawn from (10,10) to (60,60): a down, a single move and an up, each with
        // time 0.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f))
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, x, 0))
        activity.findViewById<android.view.View>(R.id.saveSketch).performClick()
        TestHost.idle()
        // The editor the sketch opens into is taken from the nav host's primary navigation
        // fragment.
        val editor = activity.navHost().childFragmentManager.primaryNavigationFragment as NoteFragment
        // attachedImages is read on the NoteFragment class, not on an instance; single() requires
        // exactly one image, and its file must not be empty.
        assertTrue(File(NoteFragment.attachedImages.single().imagePath).length() > 0)
        activity.saveBackToHome(editor)
        assertTrue(ScreenDump.lines(activity).any { "#noteitem_image" in it })
    }

    @Test
    fun aRecordedVoiceNotePlaysAndIsSavedWithItsNote() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO")
        silentMicrophone()
        val activity = TestHost.start("firstopen" to false)
        val editor = activity.openNewNote()
        editor.binding.noteTitle.setText("Voice")
        editor.binding.noteRecordaudio.performClick()
        TestHost.idle()
        // The sleep lets the recorder read several 10 ms buffers before the recording is saved.
        Thread.sleep(200)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.voice_save).performClick()
        TestHost.idle()
        // The source is cleared once the recording is saved, before playback starts.
        ShadowAudioRecord.clearSource()
        val recording = editor.audioFiles.single().audioUri
        assertTrue(File(recording).length() > 44)
        // The host's player: the recording lasts a minute.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // The play/pause button is taken from the view holder at adapter position 0, the first
        // recording.
        val play = (editor.binding.audioRecyclerview.findViewHolderForAdapterPosition(0) as app.recording.ui.AudioViewHolder).playPause
        // Each tap is followed by idle, and isPlaying is read after each one; the !! fails the
        // test if no player exists yet.
        val playing = listOf(1, 2).map { play.performClick(); TestHost.idle(); editor.mediaPlayer!!.isPlaying }
        assertEquals("a tap plays it, the next pauses it", listOf(true, false), playing)
        activity.saveBackToHome(editor)
        assertTrue(ScreenDump.lines(activity).any { "#noteitem_audio" in it })
    }

    @Test
    fun anImagePickedFromTheGalleryIsSavedWithItsNote() {
        val activity = TestHost.start("firstopen" to false)
        val editor = activity.openNewNote()
        editor.binding.noteTitle.setText("Photo")
        editor.binding.noteGallery.performClick()
        TestHost.idle()
        // An 8 by 8 PNG is written so the gallery's answer points at a real image file.
        val picture = File(activity.cacheDir, "picked.png").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The gallery pick is answered with an intent whose data is the file's Uri.
        activity.answerStartedActivity(Intent().setData(android.net.Uri.fromFile(picture)))
        activity.saveBackToHome(editor)
        assertTrue(ScreenDump.lines(activity).any { "#noteitem_image" in it })
    }

    @Test
    fun aPhotoTakenOnceTheCameraIsAllowedIsSavedWithItsNote() {
        val activity = TestHost.start("firstopen" to false)
        val editor = activity.openNewNote()
        editor.binding.noteTitle.setText("Snapshot")
        editor.binding.noteCamera.performClick()
        TestHost.idle()
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA")
        // CAMERA is granted before allowBtn is tapped, so the allow path finds the permission
        // held.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.allowBtn).performClick()
        TestHost.idle()
        // The intent answered, here an empty one, must be the image capture that the camera path
        // started.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, activity.answerStartedActivity(Intent()).action)
        // Kept as the file the camera wrote, where sharing and the PDF export read it.
        assertTrue(File(NoteFragment.attachedImages.single().imagePath).parentFile!!.isDirectory)
        activity.saveBackToHome(editor)
        assertTrue(ScreenDump.lines(activity).any { "#noteitem_image" in it })
    }

    @Test
    fun spokenWordsAreWrittenIntoTheNote() {
        val activity = TestHost.start("firstopen" to false)
        val editor = activity.openNewNote()
        editor.binding.speechToText.performClick()
        TestHost.idle()
        // The answer carries one phrase under EXTRA_RESULTS, in the form a recognizer returns it.
        val spoken = Intent().putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, arrayListOf("call the bank"))
        // The intent answered must be the speech recognition request that the button started.
        assertEquals(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH, activity.answerStartedActivity(spoken).action)
        activity.saveBackToHome(editor)
        assertTrue(ScreenDump.lines(activity).any { "call the bank" in it })
    }

    @Test
    fun theClipboardChipPastesTheCopiedTextIntoTheNote() {
        val activity = TestHost.start("firstopen" to false)
        val clipboard = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("copied", "milk and eggs"))
        val editor = activity.openNewNote()
        // The body takes focus before the chip is tapped, and afterwards its whole text must equal
        // the copied clip.
        editor.binding.noteBody.requestFocus()
        editor.binding.clipBoardText.performClick()
        TestHost.settle()
        assertEquals("milk and eggs", editor.binding.noteBody.text.toString())
    }

    @Test
    fun aReminderSetOnANewNoteIsScheduledWhenItIsSaved() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val activity = TestHost.start("firstopen" to false)
        val editor = activity.openNewNote()
        editor.binding.noteTitle.setText("Dentist")
        editor.binding.noteBody.setText("bring the x-rays")
        editor.tapMenuRow(R.id.note_addreminder)
        val reminder = ShadowDialog.getLatestDialog()
        reminder.findViewById<android.view.View>(R.id.reminder_date).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 0, 15) }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestHost.idle()
        reminder.findViewById<android.view.View>(R.id.reminder_time).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestHost.idle()
        // The reminder dialog is confirmed before the note is saved, and the alarm check comes
        // after the save.
        reminder.findViewById<android.view.View>(R.id.reminder_done).performClick()
        editor.binding.noteSave.performClick()
        TestHost.idle()
        val alarms = Shadows.shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // Exactly one alarm must be scheduled, and the intent saved in its PendingIntent carries
        // the note body under phrase.
        val phrase = Shadows.shadowOf(alarms.single().operation).savedIntent.getStringExtra("phrase")
        // triggerAtTime is turned back into a Calendar year so it can be compared with 2030,
        // together with the phrase.
        assertEquals(2030 to "bring the x-rays", java.util.Calendar.getInstance().apply { timeInMillis = alarms.single().triggerAtTime }.get(java.util.Calendar.YEAR) to phrase)
    }

    @Test
    fun aCategoryChosenInTheEditorIsTheOneTheNoteIsSavedUnder() {
        val activity = TestHost.start("firstopen" to false)
        val editor = activity.openNewNote()
        editor.binding.noteTitle.setText("Report")
        editor.binding.changeCategory.performClick()
        // The categories come from a Room flow, on a background thread.
        repeat(40) { if (ShadowPopupMenu.getLatestPopupMenu() == null) { Thread.sleep(25); TestHost.idle() } }
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The item titled Home is passed straight to the popup's click listener; first throws if
        // no item has that title.
        Shadows.shadowOf(menu).onMenuItemClickListener.onMenuItemClick((0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == "Home" })
        editor.binding.noteSave.performClick()
        TestHost.settle()
        // The category pages are child fragments of the nav host's primary fragment.
        val pages = activity.navHost().childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<HomeCategoriesFragment>()
        // Of those pages, the one whose section_name argument is Home must list one note, saved
        // under the Home category.
        assertEquals(listOf("Home"), pages.first { it.arguments?.getString("section_name") == "Home" }.notesadapter.currentList.map { it.myNoteCategory })
    }

    @Test
    fun anEmptyNoteIsNotSaved() {
        val activity = TestHost.start("firstopen" to false)
        activity.openNewNote().binding.noteSave.performClick()
        TestHost.idle()
        // The destination is still the editor, so saving an empty note leaves the user where they
        // were.
        assertEquals(R.id.noteFragment, activity.destination())
    }
}
