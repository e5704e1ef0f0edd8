/*
 * A single AnimatorListenerAdapter serves several unrelated animations. An integer kind chooses
 * how each callback treats the untyped target: it casts the target to the type that kind expects,
 * then clears, resets or advances that object's state. The secondary constructor fixes kind 12,
 * which puts a view back to zero offset and no clip. Kinds without a branch fall back to the
 * adapter's empty defaults. Callers must pair each kind with a target of the matching type, or the
 * cast throws ClassCastException when the callback fires.
 */
package app.ads

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.google.firebase.messaging.u_2
import app.listeners.j_2
import app.animation.transition.w_2
import swipe.SwipeDismissLayout
import xa.g_2

/**
 * Only the end callback acts on most kinds; kind 2 also acts on start, and kind 0 also acts on
 * cancel.
 */
class SwitchAnimatorListener(val target: Any?, val kind: Int) : AnimatorListenerAdapter() {

    /**
     * View-only constructor fixing kind 12, so onAnimationEnd zeroes translationY and clears
     * clipBounds on that view.
     */
    constructor(view: View) : this(view, 12)

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            // Kind 0 runs the same reset in onAnimationCancel, so these fields are cleared whether
            // the animation finishes or is cancelled.
            0 -> {
                val remListener = target as ActionBarOverlayLayout
                remListener.y = null
                remListener.l = false
            }

            1 -> {
                val fabAnimListener = target as w_2
                fabAnimListener.n()
                // Detaching after the call means a later restart of the same animator does not run
                // this callback again.
                animation.removeListener(this)
            }

            2 ->{
                val convertTo = target as q4.e_2
                // Looping over an ArrayList copy keeps the loop unaffected if the collection g
                // changes while the helper runs.
                for (item in ArrayList(convertTo.g)) {
                    val colorList: ColorStateList? = (item as oa.a_2).b.q
                    if (colorList != null) {
                        m0.a_2.h(convertTo, colorList)
                    }
                }
            }

            3 -> {
                val removeListenerTabLayoutVersion = target as HideBottomViewOnScrollBehavior<out View>
                removeListenerTabLayoutVersion.h = null
            }

            5 -> {
                val bottomEnd = target as BottomSheetBehavior<out View?>
                // J is called with STATE_HIDDEN once the animation has run to its end.
                bottomEnd.J(BottomSheetBehavior.STATE_HIDDEN)
                // requestLayout runs only when U is non-null and its get() also returns non-null;
                // otherwise the state change gets no layout pass here.
                if (bottomEnd.U != null && bottomEnd.U!!.get() != null) {
                    bottomEnd.U!!.get()!!.requestLayout()
                }
            }

            6 -> {
                // always throws for this kind
                a0.e_2.w(target)
                throw NullPointerException()
            }

            7 -> {
                val holder = target as u_2
                // The identity check clears d only if it still holds the animator that just ended,
                // so a newer animator stored there is kept.
                if (holder.d as ValueAnimator? === animation) {
                    holder.d = null
                }
            }

            8 -> {
                val slideOutEnd = target as g_2
                slideOutEnd.b.translationY = 0.0f
                slideOutEnd.b(0.0f)
            }

            9 -> {
                val staAnim = target as SideSheetBehavior<out View?>
                staAnim.x(SideSheetBehavior.STATE_HIDDEN)
                if (staAnim.p != null && staAnim.p!!.get() != null) {
                    staAnim.p!!.get()!!.requestLayout()
                }
            }

            10 -> {
                val eTextClear = target as j_2
                eTextClear.q()
                // Ending this animation starts r at once, chaining a second animation after q().
                eTextClear.r.start()

            }

            11 -> {
                val removeListener3 = target as ExpandableTransformationBehavior
                removeListener3.b = null
            }

            12 -> {
                // The !! on the next line throws NullPointerException if the target is null; a
                // null clipBounds lets the whole view draw again.
                val animEnd = target as View?
                animEnd!!.translationY = 0f

                animEnd.clipBounds = null


            }

            13 ->{
                val animation_ = target as SwipeDismissLayout
                // When swipeOutCallback is null, the end is ignored.
                animation_.swipeOutCallback?.invoke()
            }

            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        if(kind == 2){
            val convertTo = target as q4.e_2
            for (item in ArrayList(convertTo.g)) {
                val b = (item as oa.a_2).b
                val colorList: ColorStateList? = b.q
                if (colorList != null) {
                    // getColorForState picks the entry matching the state set b.u and falls back
                    // to defaultColor when no entry matches.
                    val currentColor = colorList.getColorForState(b.u, colorList.defaultColor)
                    m0.a_2.g(convertTo, currentColor)
                }
            }
        }
        else if(kind == 4){
            // always throws for this kind
            a0.e_2.w(target)
            throw NullPointerException()

        }
        else if (kind == 6) {
            // always throws for this kind
            a0.e_2.w(target)
            throw NullPointerException()

        } else {
            super.onAnimationStart(animation)

        }

    }

    override fun onAnimationCancel(animation: Animator) {
        // Android calls onAnimationEnd after onAnimationCancel, so the end-time reset for other
        // kinds still runs after a cancel.
        if(kind == 0){
            val onCancel = target as ActionBarOverlayLayout
            onCancel.y = null
            onCancel.l = false
        } else {
            super.onAnimationCancel(animation)
        }
    }

}
