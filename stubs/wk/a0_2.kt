// Stand-in for a DivKit internal (DivKit is not served): the gallery view and its list.
package wk

import androidx.recyclerview.widget.RecyclerView

open class a0_2 {
    @JvmField
    var recyclerView: RecyclerView? = null
}
