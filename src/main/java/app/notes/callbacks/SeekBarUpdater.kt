package app.notes.callbacks

import android.widget.ImageView
import android.widget.SeekBar
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

/**
 * Moves a voice-note row's seek bar and timer along with the editor's player, every 100 ms while
 * it plays. [kind] says how playback began (app.recording.ui.AudioClickListener): 0 a fresh start,
 * 1 a resume, 2 a switch while paused, 3 a switch while playing; it picks the SeekBarListener mode
 * bound to the bar, and the PlaybackResetListener mode bound to the player, on the first run (0, 1,
 * and 2 for both switches).
 */
class SeekBarUpdater(
    private val kind: Int,
    private val playPause: ImageView,
    private val seekBar: SeekBar,
    private val fragment: NoteFragment,
    private val timer: SaadTextView
) : Runnable {

    /** The resume form. */
    constructor(fragment: NoteFragment, seekBar: SeekBar, playPause: ImageView, timer: SaadTextView) :
            this(1, playPause, seekBar, fragment, timer)

    private var bound = false

    override fun run() {
        val player = fragment.mediaPlayer ?: return
        try {
            if (!bound) {
                bound = true
                seekBar.max = player.duration
                seekBar.setOnSeekBarChangeListener(
                    SeekBarListener(timer, fragment, playPause, this, if (kind >= 2) 2 else kind)
                )
                // At the end of the track the row goes back to its start.
                player.setOnCompletionListener(PlaybackResetListener(if (kind >= 2) 2 else kind, playPause, seekBar, fragment, timer))
            }
            if (player.isPlaying) {
                // Setting the progress lets the listener update the timer and notice the end.
                seekBar.progress = player.currentPosition
                timer.text = fragment.formatDuration(player.currentPosition)
                fragment.uiHandler.postDelayed(this, 100)
            }
        } catch (e: IllegalStateException) {
            // The player was reset or released between posts: the updates stop.
        }
    }
}
