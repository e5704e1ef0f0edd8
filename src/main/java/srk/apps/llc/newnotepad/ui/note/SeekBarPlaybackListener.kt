/*
 * Ties an audio seek bar to NoteFragment's MediaPlayer: each progress change shows the formatted
 * time, and at the end of playback the player, bar, label and audio list are reset and
 * isAudioPaused is cleared. Touching the bar stops the progressRunnable updates; releasing it
 * seeks the player to the thumb, restarts the updates 1 ms later and records the position in
 * audioSeekPosition.
 */
package srk.apps.llc.newnotepad.ui.note

import android.widget.ImageView
import android.widget.SeekBar
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

class SeekBarPlaybackListener(
    private val audioDuration: SaadTextView,
    private val noteFragment: NoteFragment,
    private val playAudioImage: ImageView,
    private val progressRunnable: Runnable,
) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        audioDuration.text = noteFragment.formatTime(progress.toLong())
        // Reset the player once playback has reached the end
        if ((progress == noteFragment.mediaPlayer?.duration) || noteFragment.mediaPlayer?.duration == noteFragment.mediaPlayer?.currentPosition || progress == seekBar.max) {
            // Skips the reset when the incoming or current progress is 0; this makes the progress
            // = 0 set below, which calls this method again, do nothing, and leaves a player whose
            // duration and position are both 0 alone.
            if (!(seekBar.progress == 0 || progress == 0)) {
                noteFragment.mediaPlayer?.pause()
                playAudioImage.setImageResource(R.drawable.ic_playaudio)
                noteFragment.mediaPlayer?.seekTo(0)
                noteFragment.mediaPlayer?.stop()
                noteFragment.mediaPlayer?.reset()
                noteFragment.audioSeekPosition = 0
                seekBar.progress = 0
                audioDuration.text = noteFragment.getString(R.string.timmerstart)
                noteFragment.handler.removeCallbacks(noteFragment.progressRunnable)
                noteFragment.audioAdapter?.notifyDataSetChanged()
                // After the reset the player is not marked as paused; SeekBarResetListener does
                // the same reset but leaves this flag as it is.
                noteFragment.isAudioPaused = false
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        noteFragment.handler.removeCallbacks(progressRunnable)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        noteFragment.handler.removeCallbacks(progressRunnable)
        noteFragment.mediaPlayer?.seekTo(seekBar.progress)
        noteFragment.handler.postDelayed(progressRunnable, 1)
        // Keeps audioSeekPosition equal to the released thumb position, e.g. 12000 after a drag to
        // 12000.
        noteFragment.audioSeekPosition = seekBar.progress
    }
}
