package app.recording.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import notes.model.NoteImage

/**
 * Pages of the full-size image viewer (imageopen_popup's sliderviewpager): one image of the note
 * per page, loaded from its stored path. The caller sets [context], [images] and [inflater] before
 * handing it to the pager.
 */
class ImagePagerAdapter : PagerAdapter() {
    var context: Context? = null
    var images: ArrayList<NoteImage> = ArrayList()
    var inflater: LayoutInflater? = null

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        Glide.with(context ?: container.context)
            .load(images[position].imagePath)
            .into(imageView)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /** Every page is rebuilt after notifyDataSetChanged, so a deleted image's page goes away. */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
