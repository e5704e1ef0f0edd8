package app.billing2

import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Sets [onClick] on this view behind the shared 600 ms click gate of [ThrottledClickListener]; a
 * non-empty [analytics] name is sent as an event on each accepted click. What [onClick] returns
 * is ignored.
 */
fun View.setThrottledClickListener(
    analytics: String? = "",
    onClick: () -> Any?,
) {
    setOnClickListener(ThrottledClickListener(600L, analytics, onClick))
}

/** Makes this view visible (see [ViewUtils.show]). */
fun View.show() = ViewUtils.show(this)

/** Makes this view gone (see [ViewUtils.hide]). */
fun View.hide() = ViewUtils.hide(this)

object ViewUtils : ViewPager.PageTransformer {

    private const val TAG = "ViewUtils"

    // Static fields for throttling
    var lastClickTime: Long = 0

    // Visibility helpers: hide/conceal/gone free the view's space, makeInvisible keeps it.
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun showView(view: View) = show(view)

    @JvmStatic
    fun makeVisible(view: View) = show(view)

    @JvmStatic
    fun showProgress(view: View) = show(view)

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun hideView(view: View) = hide(view)

    @JvmStatic
    fun gone(view: View) = hide(view)

    @JvmStatic
    fun goneView(view: View) = hide(view)

    @JvmStatic
    fun conceal(view: View) = hide(view)

    @JvmStatic
    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    // Selection marks of the list check boxes.
    @JvmStatic
    fun markSelected(button: CompoundButton) {
        button.isChecked = true
    }

    @JvmStatic
    fun markUnselected(button: CompoundButton) {
        button.isChecked = false
    }

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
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
