/*
 * A single ActivityResultCallback serves several NoteFragment launchers, and `action` selects how
 * the untyped result is read. Action 0 takes a list of picked image URIs and adds them to the
 * shared attachment list under a cap of 50. Actions 1, 2, 3 and anything higher each take a
 * permission-grant Boolean. On a grant they set a reminder, open the camera, open a gallery
 * chooser, or start recording. On a denial they show the matching explanation dialog, or for the
 * gallery a settings prompt.
 */
package app.notes.callbacks

import app.encoding.AnalyticsLogger

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import app.store.showNoteMessage
import com.notepad.color.note.keepnotes.onenote.R
import notes.model.NoteImage
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

/**
 * The fragment and action are fixed at construction. A result of the wrong type for the action
 * makes the cast throw.
 */
class NoteResultHandler(
    private val fragment: NoteFragment,
    private val action: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        val noteFragment = fragment
        when (action) {
            0 -> {
                // The cast throws if the result is not a List. An empty list skips everything,
                // including the visibility updates below.
                val uris = result as List<Uri>
                // Results that arrive while the fragment is detached are ignored.
                noteFragment.activity?.let { activity ->
                    if (uris.isNotEmpty()) {
                        for (uri in uris) {
                            noteFragment.log("handleSelectedImages___URI -= $uri")
                            // Each image is stored by its URI string, not by a resolved filesystem
                            // path.
                            val filePath: String? = uri.toString()
                            showNoteMessage("handleSelectedImages___filePath ==", filePath, noteFragment)
                            if (filePath != null) {
                                // The cap is 50 images, and new ones go to index 0, newest first.
                                // At the cap, a toast shows and the loop stops, skipping the
                                // remaining URIs.
                                if (NoteFragment.attachedImages.size < 50) {
                                    // attachedImages is reached through the NoteFragment class, so
                                    // it is one list shared by every fragment instance.
                                    NoteFragment.attachedImages.add(0, NoteImage(filePath))
                                    noteFragment.refreshListVisibility()
                                } else {
                                    Toast.makeText(
                                        activity,
                                        activity.resources.getString(R.string.cannotaddmorethan50items),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    break
                                }
                            }
                        }
                        noteFragment.binding.imagesContainer.visibility = if (NoteFragment.attachedImages.isNotEmpty()) View.VISIBLE else View.GONE
                        // More images stays hidden for up to 4 attachments. For example, 4 images
                        // hide it and 5 show it.
                        noteFragment.binding.moreImagesView.visibility = if (NoteFragment.attachedImages.size <= 4) View.GONE else View.VISIBLE
                        // Skipped when the list holds more than 50. For example, exactly 50 after
                        // the loop still refreshes here.
                        noteFragment.imageAdapter
                            ?.takeIf { NoteFragment.attachedImages.size <= 50 }
                            ?.notifyDataSetChanged()
                    }
                }
            }
            1 -> {
                // `as Boolean` throws if the launcher delivers null.
                val isGranted = result as Boolean
                if (isGranted) {
                    noteFragment.log("PermissionForNotificationGRANTED")
                    noteFragment.reminderAlarmSet()
                } else {
                    noteFragment.log("PermissionForNotificationDENIED")
                    noteFragment.showNotificationDialog()
                }
            }
            2 -> {
                val isGranted = result as Boolean
                if (isGranted) {
                    AnalyticsLogger.logEvent("photo_allow_click")
                    noteFragment.prepareCameraOpen()
                } else {
                    AnalyticsLogger.logEvent("photo_dont_allow_click")
                    noteFragment.showNoteCamDialog()
                }
            }
            3 -> {
                val isGranted = result as Boolean
                if (isGranted) {
                    AnalyticsLogger.logEvent("note_screen_gallery_permission_allowed")
                    // The multi-select GET_CONTENT chooser returns through the fragment's
                    // onActivityResult with pickImageRequestCode, not through this callback.
                    val intent = Intent()
                    intent.setType("image/*")
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
                    intent.setAction("android.intent.action.GET_CONTENT")
                    try {
                        noteFragment.startActivityForResult(
                            Intent.createChooser(intent, "Select File"),
                            noteFragment.pickImageRequestCode
                        )
                    } catch (e: Exception) {
                        // An exception from launching the chooser is shown as a message instead of
                        // propagating.
                        showNoteMessage("error", e.message, noteFragment)
                    }
                } else {
                    AnalyticsLogger.logEvent("note_screen_gallery_permission_denied")
                    // The permission checked depends on the API level: READ_MEDIA_IMAGES from 33,
                    // READ_EXTERNAL_STORAGE below. When a rationale should still be shown, nothing
                    // further happens.
                    if (!noteFragment.shouldShowRequestPermissionRationale(
                            if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES"
                            else "android.permission.READ_EXTERNAL_STORAGE"
                        )
                    ) {
                        // Permission was permanently denied, so point the user to the app settings
                        val helper = noteFragment.permissionHelper
                        // The settings dialog uses the helper's context, and its positive button
                        // passes the helper to PermissionSettingsListener with action 0.
                        AlertDialog.Builder(helper.context).setTitle("Permission Required")
                            .setMessage("To enable the feature, you need to grant the permission manually from the app settings. Tap 'Settings' to open the app settings")
                            .setPositiveButton(R.string.settings, PermissionSettingsListener(helper, 0))
                            .setNegativeButton(R.string.cancel, PermissionCancelListener(0)).show()
                    }
                }
            }
            else -> {
                // Covers every action above 3; a grant starts the recording.
                val isGranted = result as Boolean
                if (isGranted) {
                    AnalyticsLogger.logEvent("audio_allow_click")
                    // startOrPlayRecording is called through the class and receives the fragment
                    // explicitly.
                    NoteFragment.startOrPlayRecording(noteFragment)
                } else {
                    AnalyticsLogger.logEvent("audio_dont_allow_click")
                    noteFragment.showNoteAudioDialog()
                }
            }
        }
    }
}
