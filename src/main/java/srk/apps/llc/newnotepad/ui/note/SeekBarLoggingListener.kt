/*
 * Keeps an audio seek bar and NoteFragment's MediaPlayer in step and logs progress changes and
 * releases under the "mymediaplayer" tag. Each progress change shows the formatted time, and
 * reaching the end pauses, stops and resets the player, restores the play icon and stops the
 * progressRunnable updates. Dragging stops those updates, and releasing seeks the player to the
 * thumb and reposts the runnable 1 ms later.
 */
package srk.apps.llc.newnotepad.ui.note

import android.util.Log
import android.widget.ImageView
import android.widget.SeekBar
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

class SeekBarLoggingListener(
    private val audioDuration: SaadTextView,
    private val noteFragment: NoteFragment,
    private val playAudioImage: ImageView,
    private val progressRunnable: Runnable,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        audioDuration.text = noteFragment.formatTime(progress.toLong())
        Log.d("mymediaplayer", "new progress updated: $progress")
        // Progress 0 is the reset's own call below, on a player that reset() has left idle.
        if (progress == 0) return
        // Reset the player once playback has reached the end
        if ((progress == noteFragment.mediaPlayer?.duration) ||
            noteFragment.mediaPlayer?.duration == noteFragment.mediaPlayer?.currentPosition ||
            progress == seekBar.max
        ) {
            noteFragment.mediaPlayer?.pause()
            playAudioImage.setImageResource(R.drawable.ic_playaudio)
            noteFragment.mediaPlayer?.seekTo(0)
            noteFragment.mediaPlayer?.stop()
            // After stop() and reset() the player is idle and has to be given a source and
            // prepared again before it can play.
            noteFragment.mediaPlayer?.reset()
            noteFragment.audioSeekPosition = 0
            seekBar.progress = 0
            noteFragment.handler.removeCallbacks(progressRunnable)
            audioDuration.text = noteFragment.getString(R.string.timmerstart)
            noteFragment.audioAdapter?.notifyDataSetChanged()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        noteFragment.handler.removeCallbacks(progressRunnable)
    }

    /**
     * Pending ticks are removed before the seek so they do not move the bar from the released
     * position; audioSeekPosition is only logged here, not updated.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        noteFragment.handler.removeCallbacks(progressRunnable)
        noteFragment.mediaPlayer?.seekTo(seekBar.progress)
        noteFragment.handler.postDelayed(progressRunnable, 1)
        Log.d("mymediaplayer", "new listenerspauseDuration updated: ${noteFragment.audioSeekPosition}")
    }
}
