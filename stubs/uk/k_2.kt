// Stand-in for DivKit's DivPagerPageTransformer (DivKit is not served here): its transformation
// source, its pager state and the two steps that move a page. Nothing is drawn.
package uk

import android.view.View

open class k_2 : u4.k_2 {
    /** The page transformation of the pager block; b() gives the current one. */
    fun interface Source {
        fun b(): Any?
    }

    @JvmField
    var e: Source? = null

    /** The pager state the transformation's predicate is asked about. */
    @JvmField
    var b: Any? = null

    open fun a(view: View, offset: Float, interpolator: Any?, nextAlpha: Any?, nextScale: Any?, previousAlpha: Any?, previousScale: Any?) {}

    open fun b(offset: Float, view: View, overlap: Boolean) {}
}
