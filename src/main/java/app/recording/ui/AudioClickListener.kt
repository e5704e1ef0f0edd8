/*
 * Handles a tap on one recorded-audio row and picks, by the action code, between playback control
 * (0) and removal from the owning NoteFragment's audioFiles list (any other value). Both paths
 * cast the adapter's listener to NoteFragment and work only through state held there: the
 * clickEnabled gate, the single mediaPlayer, isPaused, seekPosition, currentPlayingPath and the
 * row views (playPauseIcon, timeTextView, seekBarView) last bound to playback. Playback chooses to
 * start, resume, pause or switch tracks from the player's isPlaying and the fragment's isPaused.
 * It then posts a SeekBarUpdater on the fragment's uiHandler 100 ms later. The fragment holds one
 * player and one set of bound row views, so each switch first resets the old row's views and
 * releases the old player.
 */
package app.recording.ui

import android.media.MediaPlayer
import android.view.View
import app.encoding.AnalyticsLogger
import app.logging.DebugLog
import app.notes.callbacks.SeekBarUpdater
import app.store.showNoteMessage
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

/**
 * [AudioClickListener.kt]
 * A unified click listener for audio recording items in a RecyclerView.
 * It handles two main actions:
 *  - Action 0: Play or pause audio (with seek and timer updates)
 *  - Any other action: Delete the recording from the list
 */
