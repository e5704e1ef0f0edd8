/*
 * Holds the child views of one note row, looked up once when the holder is built so binding code
 * and the click listeners can reach them directly.
 */
package app.favourite.entry

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.notepad.color.note.keepnotes.onenote.R

class NoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lookup goes into a non-null property, so a layout missing one of these ids fails when
     * the holder is constructed.
     */
    val parent: ConstraintLayout = itemView.findViewById(R.id.parent)
    val blurView: ImageView = itemView.findViewById(R.id.blurView)
    /**
     * loadThumbnail copies this layout's current width into the image's minimum width and height,
     * making the image's minimum size a square of that width.
     */
    val noteParentLayout: ConstraintLayout = itemView.findViewById(R.id.noteparentlayout)
    val noteItemImage: ImageView = itemView.findViewById(R.id.noteitem_image)
    val noteItemTitle: TextView = itemView.findViewById(R.id.noteitem_title)
    val noteItemNote: TextView = itemView.findViewById(R.id.noteitem_note)
    val notePin: ImageView = itemView.findViewById(R.id.noteitem_pin)
    /**
     * Checked and unchecked by the tap and long-press listeners to mirror the adapter's selection
     * result.
     */
    val mainCheckbox: CheckBox = itemView.findViewById(R.id.main_checkbox)
    val noteItemAudio: ImageView = itemView.findViewById(R.id.noteitem_audio)
    val checklistItemsRv: RecyclerView = itemView.findViewById(R.id.checklsitems_rv)
    val checklistMore: TextView = itemView.findViewById(R.id.checklist_more)
    val rvTop: ConstraintLayout = itemView.findViewById(R.id.rv_top)
    val lockIcon: ImageView = itemView.findViewById(R.id.lockIcon)
    val noteBottomBar: LinearLayout = itemView.findViewById(R.id.noteBottomBar)
    val btnFavArchive: ImageView = itemView.findViewById(R.id.btn_fav_archive)
}
