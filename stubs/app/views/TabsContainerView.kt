// Stand-in for DivKit's TabsLayout (DivKit is not served here): its tabs adapter, whose pager
// controller holds the pager view.
package app.views

import android.content.Context
import android.view.View
import android.widget.LinearLayout

open class TabsContainerView(context: Context) : LinearLayout(context) {
    var zaltaRoAdapter: TabsAdapter? = null

    class TabsAdapter(val pagerController: PagerController?)

    class PagerController(val pagerView: View)
}
