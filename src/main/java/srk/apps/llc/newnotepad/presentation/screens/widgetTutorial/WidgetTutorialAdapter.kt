package srk.apps.llc.newnotepad.presentation.screens.widgetTutorial

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * One page per widget setup step: the step image, taken from [darkImages] in night mode and from
 * [lightImages] otherwise (both arrays line up by page index).
 */
class WidgetTutorialAdapter : PagerAdapter() {

    var lightImages = IntArray(0)
    var darkImages = IntArray(0)
    lateinit var context: Context
    lateinit var inflater: LayoutInflater

    override fun getCount(): Int = lightImages.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val night = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        val image = ImageView(container.context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setImageResource(if (night && position < darkImages.size) darkImages[position] else lightImages[position])
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
