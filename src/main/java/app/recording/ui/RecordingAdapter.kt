/*
 * Shows a list of recorded audio files in a RecyclerView. On bind it reads each file's length with
 * MediaMetadataRetriever and formats it into the row's timer. Play and delete taps are forwarded
 * to the ItemHost with the bound position and holder. The delete cross is visible only while
 * NoteFragment.isEditMode is true.
 */
package app.recording.ui

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.notepad.color.note.keepnotes.onenote.R
import listeners.ItemHost
import notes.model.AudioFileEntity
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import java.io.File

public class RecordingAdapter(@JvmField val context: Context, @JvmField val recordings: ArrayList<AudioFileEntity>, @JvmField val listener: ItemHost) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recording_rv_item, parent, false)
        return AudioViewHolder(view)
    }

    /**
     * Any failure while reading the duration is swallowed and the timer text is left as it was.
     * This covers a null audioUri, a missing or unreadable file, and a non-numeric value.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AudioViewHolder
        try {
            val path = File(recordings[position].audioUri!!)
            if (path.exists()) {
                val uri = Uri.parse(path.absolutePath)
                val mmr = MediaMetadataRetriever()
                try {
                    mmr.setDataSource(context, uri)
                    val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    val millSecond = durationStr?.toLong()
                    if (millSecond != null) {
                        viewHolder.timer.text = formatDuration(millSecond)
                    }
                } finally {
                    // Released in finally so the retriever is freed even when setDataSource or
                    // extraction throws.
                    mmr.release()
                }
            }
        } catch (e: java.lang.Exception) {
        }

        if (NoteFragment.isEditMode == true) {
            viewHolder.cross.visibility = View.VISIBLE
        } else {
            viewHolder.cross.visibility = View.GONE
        }

        // Both listeners capture the position given to this bind call.
        viewHolder.playPause.setOnClickListener { v -> listener.onPlayItem(position, viewHolder) }

        viewHolder.cross.setOnClickListener { v -> listener.onDeleteItem(position, viewHolder) }
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     * onCreateViewHolder still inflates the same layout for every type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return this.recordings.size
    }

    /**
     * Example: 3725000 ms gives 1 h, 2 min and 5 s, formatted as "01:02:05", while 65000 ms gives
     * "01:05". Durations above Int.MAX_VALUE ms wrap when converted to Int.
     */
    fun formatDuration(durationMs: Long): String {
        val duration = durationMs.toInt()
        val hours = duration / 3600000
        val minutes = duration / 60000 % 60
        val seconds = duration % 60000 / 1000

        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            return String.format("%02d:%02d", minutes, seconds)
        }
    }
}
