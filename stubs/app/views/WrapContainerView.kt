// Stand-in for DivKit's DivWrapLayout (DivKit is not served here): the direction its children wrap
// in (0 horizontal, 1 vertical). It lays children out as a FrameLayout does.
package app.views

import android.content.Context
import android.widget.FrameLayout

open class WrapContainerView(context: Context) : FrameLayout(context) {
    var wrapDirection: Int = 0
        private set

    fun setWrapDirection(direction: Int) {
        if (wrapDirection != direction) {
            wrapDirection = direction
            requestLayout()
        }
    }
}
