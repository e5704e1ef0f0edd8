/*
 * Exposes virtual accessibility items for one of two hosts: a Chip, split into a body item (id 0)
 * and a close-icon item (id 1), or a t_2 text view whose x list supplies one item per index.
 * viewType is fixed by the constructor, and every method branches on it, with 0 meaning chip mode
 * and any other value meaning text mode. In text mode, item ids are list indices, so the hit test,
 * the id listing, node filling and action handling all resolve the same id through getVirtualItem.
 */
package chip

import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import c1.b_2
import com.google.android.material.chip.Chip
import com.notepad.color.note.keepnotes.onenote.R
import dl.c_2
import pk.j_2
import pk.s_2
import u0.h_2
import app.view.t_2
import java.util.ArrayList

/**
 * Accessibility helper exposing virtual views either for a [Chip] (chip body and close icon)
 * or for the items laid out in a [t_2] text view.
 */
class ChipAccessibilityHelper : b_2 {

    val viewType: Int
    val host: TextView

    constructor(textView: t_2) : super(textView) {
        viewType = 1
        host = textView
    }

    /**
     * The chip given as hostChip goes to the base class, while the chip given as chip becomes
     * host, which every chip-mode branch reads.
     */
    constructor(chip: Chip, hostChip: Chip) : super(hostChip) {
        viewType = 0
        host = chip
    }

    /**
     * Only valid indices of host.x give an item. For a list of size 3, ids -1, 3 and -2 give null,
     * and 0 to 2 give an element. Call this only in text mode, because the cast below fails for a
     * Chip.
     */
    fun getVirtualItem(id: Int): c_2? {
        if (id == -1) {
            return null
        }
        host as t_2
        return if (host.x.isEmpty() || id >= host.x.size || id < 0) null else host.x[id] as c_2?
    }

    override fun o(x: Float, y: Float): Int {
        return when (viewType) {
            0 -> {
                host as Chip
                // The close icon is hit only when d() is true and the point lies inside Chip.a's
                // bounds. Every other point, including one outside the chip, maps to the body.
                if (host.d() && Chip.a(host).contains(x, y)) {
                    CLOSE_ICON_VIRTUAL_VIEW_ID
                } else CHIP_BODY_VIRTUAL_VIEW_ID
            }
            else -> {
                val rect = RectF()
                host as t_2
                // Item rectangles are taken relative to the content area, so each is shifted by
                // the padding before testing. The first item containing the point wins, and -1
                // means no item was hit.
                for (i in host.x.indices) {
                    rect.set((host.x[i] as c_2).i)
                    rect.offset(host.paddingLeft.toFloat(), host.paddingTop.toFloat())
                    return if (rect.contains(x, y)) i else continue
                }
                -1
            }
        }
    }

    override fun p(list: ArrayList<Int>) {
        when (viewType) {
            0 -> {
                list.add(CHIP_BODY_VIRTUAL_VIEW_ID)
                host as Chip
                if (host.d()) {
                    val drawable = host.g
                    // The close-icon item is listed only when d() is true, the drawable g exists
                    // with its M flag set, and the listener j is present. This is stricter than
                    // the hit test in o.
                    if (drawable != null && drawable.M && host.j != null) {
                        list.add(CLOSE_ICON_VIRTUAL_VIEW_ID)
                    }
                }
            }
            else -> {
                for (i in (host as t_2).x.indices) {
                    list.add(i)
                }
            }
        }
    }

    override fun v(h: h_2) {
        when (viewType) {
            0 -> {
                host as Chip
                val hasCheckedState = host.e()
                h.a.isCheckable = hasCheckedState
                h.a.isClickable = host.isClickable
                h.j(host.accessibilityClassName)
                h.o(host.text)
            }
            else -> {

            }
        }
    }

