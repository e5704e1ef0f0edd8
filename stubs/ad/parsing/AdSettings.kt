// Stand-in for an unidentified library settings holder merged into app.statement.StatementHolder
// (not served): built from a value and a name, it carries the coroutine context the holder hands out.
package ad.parsing

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName

class AdSettings(val value: Int, val name: String) {
    val context: CoroutineContext = CoroutineName(name)
}
