/*
 * Records which pager page is selected for each card and path, then reruns the runtime visitor for
 * the div. On each selection, the position is stored in tabsStateCache under the view's data tag
 * and the path's value. If the view has a runtime store holding runtimes for the current resolver,
 * the div, the view, the path and those runtimes are passed to runtimeVisitor.g. The scroll
 * callbacks and a are empty.
 */
package app.zaltaro

import androidx.viewpager.widget.ViewPager
import gm.f_2
import ik.e_2
import ik.l_2
import pk.j_2
import um.h2_2
import um.l10
import app.shared.c_2

class ZaltaRoPageListener(
    val context: j_2,
    val path: e_2,
    val tabsStateCache: l_2,
    val runtimeVisitor: c_2,
    var div: l10
) : ViewPager.OnPageChangeListener, f_2 {
    init {
        // reads the default div2 logger
        sj.h_2.b
    }

    override fun a(action: h2_2) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val bindingContext = context
        val divView = bindingContext.a
        val stateCache = tabsStateCache
        val cardId: String = divView.dataTag.a
        val pathValue = path.d.value as String
        var tabState = stateCache.a.get(cardId)
        // A card seen for the first time gets a new map that later paths for that card share.
        // Selecting again under the same path overwrites the earlier position.
        if (tabState == null) {
            tabState = LinkedHashMap()
            stateCache.a.put(cardId, tabState)
        }
        tabState.put(pathValue, position)
        val div = this.div
        val runtimeVisitor = this.runtimeVisitor
        val divView2 = bindingContext.a
        val resolver = bindingContext.b
        val runtimeStore = divView2.runtimeStore
        // Without a runtime store, or without runtimes for this resolver, the position is still
        // saved but the visitor does not run.
        if (runtimeStore != null) {
            val runtimes = runtimeStore.c(resolver)
            if (runtimes != null) {
                runtimes.a(divView2)
                // The visitor receives a new mutable copy of path.c, so any changes it makes to
                // that list do not reach path.
                runtimeVisitor.g(
                    div,
                    divView2,
                    path.c.toMutableList(),
                    c_2.c(path),
                    runtimes
                )
            }
        }
    }
}