class AudioClickListener(
    private val adapter: RecordingAdapter,
    private val position: Int,
    private val holder: AudioViewHolder,
    private val action: Int
) : View.OnClickListener {

    /**
     * Position and action are fixed when the listener is created, so a listener kept after the
     * list changes acts on whatever item now sits at that index; both handlers bound-check it
     * before use.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> handlePlayPause()
            else -> handleDelete()
        }
    }



    /**
     * Handles deletion of an audio item.
     */
    private fun handleDelete() {
        // Deletion runs only when the index is inside audioFiles, NoteFragment.isEditMode is
        // exactly true (null counts as off), a player object exists, the gate is open and nothing
        // is playing; every rejected case sets clickEnabled back to true before returning.
        val fragment = adapter.listener as NoteFragment
        AnalyticsLogger.logEvent("voice_note_deleted")
        val voiceList = fragment.audioFiles
        if (position < 0 || position >= voiceList.size) {
            fragment.clickEnabled=true
            return
        }
        if (NoteFragment.isEditMode != true) {
            fragment.clickEnabled=true
            return
        }

        // Prevent actions during audio playback
        val mediaPlayer = fragment.mediaPlayer
        if (mediaPlayer == null || !fragment.clickEnabled) {
            fragment.clickEnabled=true
            return
        }
        if (mediaPlayer.isPlaying) {

            fragment.clickEnabled=true
            return
        }
        else {
            // Closing the gate makes the next tap take the early-return path above until
            // clickEnabled is true again.
            fragment.clickEnabled=false
            fragment.scheduleDelayedReset()

        }

        // With one item the list is cleared and the audio container hidden; with, say, three items
        // and position 1, only that entry is removed and the container stays visible before
        // refreshListVisibility runs. A size of zero cannot reach here because the bound check
        // already returned.
        if (voiceList.size == 1) {
            voiceList.clear()
            fragment.audioAdapter?.notifyDataSetChanged()
            fragment.getBinding().noteAudioContainer.visibility= View.GONE

        } else if (voiceList.size > 1) {
            voiceList.removeAt(position)
            fragment.audioAdapter?.notifyDataSetChanged()
            fragment.getBinding().noteAudioContainer.visibility= View.VISIBLE

            fragment.refreshListVisibility()

        }
    }
    /**
     * Uses the same index check and gate as deletion, but with no edit-mode or is-playing check; a
     * tap while the gate is closed reopens it and does nothing else.
     */
    private fun handlePlayPause() {
        val fragment = adapter.listener as NoteFragment
        val v=holder.playPause
        val t=holder.timer
        val s=holder.seekBar
        val voiceList = fragment.audioFiles
        val handler = fragment.uiHandler
        if (position < 0 || position >= voiceList.size) {
            fragment.clickEnabled=true
            return
        }

        if (!fragment.clickEnabled) {
            fragment.clickEnabled=true
            return
        }
        else {
            fragment.clickEnabled=false
            fragment.scheduleDelayedReset()

        }
        try {
            // Errors from removing the pending runnable are shown to the user and do not stop the
            // tap.
            handler.removeCallbacksAndMessages(fragment.pendingRunnable)
        } catch (e: Exception) {
            showNoteMessage("error", e.message, fragment)
        }
        // Any exception below, including the rethrown setDataSource and prepare failures and a
        // null player reaching a !! operator, lands in the outer catch.
        try {


            // Branches are chosen from isPlaying and isPaused: not playing and not paused starts
            // fresh, not playing and paused resumes or switches, playing and not paused pauses or
            // switches; playing while isPaused is true matches none, so such a tap only clears the
            // pending runnable and closes the gate.
            val mediaPlayer = fragment.mediaPlayer
            val selectedPath = voiceList[position].audioUri

            // Start fresh playback
            if (!mediaPlayer!!.isPlaying && !fragment.isPaused) {
                try {
                    // A null token clears every pending callback and message on uiHandler, not
                    // only the seek-bar runnable.
                    handler.removeCallbacksAndMessages(null)
                } catch (e: Exception) {
                    DebugLog.log(fragment,"error" + e.message)
                }

                // The previously bound row is reset to the start timer text and play icon and then
                // unbound, so the fragment no longer points at it.
                fragment.timeTextView?.text = fragment.getString(R.string.timmerstart)
                fragment.timeTextView = null

                fragment.playPauseIcon?.setImageResource(R.drawable.ic_playaudio)
                fragment.playPauseIcon = null

                // The listener is detached before progress is zeroed so the reset does not reach
                // the old listener.
                fragment.seekBarView?.setOnSeekBarChangeListener(null)
                fragment.seekBarView?.progress = 0
                fragment.seekBarView = null

                // A released MediaPlayer cannot be reused, so each path in this method that loads
                // a data source creates a new player first.
                fragment.mediaPlayer!!.reset()
                fragment.mediaPlayer!!.release()
                val newPlayer = MediaPlayer()
                fragment.mediaPlayer = newPlayer

                try {
                    // setDataSource and prepare failures are logged and rethrown, so start() does
                    // not run after them.
                    fragment.mediaPlayer!!.setDataSource(selectedPath)
                } catch (e: Exception) {
                    DebugLog.log(fragment,"error" + e.message)
                    throw e
                }
                try {
                    // prepare() is synchronous, so start() below only runs on a player that
                    // finished preparing.
                    fragment.mediaPlayer!!.prepare()
                } catch (e: Exception) {
                    DebugLog.log(fragment,"error" + e.message)
                    throw e
                }

                fragment.mediaPlayer!!.start()
                fragment.isPaused = false

                // Bind UI references
                v.setImageResource(R.drawable.ic_pauseaudio)
                fragment.playPauseIcon = v
                fragment.timeTextView = t
                fragment.seekBarView = s
                fragment.audioAdapter?.notifyDataSetChanged()

                // The first seek-bar update runs 100 ms after start; the runnable is stored on the
                // fragment so a later tap can remove it.
                fragment.pendingRunnable=SeekBarUpdater(0, v, s, fragment, t)
                handler.postDelayed(fragment.pendingRunnable!!, 100)
                // Later taps compare against currentPlayingPath to tell pause or resume of this
                // track from a switch to another one.
                fragment.currentPlayingPath = selectedPath

            }

                // Resume paused playback
                else if (!mediaPlayer.isPlaying && fragment.isPaused) {
                // equals with ignoreCase false is a case-sensitive match; it is false when
                // currentPlayingPath is null and the tapped path is not.
                val resumePath = voiceList[position].audioUri

                if (fragment.currentPlayingPath.equals(resumePath, false)) {
                    // For example, pausing at 42000 ms stored seekPosition = 42000, so playback
                    // continues from there.
                    fragment.mediaPlayer!!.seekTo(fragment.seekPosition)
                    fragment.mediaPlayer!!.start()
                    fragment.isPaused = false
                    v.setImageResource(R.drawable.ic_pauseaudio)

                    fragment.pendingRunnable = SeekBarUpdater(fragment, s, v, t)
                    handler.postDelayed(fragment.pendingRunnable!!, 100)

                    fragment.currentPlayingPath = resumePath
                } else {
                    // A different row was tapped while a track was paused, so the paused row's
                    // views are reset and the tapped path is loaded into a new player.
                    fragment.timeTextView?.text = fragment.getString(R.string.timmerstart)
                    fragment.playPauseIcon?.setImageResource(R.drawable.ic_playaudio)

                    fragment.seekBarView?.setOnSeekBarChangeListener(null)
                    fragment.seekBarView?.progress = 0
                    fragment.seekBarView = null


                    fragment.mediaPlayer!!.reset()
                    fragment.mediaPlayer!!.release()
                    val newPlayer = MediaPlayer()
                    fragment.mediaPlayer = newPlayer

                    try {
                        fragment.mediaPlayer!!.setDataSource(resumePath)
                    } catch (e: Exception) {
                        DebugLog.log(fragment,"error" + e.message)
                        throw e
                    }
                    try {
                        fragment.mediaPlayer!!.prepare()
                    } catch (e: Exception) {
                        DebugLog.log(fragment,"error" + e.message)
                        throw e
                    }
                    fragment.mediaPlayer!!.start()

                    // isPaused goes back to false so the next tap on this row, while it plays,
                    // takes the pause branch.
                    fragment.isPaused = false
                    // Bind UI references
                    fragment.playPauseIcon = v
                    fragment.timeTextView = t
                    fragment.seekBarView = s
                    v.setImageResource(R.drawable.ic_pauseaudio)
                    t.text = fragment.getString(R.string.timmerstart)
                    fragment.audioAdapter?.notifyDataSetChanged()

                    fragment.pendingRunnable=SeekBarUpdater(2, v, s, fragment, t)
                    handler.postDelayed(fragment.pendingRunnable!!, 100)
                    fragment.currentPlayingPath = resumePath
                }
            }

                // Pause current audio and reset for newly selected one
                else if (mediaPlayer.isPlaying && !fragment.isPaused) {
                // Tapping the playing row pauses it; tapping any other row stops the current track
                // and starts the tapped one.
                val pickedPath = voiceList[position].audioUri


                if (fragment.currentPlayingPath.equals(pickedPath, false)) {
                    fragment.mediaPlayer!!.pause()
                    // Not playing with isPaused true is the state the resume branch checks for.
                    fragment.isPaused = true
                    v.setImageResource(R.drawable.ic_playaudio)
                    t.text = fragment.getString(R.string.timmerstart)

                    if (fragment.mediaPlayer != null) {
                        // The position is read before the seek bar is updated; max is then set to
                        // the duration so progress and max share milliseconds, and the timer shows
                        // formatDuration of that position, e.g. formatDuration(42000) for a pause
                        // 42 s in.
                        fragment.seekPosition = fragment.mediaPlayer!!.getCurrentPosition()
                        s.setProgress(fragment.mediaPlayer!!.getCurrentPosition())
                    } else {
                        s.setProgress(0)
                    }
                    s.progress = fragment.seekPosition!!

                    fragment.seekBarView?.progress = fragment.seekPosition!!

                    s.max = fragment.mediaPlayer!!.getDuration()
                    t.text = fragment.formatDuration(s.progress)

                    try {
                        // Clears every pending update, the seek-bar runnable included, so none
                        // runs while paused.
                        handler.removeCallbacksAndMessages(null)
                    } catch (e: Exception) {
                        DebugLog.log(fragment,"error" + e.message)

                    }
                }

                else {
                    try {
                        handler.removeCallbacksAndMessages(null)
                    } catch (e: Exception) {
                        DebugLog.log(fragment,"error" + e.message)

                    }

                    fragment.timeTextView?.text = fragment.getString(R.string.timmerstart)
                    fragment.timeTextView = null

                    fragment.playPauseIcon?.setImageResource(R.drawable.ic_playaudio)
                    fragment.playPauseIcon = null

                    fragment.seekBarView?.setOnSeekBarChangeListener(null)
                    fragment.seekBarView?.progress = 0
                    fragment.seekBarView?.setSelected(false)
                    fragment.seekBarView = null


                    // The playing player is paused, stopped, reset and released before a new one
                    // is created for pickedPath.
                    fragment.mediaPlayer!!.pause()
                    fragment.mediaPlayer!!.stop()
                    fragment.mediaPlayer!!.reset()
                    fragment.mediaPlayer!!.release()
                    val newPlayer = MediaPlayer()
                    fragment.mediaPlayer = newPlayer

                    try {
                        fragment.mediaPlayer!!.setDataSource(pickedPath)
                    } catch (e: Exception) {
                        DebugLog.log(fragment,"error" + e.message)
                        throw e
                    }
                    try {
                        fragment.mediaPlayer!!.prepare()
                    } catch (e: Exception) {
                        DebugLog.log(fragment,"error" + e.message)
                        throw e
                    }
                    fragment.mediaPlayer!!.start()

                    fragment.isPaused = false
                    // Bind UI references
                    fragment.playPauseIcon = v
                    fragment.timeTextView = t
                    fragment.seekBarView = s
                    v.setImageResource(R.drawable.ic_pauseaudio)
                    t.text = fragment.getString(R.string.timmerstart)
                    fragment.audioAdapter?.notifyDataSetChanged()

                    fragment.pendingRunnable=SeekBarUpdater(3, v, s, fragment, t)

                    handler.postDelayed(fragment.pendingRunnable!!, 100)
                    fragment.currentPlayingPath = pickedPath

                }

            }

        }
        catch (e: Exception) {
            // Errors are only shown as a message; player and view fields keep whatever values they
            // had when the exception was thrown.
            showNoteMessage("error", e.message, fragment)

        }
    }
}
