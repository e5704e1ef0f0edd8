// Stand-in for sqlite-framework's FrameworkSQLiteOpenHelper.OpenHelper: a plain SQLiteOpenHelper; the
// callback (creation and upgrades) is not run here.
package l4

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class g_2(
    context: Context,
    name: String?,
    val dbRef: Any?,
    val callback: Any?,
    val allowDataLossOnRecovery: Boolean,
) : SQLiteOpenHelper(context, name, null, 1) {
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
