// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): the Json naming-strategy check (d).
package to

object w_2 {
    @JvmStatic
    fun d(descriptor: po.g_2, json: so.b_2) {}
}
