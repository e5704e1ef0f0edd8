// Stand-in for a DivKit internal (DivKit is not served) storage: a cursor (b) and whether it was closed (c).
package nm

import android.database.Cursor

class i_2(@JvmField val b: Cursor) {
    @JvmField
    var c: Boolean = false
}
