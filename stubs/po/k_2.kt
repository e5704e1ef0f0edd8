// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): the empty descriptor-building action (g).
package po

object k_2 {
    @JvmField
    val g: (Any?) -> Unit = {}
}
