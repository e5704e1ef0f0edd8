/*
 * Fills a grid with theme thumbnails from a list of ThemeItem, reusing recycled rows, and marks
 * the theme whose imageResourceId equals selectedThemeModel.themeId. A thumbnail already held on
 * the item is set directly. Otherwise it is decoded through Glide off the main thread and applied
 * only if the row still shows that item. Clicks go to listener.onThemeClick.
 */
package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.listeners.ThemeClickListener
import app.notes.callbacks.ThemeItem
import app.widget.config.asBlock
import com.bumptech.glide.Glide
import com.notepad.color.note.keepnotes.onenote.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import srk.apps.llc.newnotepad.presentation.viewmodels.selectedTheme

class ThemeGridAdapter(
    private val context: Context,
    private val imageResources: List<ThemeItem>,
    val listener: ThemeClickListener,
    val selectedThemeModel: selectedTheme
) : BaseAdapter() {

    override fun getCount(): Int = imageResources.size

    /**
     * A position out of range gives null rather than throwing.
     */
    override fun getItem(position: Int): Any? = imageResources.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.theme_grid_layout, parent, false)

        val imageView: ImageFilterView = view.findViewById(R.id.grid_item)
        val selectedTheme: ImageView = view.findViewById(R.id.selectedTheme)
        val item = imageResources.getOrNull(position)
        // When a position has no item, the row's views keep whatever an earlier bind left in them.
        if (item != null) {
            // The tag records which item this row was last bound to, for the check after the async
            // load.
            imageView.tag = item.imageResourceId
            val cachedImage = item.imageDrawable
            if (cachedImage == null) {

                // Each uncached bind starts its own coroutine on the IO dispatcher, where the
                // blocking get() waits for Glide. The size requested is the view's current width
                // and height.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
// Load the image using Glide
                        val drawable: Drawable = Glide.with(context)
                            .load(item.imageResourceId)
                            .override(imageView.width, imageView.height)
                            .submit()
                            .get()
                        // Kept on the item, so a later bind sets it directly, and applied on the
                        // main thread.
                        withContext(Dispatchers.Main) {
                            // A recycled row may now show another item; only the current one is set.
                            if (imageView.tag == item.imageResourceId) {
                                withContext(Dispatchers.Main, SetDrawableCoroutine(item, drawable, imageView, null).asBlock())
                            }
                        }
                    } catch (e: Exception) {
// Load failures are ignored
                    }
                }

            } else {

                imageView.setImageDrawable(cachedImage)
            }

            // The marker is worked out again on every bind, so a recycled row never keeps another
            // item's marker.
            val selectedTheme1 = selectedThemeModel.themeId
            selectedTheme.visibility =
                if (item.imageResourceId == selectedTheme1) View.VISIBLE else View.GONE
        }
// Set an OnClickListener for each item
        imageView.setOnClickListener {
                 listener.onThemeClick(item)
        }


        return view
    }

}
