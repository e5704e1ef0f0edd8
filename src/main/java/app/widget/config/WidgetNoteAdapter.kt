package app.widget.config

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache2.BundleFactory
import app.image.loader.ImageLoadListener
import app.notes2.NoteMainModel
import com.notepad.color.note.keepnotes.onenote.R

/**
 * The notes offered by the widget configuration screen, one row (the widget's own row layout) per
 * note. A tap reports the row's position and note id to the listener's onNoteClick.
 */
class WidgetNoteAdapter(
    private val notes: List<NoteMainModel>,
    private val listener: ImageLoadListener,
) : RecyclerView.Adapter<WidgetNoteAdapter.Row>() {

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.widget_title)
        val note: TextView = view.findViewById(R.id.widget_note)
        val image: ImageView = view.findViewById(R.id.widget_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.widget_list_item, parent, false))

    override fun getItemCount(): Int = notes.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = notes[position]
        holder.title.text = item.title
        holder.title.visibility = if (item.title.isEmpty()) View.GONE else View.VISIBLE
        holder.note.text = BundleFactory.toDisplayText(item.note)
        holder.note.visibility = if (item.note.isEmpty()) View.GONE else View.VISIBLE
        // The first image is filled in by its loader after the row may already be shown.
        val path = item.imagefile?.imagePath
        holder.image.visibility = if (path == null) View.GONE else View.VISIBLE
        if (path != null) holder.image.setImageBitmap(BitmapFactory.decodeFile(path))
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener.onNoteClick(at, notes[at].id)
        }
    }
}
