/*
 * Looks up every child view of one home or search note row once, when the holder is created, so
 * each bind and the row's click listeners (ItemClickListener, ItemLongClickListener,
 * OverlayClickListener) reuse these references.
 */
package app.notes.list

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.notepad.color.note.keepnotes.onenote.R

/**
 * A row of the home/search list (layouts note_item2 and noterv_item, which both hold every id
 * looked up here).
 */
class NoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each lookup goes into a non-null property, so a layout missing any of these ids makes the
     * constructor throw.
     */
    val backgroundLayout: ConstraintLayout = itemView.findViewById(R.id.parent)
    val tintLayout: ConstraintLayout = itemView.findViewById(R.id.noteparentlayout)
    val themeImage: ImageView = itemView.findViewById(R.id.noteitem_theme)
    val blurView: ImageView = itemView.findViewById(R.id.blurView)
    val lockOverlay: ImageView = itemView.findViewById(R.id.lockIcon)
    val dimView: View = itemView.findViewById(R.id.overlay)
    /**
     * OverlayClickListener handles a tap here as a tap on whichever note is now at the row's
     * position.
     */
    val selectOverlay: View = itemView.findViewById(R.id.select_mode_background)
    val contentArea: ConstraintLayout = itemView.findViewById(R.id.noteItemsContainer)
    val noteImage: ImageView = itemView.findViewById(R.id.noteitem_image)
    val emptyImage: ImageView = itemView.findViewById(R.id.noteitem_empty_image)
    val titleView: TextView = itemView.findViewById(R.id.noteitem_title)
    val contentView: TextView = itemView.findViewById(R.id.noteitem_note)
    val checklistView: RecyclerView = itemView.findViewById(R.id.checklsitems_rv)
    val moreText: TextView = itemView.findViewById(R.id.checklist_more)
    /**
     * The row's tap and long-press listeners tick or clear this box from the screen's answer; a
     * long press shows it only for an unlocked note.
     */
    val checkBox: CheckBox = itemView.findViewById(R.id.main_checkbox)
    val pinView: ImageView = itemView.findViewById(R.id.noteitem_pin)
    val favoriteIcon: ImageView = itemView.findViewById(R.id.noteFav)
    val archiveIcon: ImageView = itemView.findViewById(R.id.noteitem_archive)
    val audioIcon: ImageView = itemView.findViewById(R.id.noteitem_audio)
    val moreButton: ImageView = itemView.findViewById(R.id.note_more)
    val menuButton: ImageView = itemView.findViewById(R.id.noteitem_menu)
}
