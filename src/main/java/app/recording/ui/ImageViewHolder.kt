/*
 * Holds an image row's picture view and its remove button, both looked up once when the holder is
 * created.
 */
package app.recording.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.notepad.color.note.keepnotes.onenote.R

class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val imageView: ImageView = itemView.findViewById(R.id.image)
    val removeImageView: ImageView = itemView.findViewById(R.id.removeImage)


}
