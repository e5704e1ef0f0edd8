/*
 * Holds the views of one note row so binding code can fill in a note without searching the layout
 * again. Each reference is looked up once, when the holder is built, and is kept while
 * RecyclerView reuses the holder for other notes.
 */
package app.notes.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.notepad.color.note.keepnotes.onenote.R

/**
 * All lookups run in the constructor, so if the inflated layout lacks one of these ids, the null
 * result fails the non-null property type and building the holder throws.
 */
class NoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val parentLayout: ConstraintLayout = itemView.findViewById(R.id.parent)
    val blurView: ImageView = itemView.findViewById(R.id.blurView)
    val noteLayout: ConstraintLayout = itemView.findViewById(R.id.noteparentlayout)
    val noteImage: ImageView = itemView.findViewById(R.id.noteitem_image)
    val titleView: TextView = itemView.findViewById(R.id.noteitem_title)
    val noteView: TextView = itemView.findViewById(R.id.noteitem_note)
    val pinIcon: ImageView = itemView.findViewById(R.id.noteitem_pin)
    val checkBox: CheckBox = itemView.findViewById(R.id.main_checkbox)
    val audioIcon: ImageView = itemView.findViewById(R.id.noteitem_audio)
    /**
     * A second RecyclerView nested inside the row, separate from the list that holds this holder.
     */
    val checklistRecycler: RecyclerView = itemView.findViewById(R.id.checklsitems_rv)
    val checklistMore: TextView = itemView.findViewById(R.id.checklist_more)

    val topLayout: ConstraintLayout = itemView.findViewById(R.id.rv_top)


    val lockIcon: ImageView = itemView.findViewById(R.id.lockIcon)
    val bottomBar: LinearLayout = itemView.findViewById(R.id.noteBottomBar)
    val favIcon: ImageView = itemView.findViewById(R.id.home_fav)
    val archivedIcon: ImageView = itemView.findViewById(R.id.home_archived)
    val btnFavArchive: ImageView = itemView.findViewById(R.id.btn_fav_archive)
}
