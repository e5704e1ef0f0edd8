// Stand-in for a kotlinx.serialization-core internal (kotlinx-serialization-core is not served): the empty descriptor-building action (g).
package po

object k_2 {
    @JvmField
    val g: (Any?) -> Unit = {}
}