    override fun w(i: Int, h: h_2) {
        when (viewType) {
            0 -> {
                if (i == CLOSE_ICON_VIRTUAL_VIEW_ID) {
                    host as Chip
                    val closeIconDescription = host.closeIconContentDescription
                    if (closeIconDescription != null) {
                        h.l(closeIconDescription)
                    } else {
                        // An empty or null text becomes "", so the format argument is never null.
                        // trim then drops the whitespace left around the missing text.
                        var chipText = host.text
                        if (TextUtils.isEmpty(chipText)) {
                            chipText = ""
                        }


                        h.l(
                            host.context.getString(
                                R.string.mtrl_chip_close_icon_content_description,
                                chipText
                            ).trim()
                        )
                    }
                    h.i(Chip.b(host))
                    h.b(u0.c_2.g)
                    h.a.isEnabled = host.isEnabled
                } else {
                    // The body node gets an empty description and the bounds held in Chip.y.
                    h.l("")
                    h.i(Chip.y)
                }
            }
            else -> {
                val item = getVirtualItem(i) ?: return
                val info = item.g
                // An item with no info, or no class name in d, gets an empty class name.
                val className = info?.d as String? ?: ""

                h.j(className)
                h.a.packageName = host.context.packageName

                val bounds = Rect()
                bounds.set(
                    vn.b_2.b(item.i.left),
                    vn.b_2.b(item.i.top),
                    vn.b_2.b(item.i.right),
                    vn.b_2.b(item.i.bottom)
                )
                // Item bounds are shifted by the padding, as in the hit test in o, so both use the
                // same coordinates.
                bounds.offset(host.paddingLeft, host.paddingTop)
                h.l(info?.c as String?)
                // An item is clickable only when f is set, because u needs f to run the click.
                if (info?.f == null) {
                    h.a.isClickable = false
                } else {
                    h.a.isClickable = true
                    h.a(AccessibilityNodeInfo.ACTION_CLICK)
                }
                h.i(bounds)
            }
        }
    }

    override fun u(i: Int, action: Int, obj: Bundle?): Boolean {
        when (viewType) {
            0 -> {
                var handled = false
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    if (i == CHIP_BODY_VIRTUAL_VIEW_ID) {
                        handled = host.performClick()
                    } else if (i == CLOSE_ICON_VIRTUAL_VIEW_ID) {
                        host as Chip
                        host.playSoundEffect(android.view.SoundEffectConstants.CLICK)
                        val clickListener = host.j
                        if (clickListener != null) {
                            clickListener.onClick(host)
                            handled = true
                        }
                        if (host.u) {
                            host.t.z(CLOSE_ICON_VIRTUAL_VIEW_ID, 1)
                        }
                    }
                }
                // A body click reports whatever performClick returns. A close-icon click counts as
                // handled only when the listener j exists, although the sound always plays.
                return handled
            }
            else -> {
                val item = getVirtualItem(i)
                if (item != null) {
                    val info = item.g
                    if (info != null) {
                        // f holds the click data: its c, d, f and b fields provide the view,
                        // binding context, text view and action list passed to the binder.
                        val clickAction = info.f as com.applovin.impl.sdk.t_2?
                        if (clickAction != null && action == AccessibilityNodeInfo.ACTION_CLICK) {
                            val divView = clickAction.c as s_2
                            val bindingContext = clickAction.d as j_2
                            val textView = clickAction.f as TextView
                            val actions = clickAction.b as List<*>
                            val actionBinder = divView.`getDiv2Component$div_release`().w()
                            actionBinder.f(bindingContext, textView, actions)
                            return true
                        }
                    }
                }
                return false
            }
        }
    }

    override fun x(i: Int, z: Boolean) {
        when (viewType) {
            0 -> {
                if (i == CLOSE_ICON_VIRTUAL_VIEW_ID) {
                    val chip = host as Chip
                    // The new flag changes the chip's drawable state only after
                    // refreshDrawableState.
                    chip.o = z
                    chip.refreshDrawableState()
                }
            }
            else -> {

            }
        }
    }

    companion object {
        /**
         * These ids double as the indices used by the chip-mode branches of o, p, w, u and x.
         */
        private const val CHIP_BODY_VIRTUAL_VIEW_ID = 0
        private const val CLOSE_ICON_VIRTUAL_VIEW_ID = 1
    }
}
