// Stand-in for a DivKit internal (DivKit is not served): a holder (b) of a check (a) on an item.
package um

class fo_2(@JvmField val b: Check) {
    fun interface Check {
        fun a(item: im.h_2): Any
    }
}
