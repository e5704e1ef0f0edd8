// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): a descriptor with its nullable form (k), its element names (f) and element descriptors (g).
package po

class h_2(@JvmField val k: Boolean) : g_2 {
    @JvmField
    val f: Array<String> = emptyArray()

    @JvmField
    val g: Array<g_2> = emptyArray()
}
