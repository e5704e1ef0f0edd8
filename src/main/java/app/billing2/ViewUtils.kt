package app.billing2

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

object ViewUtils : ViewPager.PageTransformer {

    // Static fields for throttling
    var lastClickTime: Long = 0

    // Extension methods
    fun View.setThrottledClickListener(
        analytics: String = "",
        minIntervalMs: Long = 600L,
        onClick: () -> Unit,
    ) {
        setOnClickListener(ThrottledClickListener(minIntervalMs, analytics, onClick))
    }

    // PageTransformer methods
    override fun transformPage(page: View, position: Float) {
        when {
            position < -1 -> page.alpha = 0f // [-Infinity,-1)
            position <= 0 -> { // [-1,0]
                page.alpha = 1f
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            }
            position <= 1 -> { // (0,1]
                page.translationX = -position * page.width
                page.alpha = 1 - abs(position)
                page.scaleX = 1 - abs(position)
                page.scaleY = 1 - abs(position)
            }
            else -> page.alpha = 0f // (1,+Infinity]
        }
    }
}
