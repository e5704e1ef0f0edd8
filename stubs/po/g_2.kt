// Stand-in for kotlinx.serialization's SerialDescriptor (kotlinx-serialization-core is not
// served; only kotlinx-serialization-json is): its element count (d), names (e) and
// annotations (f); a stand-in describes no elements.
package po

interface g_2 {
    fun d(): Int = 0

    fun e(index: Int): String = throw IndexOutOfBoundsException(index.toString())

    fun f(index: Int): List<Annotation> = emptyList()
}
