/*
 * Keeps the voice-note seek bar, its time label and the fragment's MediaPlayer in step. Each
 * progress value, whether from a drag or from code, updates the label. When the value reaches the
 * end, the player and bar are reset to zero with the same steps the completion listener uses.
 * Dragging removes the progressUpdater runnable from the fragment's uiHandler; releasing seeks the
 * player to the thumb and posts it again. Mode 0 adds an analytics event, the isPlaying reset, a
 * nonzero guard and a saved playPosition; the other modes differ from each other only in logging.
 */
package app.notes.callbacks

import app.encoding.AnalyticsLogger

import android.util.Log
import android.widget.ImageView
import android.widget.SeekBar
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

class SeekBarListener(
    private val progressText: SaadTextView,
    private val fragment: NoteFragment,
    private val playPauseButton: ImageView,
    private val progressUpdater: Runnable,
    private val mode: Int
) : SeekBar.OnSeekBarChangeListener {

    /**
     * fromUser is ignored, so programmatic updates and user drags go through the same end check.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (mode) {

            0 -> {
                progressText.text = fragment.formatDuration(progress)
                // The end is detected three ways: progress equals the duration, the player's
                // position equals its duration, or the bar is at max. With no player the middle
                // test compares null with null and holds, so the reset branch runs.
                if ((fragment.mediaPlayer?.duration == progress ||
                            fragment.mediaPlayer?.duration == fragment.mediaPlayer?.currentPosition)
                    || progress == seekBar.max
                ) {
                    // Setting seekBar.progress to 0 below calls this method again with progress 0;
                    // this guard keeps that nested call, and a bar already at zero, from repeating
                    // the reset.
                    if (seekBar.progress != 0 && progress != 0) {
                        fragment.mediaPlayer?.pause()
                        playPauseButton.setImageResource(R.drawable.ic_playaudio)
                        fragment.mediaPlayer?.seekTo(0)
                        fragment.mediaPlayer?.stop()
                        fragment.mediaPlayer?.reset()
                        fragment.playPosition = 0
                        seekBar.progress = 0
                        // Overwrites the formatted time written at the top of the method with the
                        // start label.
                        progressText.text = fragment.getString(R.string.timmerstart)
                        fragment.uiHandler.removeCallbacksAndMessages(fragment.pendingRunnable)
                        fragment.audioAdapter?.notifyDataSetChanged()
                        fragment.isPlaying = false
                    }
                }
            }

            1 -> {
                progressText.text = fragment.formatDuration(progress)
                if ((fragment.mediaPlayer?.duration == progress ||
                            fragment.mediaPlayer?.duration == fragment.mediaPlayer?.currentPosition)
                    || progress == seekBar.max
                ) {
                    // Modes other than 0 reset without the nonzero guard and leave isPlaying
                    // unchanged.
                    fragment.mediaPlayer?.pause()
                    playPauseButton.setImageResource(R.drawable.ic_playaudio)
                    fragment.mediaPlayer?.seekTo(0)
                    fragment.mediaPlayer?.stop()
                    fragment.mediaPlayer?.reset()
                    fragment.playPosition = 0
                    seekBar.progress = 0
                    fragment.uiHandler.removeCallbacksAndMessages(fragment.pendingRunnable)
                    progressText.text = fragment.getString(R.string.timmerstart)
                    fragment.audioAdapter?.notifyDataSetChanged()
                }
            }

            else -> {
                progressText.text = fragment.formatDuration(progress)
                Log.d("mymediaplayer", "new progress updated: $progress")
                if ((fragment.mediaPlayer?.duration == progress ||
                            fragment.mediaPlayer?.duration == fragment.mediaPlayer?.currentPosition)
                    || progress == seekBar.max
                ) {
                    fragment.mediaPlayer?.pause()
                    playPauseButton.setImageResource(R.drawable.ic_playaudio)
                    fragment.mediaPlayer?.seekTo(0)
                    fragment.mediaPlayer?.stop()
                    fragment.mediaPlayer?.reset()
                    fragment.playPosition = 0
                    seekBar.progress = 0
                    fragment.uiHandler.removeCallbacksAndMessages(fragment.pendingRunnable)
                    progressText.text = fragment.getString(R.string.timmerstart)
                    fragment.audioAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        when (mode) {
            0 -> {
                AnalyticsLogger.logEvent("voice_note_start")
                // Stops progressUpdater posts for as long as the thumb is held;
                // onStopTrackingTouch posts it again.
                fragment.uiHandler.removeCallbacks(progressUpdater)
            }
            1 -> {
                fragment.uiHandler.removeCallbacks(progressUpdater)
            }
            else -> {
                fragment.uiHandler.removeCallbacks(progressUpdater)
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (mode) {
            0 -> {
                // Removing before posting keeps at most one copy of progressUpdater queued, even
                // if a post was added during the drag.
                fragment.uiHandler.removeCallbacks(progressUpdater)
                // The thumb's progress is passed straight to seekTo, so the bar's scale is taken
                // as milliseconds of audio.
                fragment.mediaPlayer?.seekTo(seekBar.progress)
                fragment.uiHandler.postDelayed(progressUpdater, 1)
                // Only mode 0 saves the released thumb position in playPosition, the same value
                // that was passed to seekTo.
                fragment.playPosition = seekBar.progress
            }
            1 -> {
                fragment.uiHandler.removeCallbacks(progressUpdater)
                fragment.mediaPlayer?.seekTo(seekBar.progress)
                fragment.uiHandler.postDelayed(progressUpdater, 1)
            }
            else -> {
                fragment.uiHandler.removeCallbacks(progressUpdater)
                fragment.mediaPlayer?.seekTo(seekBar.progress)
                fragment.uiHandler.postDelayed(progressUpdater, 1)
                // This branch logs playPosition without updating it, so the value shown is
                // whatever was last written to it.
                Log.d("mymediaplayer", "new listenerspauseDuration updated: ${fragment.playPosition}")
            }
        }
    }
}
