/*
 * Serves six kinds of owner through one attach-state listener, with count choosing how owner is
 * cast and what attach and detach do. Mode 3 adds a global layout listener on attach and removes
 * it on detach. Mode 2 registers a touch-exploration listener while the host is attached. Any
 * count outside 0 to 5 treats owner as a TextHolder, adding a pre-draw listener once and releasing
 * the holder on detach. Modes 0, 1 and 4 unregister themselves on detach, so they act only once.
 */
package app.statement

import android.view.View
import android.view.ViewGroup
import app.animation.transition.TransitionHelper
import app.comparators.PreDrawListener
import app.listeners.ExplorationHost
import div.BindingHolder
import divview.DivViewHolder
import text.TextHolder
import viewcompat.TouchExplorationListener

/** Attach state listener whose behaviour is selected by [count]. */
class AttachStateListener(
    @JvmField val owner: Any?,
    @JvmField val count: Int
) : View.OnAttachStateChangeListener {

    /**
     * Scene roots always use mode 4.
     */
    constructor(sceneRoot: ViewGroup) : this(sceneRoot, 4)

    override fun onViewAttachedToWindow(v: View) {
        when (count) {
            // Modes 4, 0, 1 and 5 act only on detach.
            4 -> Unit
            3 -> with(owner as BindingHolder) {
                targetView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }
            0 -> Unit
            1 -> Unit
            5 -> Unit
            2 -> {
                val listener: ExplorationHost = owner as ExplorationHost
                if (listener.explorationListener != null) {
                    val manager = listener.accessibilityManager
                    if (manager != null) {
                        // Registration also requires the host to be attached, not just a listener
                        // and a manager.
                        if (listener.isAttachedToWindow) {
                            val compatListener = TouchExplorationListener(listener.explorationListener)
                            manager.addTouchExplorationStateChangeListener(compatListener)
                        }
                    }
                }
            }
            else -> with(owner as TextHolder) {
                // The null check keeps repeated attaches from adding a second pre-draw listener.
                if (preDrawListener == null) {
                    val listener = PreDrawListener(this, 3)
                    val observer = textView.viewTreeObserver
                    observer.addOnPreDrawListener(listener)
                    preDrawListener = listener
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when(count) {
            4 -> {
                val group = owner as ViewGroup
                group.removeOnAttachStateChangeListener(this)
                // The listener unregisters itself first, so the scene-root cleanup runs only once.
                TransitionHelper.onSceneRootDetached(group)
            }
            3 -> with(owner as BindingHolder) {
                targetView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                removePendingListenerIfNeeded()
            }
            2 -> {
                val listener: ExplorationHost = owner as ExplorationHost
                val callback = listener.explorationListener
                if (callback != null) {
                    val manager = listener.accessibilityManager
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(TouchExplorationListener(callback))
                    }
                }
            }
            1 -> {
                val popup = owner as StandardPopup
                if (popup.treeObserver != null) {
                    // Removing a listener from a dead ViewTreeObserver throws
                    // IllegalStateException, so the view's current observer is used instead.
                    if (!popup.treeObserver.isAlive) popup.treeObserver = v.viewTreeObserver
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener)
                }
                // Removing itself means a later reattach will not run this cleanup again.
                v.removeOnAttachStateChangeListener(this)
            }
            0 -> {
                val popup = owner as CascadingPopup
                if (popup.treeObserver != null) {
                    if (!popup.treeObserver.isAlive) popup.treeObserver = v.viewTreeObserver
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener)
                }
                v.removeOnAttachStateChangeListener(this)
            }
            5 -> {
                val holder = owner as DivViewHolder
                val div = holder.div
                if (div != null) {
                    val context = holder.bindingContext
                    // Runs only when the holder has a div bound; the view, binding context and div
                    // are passed on together.
                    context.divView.`getDiv2Component$div_release`().D().d(v, context, div)
                }
            }
            else -> (owner as TextHolder).release()
        }
    }
}
