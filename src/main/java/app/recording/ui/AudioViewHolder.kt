package app.recording.ui

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.utils.SaadTextView

/**
 * A [RecyclerView.ViewHolder] that binds a single audio recording item view.
 *
 * This ViewHolder provides direct references to the key view elements in the layout,
 * such as play/pause button, timer, cross (delete) icon, and seekBar for audio playback.
 */
class AudioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        val recordingitem: ConstraintLayout = itemView.findViewById(R.id.recordingitem)
    }

    /**
     * Views are looked up once per holder, so binding a row never repeats findViewById.
     */
    val playPause: ImageView =
        itemView.findViewById(R.id.recordingitemplaypause)

    val timer: SaadTextView =
        itemView.findViewById(R.id.recordingitemchoronomerter)

    /**
     * The cross is the row's delete icon.
     */
    val cross: ImageView =
        itemView.findViewById(R.id.recordingitemcross)

    /**
     * The seek bar's progress and max are in milliseconds of the recording.
     */
    val seekBar: SeekBar =
        itemView.findViewById(R.id.recordingitemseekBar)
}
