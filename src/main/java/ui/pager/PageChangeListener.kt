/*
 * Adapts one ViewPager2 page-change callback to three jobs chosen by constructor: applying a page
 * transformer to each laid-out child while scrolling, recording the selected page of a block into
 * a shared state map, and syncing the home screen's selected tab and category. Each constructor
 * fixes mode and fills source and target with the objects that mode later casts them back to, so a
 * mismatched object fails at the cast. Callbacks a mode does not use either do nothing or defer to
 * the superclass.
 */
package ui.pager

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing2.AppConstants
import app.logging.DebugLog
import notes.model.NoteCategories
import srk.apps.llc.newnotepad.presentation.screens.home.HomeFragment
import androidx.viewpager2.widget.ViewPager2
import um.br_2
import um.hr
import java.util.Locale

class PageChangeListener : ViewPager2.OnPageChangeCallback {
    // 0: transforms the pages, 1: stores the pager state of a block, 2: tracks the selected home tab
    val mode: Int
    val source: Any?
    var target: Any? = null

    /**
     * Mode 1: mBlockId becomes the map key and mDivViewState the map owner in onPageSelected.
     */
    constructor(mBlockId: String, mDivViewState: ik.g_2) : super() {
        mode = 1
        source = mBlockId
        target = mDivViewState
    }

    /**
     * Mode 0 leaves target null, so onPageScrolled transforms nothing until a transformer is
     * assigned to target.
     */
    constructor(layoutManager: LinearLayoutManager) : super() {
        mode = 0
        source = layoutManager
    }

    constructor(tabIds: List<NoteCategories>, homeFragment: HomeFragment) : super() {
        mode = 2
        source = tabIds
        target = homeFragment
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (mode) {
            0 -> {}
            2 -> super.onPageScrollStateChanged(state)
            else -> super.onPageScrollStateChanged(state)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (mode) {
            0 -> {
                // target is cast to u4.k_2 here and to uk.k_2 below; the second cast throws if it
                // is not also a uk.k_2.
                val pageTransformer = target as u4.k_2?
                if (pageTransformer != null) {
                    // viewOffset is layoutManager.getPosition(view) - position - positionOffset. For example, d0 of
                    // 3, position 2 and positionOffset 0.25 give 0.75.
                    val transformOffset = -positionOffset
                    val layoutManager = source as LinearLayoutManager
                    var index = 0
                    while (index < layoutManager.childCount) {
                        // A null child stops the whole pass with IllegalStateException, whose
                        // message gives the index and child count.
                        val view: View = layoutManager.getChildAt(index)
                            ?: throw IllegalStateException(
                                String.format(
                                    Locale.US,
                                    "LayoutManager returned a null child at pos %d/%d while transforming pages",
                                    index,
                                    layoutManager.childCount
                                )
                            )
                        val viewOffset = layoutManager.getPosition(view) - position + transformOffset
                        val transformer = pageTransformer as uk.k_2
                        // A null e, or any result other than hr or br_2, falls to the last branch,
                        // which only calls b with false.
                        val transformation = transformer.e?.b()
                        if (transformation is hr) {
                            transformer.a(
                                view,
                                viewOffset,
                                transformation.a,
                                transformation.b,
                                transformation.c,
                                transformation.d,
                                transformation.e
                            )
                            transformer.b(viewOffset, view, false)
                        } else if (transformation is br_2) {
                            transformer.a(
                                view,
                                viewOffset,
                                transformation.a,
                                transformation.b,
                                transformation.c,
                                transformation.d,
                                transformation.e
                            )
                            // Reduces to viewOffset == 0, or viewOffset < 0 with f.a returning
                            // false; for example, offset -0.5 with false gives flag true and
                            // translationZ -0.5, while offset 0.5 gives flag false and
                            // translationZ 0.
                            if (!(viewOffset > 0.0f) &&
                                (!(viewOffset < 0.0f) || !(transformation.f.a(transformer.b) as Boolean))
                            ) {
                                transformer.b(viewOffset, view, true)
                                view.translationZ = -Math.abs(viewOffset)
                            } else {
                                transformer.b(viewOffset, view, false)
                                view.translationZ = 0.0f
                            }
                        } else {
                            transformer.b(viewOffset, view, false)
                        }
                        index++
                    }
                }
            }

            2 -> super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            else -> super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    override fun onPageSelected(position: Int) {
        when (mode) {
            0 -> {}
            1 -> {
                // Position -1 stores nothing; any other value is wrapped in ik.i_2 and put under
                // the block id.
                if (position != -1) {
                    (target as ik.g_2).b[source as String] = ik.i_2(position)
                }
            }

            else -> {
                DebugLog.log(this, "ontabselected..... $position")
                // Stored before the range checks, so an out-of-range position is still recorded
                // even though the category stays unchanged.
                AppConstants.selectedTabPosition = position
                if (position >= 0) {
                    val tabIds = source as List<*>
                    if (position < tabIds.size) {
                        val homeFragment = target as HomeFragment
                        // A null category name becomes an empty string; for example, tabs [A, B,
                        // C] and position 1 set noteCategory to B's name.
                        homeFragment.noteCategory = (tabIds[position] as NoteCategories).categoryName.orEmpty()
                        DebugLog.log(this, "checkTabPosition ::: ${AppConstants.selectedTabPosition}")
                        DebugLog.log(this, "checkTabNameHomeFragment ::: ${homeFragment.noteCategory}")
                    }
                }
            }
        }
    }
}
