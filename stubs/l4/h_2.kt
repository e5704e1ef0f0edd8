// Stand-in for sqlite-framework's FrameworkSQLiteOpenHelper (lazy open-helper fields): context (b),
// name (c), callback (d), use no-backup directory (f), allow data loss (g), write-ahead logging (i).
package l4

import android.content.Context

class h_2(
    @JvmField val b: Context,
    @JvmField val c: String?,
    @JvmField val d: Any?,
    @JvmField val f: Boolean,
    @JvmField val g: Boolean,
) {
    @JvmField
    var i: Boolean = false
}
