package listeners

import app.recording.ui.AudioViewHolder

/**
 * Receives the play and delete taps of a RecordingAdapter row.
 */
interface ItemHost {
    fun onPlayItem(position: Int, holder: AudioViewHolder)
    fun onDeleteItem(position: Int, holder: AudioViewHolder)
}
