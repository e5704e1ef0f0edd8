/*
 * Resets audio playback to the start when the fragment's MediaPlayer reports completion. Every
 * mode runs the same steps on the fragment's shared player, seek bar, timer text and audio
 * adapter; only mode 0 also clears isPlaying. After the reset the player is back in its idle
 * state, so anything that plays it next has to set a data source and prepare it again.
 */
package app.notes.callbacks

import android.media.MediaPlayer
import android.widget.ImageView
import android.widget.SeekBar
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

class PlaybackResetListener(
    private val mode: Int,
    private val playPauseButton: ImageView,
    private val seekBar: SeekBar,
    private val fragment: NoteFragment,
    private val timerText: SaadTextView
) : MediaPlayer.OnCompletionListener {

    /**
     * Works on fragment.mediaPlayer, not the mp argument, so it acts on whichever player the
     * fragment holds when completion fires; if that is null, only the view and field updates run.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        when (mode) {
            0 -> {
                fragment.mediaPlayer?.pause()
                playPauseButton.setImageResource(R.drawable.ic_playaudio)
                // seekTo is only valid while the player is prepared, started, paused or completed,
                // so it must come before stop; reset then drops the data source.
                fragment.mediaPlayer?.seekTo(0)
                fragment.mediaPlayer?.stop()
                fragment.mediaPlayer?.reset()
                fragment.playPosition = 0
                seekBar.progress = 0
                // Removes only handler posts and messages whose token is pendingRunnable; other
                // entries on uiHandler stay queued.
                fragment.uiHandler.removeCallbacksAndMessages(fragment.pendingRunnable)
                timerText.text = fragment.getString(R.string.timmerstart)
                fragment.audioAdapter?.notifyDataSetChanged()
                // Only this mode clears isPlaying; the other branches leave it as it was.
                fragment.isPlaying = false
            }

            // Modes 1, 2 and any other value repeat mode 0's steps without the isPlaying reset.
            1 -> {
                fragment.mediaPlayer?.pause()
                playPauseButton.setImageResource(R.drawable.ic_playaudio)
                fragment.mediaPlayer?.seekTo(0)
                fragment.mediaPlayer?.stop()
                fragment.mediaPlayer?.reset()
                fragment.playPosition = 0
                seekBar.progress = 0
                fragment.uiHandler.removeCallbacksAndMessages(fragment.pendingRunnable)
                timerText.text = fragment.getString(R.string.timmerstart)
                fragment.audioAdapter?.notifyDataSetChanged()
            }

            2 -> {
                fragment.mediaPlayer?.pause()
                playPauseButton.setImageResource(R.drawable.ic_playaudio)
                fragment.mediaPlayer?.seekTo(0)
                fragment.mediaPlayer?.stop()
                fragment.mediaPlayer?.reset()
                fragment.playPosition = 0
                seekBar.progress = 0
                fragment.uiHandler.removeCallbacksAndMessages(fragment.pendingRunnable)
                timerText.text = fragment.getString(R.string.timmerstart)
                fragment.audioAdapter?.notifyDataSetChanged()
            }

            else -> {
                fragment.mediaPlayer?.pause()
                playPauseButton.setImageResource(R.drawable.ic_playaudio)
                fragment.mediaPlayer?.seekTo(0)
                fragment.mediaPlayer?.stop()
                fragment.mediaPlayer?.reset()
                fragment.playPosition = 0
                seekBar.progress = 0
                fragment.uiHandler.removeCallbacksAndMessages(fragment.pendingRunnable)
                timerText.text = fragment.getString(R.string.timmerstart)
                fragment.audioAdapter?.notifyDataSetChanged()
            }
        }
    }
}
