/*
 * Carries out one of several note-screen actions when a view is clicked, with the action fixed by
 * the integer code given at construction. The listener keeps no state of its own: every branch of
 * onClick reads or changes fields, view-model calls and view bindings on the NoteFragment it was
 * given. One branch saves and logs the note type. One restores a note from trash, settles the
 * folder selection, schedules a delayed follow-up and leaves the screen. Others hide the keyboard
 * or toggle the images and audio lists between expanded and collapsed.
 */
package app.notes.callbacks

import app.encoding.AnalyticsLogger

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import app.viewbinding.ViewBindingUtils
import app.logging.DebugLog
import app.billing2.hide
import app.billing2.show
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

/**
 * The code never changes after construction, so each instance always runs the same branch; any
 * value outside 0 to 4 runs the else branch.
 */
class ThemeClickListener(private val fragment: NoteFragment, private val action: Int) :
    android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        when (action) {
            0 -> {
                fragment.isSaved = true
                fragment.noteViewModel.markDirty()

                // The event name is built from noteType, so a noteType of "checklist" logs
                // "note_type_checklist_used".
                AnalyticsLogger.logEvent("note_type_" + fragment.noteType + "_used")
            }

            1 -> {
                AnalyticsLogger.logEvent("note_restored_from_trash")
                // restoreNote gets the id held in noteIdFromTrash with false as its second
                // argument; restoredFromTrash is cleared only after the restore call.
                fragment.noteViewModel.restoreNote(fragment.noteIdFromTrash, false)

                fragment.restoredFromTrash = false

                // Whichever path runs, "All Notes" is the last folder selected. When
                // applyTextColor names some other folder, that folder is selected first and
                // replaced straight away.
                if (fragment.applyTextColor != "All Notes") {
                    fragment.noteViewModel.selectFolder(fragment.applyTextColor)
                    fragment.noteViewModel.selectFolder("All Notes")
                } else {
                    if (fragment.applyTextColor != "All Notes") {
                        fragment.noteViewModel.selectFolder(fragment.applyTextColor)
                        fragment.noteViewModel.selectFolder("All Notes")
                    } else {
                        fragment.noteViewModel.selectFolder("All Notes")
                    }
                }

                // The code-4 runnable runs on the main looper 500 ms later, well after
                // popBackStack below has returned.
                Handler(Looper.getMainLooper()).postDelayed(NoteActionRunnable(fragment, 4), 500)

                Log.i("checkPostions", "saveNote:3 ")
                DebugLog.findNavController(fragment).popBackStack()
            }

            2 -> {
                fragment.activity?.let { it1 -> ViewBindingUtils.hideKeyboard(it1) }
            }

            3 -> {
                // The label text chooses the direction: text equal to the "more" string expands
                // the list, and any other text collapses it. The cast requires the label to hold a
                // plain String.
                val text = fragment.binding.imagesmore.text as String
                if (text == fragment.resources.getString(R.string.more)) {
                    fragment.binding.imagesmore.text = fragment.resources.getString(R.string.less)
                    val lp = fragment.binding.imagesRecyclerview.layoutParams
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // Assigning layoutParams back is what makes the view request a new layout;
                    // changing lp alone would not.
                    fragment.binding.imagesRecyclerview.layoutParams = lp
                } else {
                    fragment.binding.imagesmore.text = fragment.resources.getString(R.string.more)
                    val lp = fragment.binding.imagesRecyclerview.layoutParams
                    // applyDimension turns dp into pixels for the screen density and toInt
                    // truncates, so 95 dp at density 2.625 gives 249.375, stored as 249 px.
                    lp.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        95f,
                        fragment.resources.displayMetrics
                    ).toInt()
                    lp.width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        0f,
                        fragment.resources.displayMetrics
                    ).toInt()
                    fragment.binding.imagesRecyclerview.layoutParams = lp
                }
            }

            4 -> {
                val text = fragment.binding.audiomore.text as String
                if (text == fragment.resources.getString(R.string.more)) {


                    fragment.binding.audiomore.text = fragment.resources.getString(R.string.less)
                    val lp = fragment.binding.audioRecyclerview.layoutParams
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    fragment.binding.audioRecyclerview.layoutParams = lp
                } else {


                    fragment.binding.audiomore.text = fragment.resources.getString(R.string.more)


                    // The collapsed height depends on `audioFiles`: one entry gives 58 dp,
                    // more gives 116 dp. When it is empty, only the label changes and the layout
                    // keeps its current size.
                    if (fragment.audioFiles.size == 1) {
                        val lp = fragment.binding.audioRecyclerview.layoutParams
                        // At density 3.0 this gives 174 px.
                        lp.height = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            58f, fragment.resources.displayMetrics
                        ).toInt()
                        lp.width = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            0f,
                            fragment.resources.displayMetrics
                        ).toInt()
                        fragment.binding.audioRecyclerview.layoutParams = lp
                    } else {
                        if (fragment.audioFiles.size > 1) {
                            val lp = fragment.binding.audioRecyclerview.layoutParams
                            // With two or more files the collapsed height is 116 dp, twice the
                            // single-file height.
                            lp.height = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                116f,
                                fragment.resources.displayMetrics
                            ).toInt()
                            lp.width = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                0f,
                                fragment.resources.displayMetrics
                            ).toInt()
                            fragment.binding.audioRecyclerview.layoutParams = lp
                        }
                    }

                }
            }

            else -> {
                // spotlight.show() runs after showSpotlightIfNeeded regardless of what that call
                // decides.
                fragment.binding.spotlightContainer.hide()
                fragment.log("gotItButtonCheck:::")
                
                fragment.log("nativeAdContainer3")
                fragment.binding.nativeAdLayout.root.show()
                fragment.showSpotlightIfNeeded()
                fragment.spotlight.show()
            }
        }
    }
}
