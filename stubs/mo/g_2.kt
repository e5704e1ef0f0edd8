// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): a descriptor-building lambda of a kind.
package mo

class g_2(@JvmField val a: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {}
}
