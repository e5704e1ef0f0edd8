/*
 * A single listener object serves several roles, chosen by the constructor: it sets `target` and,
 * where needed, `kind` (6 for a NoteDatabase, 3 for a BaseBinder, 5 for a new route set, or any
 * value passed in). Each callback casts `target` to the one type it expects: ViewPager for page
 * selection, a mutable set for route removal, Handler for queuing runnables, and a reward
 * controller or presenter chosen by `kind`. A mismatched target therefore throws
 * ClassCastException. The companion's `bindDivider` applies a divider spec to a view without using
 * any instance.
 */
package app.cache2

import android.os.Handler
import androidx.viewpager.widget.ViewPager
import app.encoding.Route
import app.notes.NoteDatabase
import app.ui.BaseBinder
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import presenter.RewardAdPresenter
import paging.PageEvent
import paging.PageListener
import expression.BindingSet
import java.util.LinkedHashSet
import schema.DividerSpec
import schema.Orientation
import divider.DividerView
import rewarded.RewardAdController

/**
 * Shared listener whose behaviour depends on the kind of object held in [target];
 * [kind] tells which kind it is where that is needed.
 */
class MultiTypeListener : TaskQueue, OnUserEarnedRewardListener, PageListener {

    val kind: Int
    val target: Any?

    // Kind 6 (the notes repository): the NoteDatabase it wraps, as the use cases read it.
    val dao: Any? get() = target
    /**
     * This is a second alias of target, and it is read-only.
     */
    val source: Any? get() = target

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    constructor(noteDao: NoteDatabase) {
        kind = 6
        target = noteDao
    }

    constructor(baseBinder: BaseBinder) {
        kind = 3
        target = baseBinder
    }

    constructor() {
        kind = 5
        // LinkedHashSet is not thread-safe on its own, so removals go through the synchronized
        // removeRoute.
        target = LinkedHashSet<Route>()
    }

    override fun onStart() {}

    override fun selectPage(r: PageEvent?) {
        (target as ViewPager).setCurrentItem(r!!.position)
    }

    override fun onPageSelected(r: PageEvent?) {}

    /**
     * This locks the listener instance, so concurrent removals from the set run one at a time.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        (target as MutableSet<Any?>).remove(route)
    }

    override fun onUserEarnedReward(item: RewardItem?) {
        // Only kind 1 goes to the controller. Every other kind, such as 3, 5 or 6, is cast to a
        // presenter, and the reward item is never read.
        when (kind) {
            1 -> (target as RewardAdController).listener.onUserEarnedReward()
            else -> (target as RewardAdPresenter).listener.onUserEarnedReward()
        }
    }

    override fun offer(runnable: Runnable?): Boolean {
        // A null runnable fails at the `!!`. Otherwise the Handler's result is passed through,
        // which is false when it cannot accept the runnable.
        return (target as Handler).post(runnable!!)
    }

    companion object {
        @JvmStatic
        fun bindDivider(view: DividerView, divider: DividerSpec?, resolver: BindingSet) {
            // With no spec, the view gets a fixed default color and a horizontal divider.
            if (divider == null) {
                view.dividerColor = 0x14000000
                view.isHorizontal = true
            } else {
                view.dividerColor = (divider.color.evaluate(resolver) as Number).toInt()
                // Any orientation other than HORIZONTAL, including vertical, sets isHorizontal to
                // false.
                view.isHorizontal = (divider.orientation.evaluate(resolver) == Orientation.HORIZONTAL)
            }
        }
    }
}
