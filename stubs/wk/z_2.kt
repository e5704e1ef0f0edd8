// Stand-in for a DivKit internal (DivKit is not served): the gallery focus helper.
package wk

import androidx.recyclerview.widget.RecyclerView

class z_2(@JvmField val a: RecyclerView, @JvmField val b: a0_2)
