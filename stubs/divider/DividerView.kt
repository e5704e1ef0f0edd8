// Stand-in for DivKit's DivSeparatorView (DivKit is not served here): the line color and direction
// it draws with.
package divider

import android.content.Context
import android.view.View

open class DividerView(context: Context) : View(context) {
    var dividerColor: Int = 0
    var isHorizontal: Boolean = true
}
