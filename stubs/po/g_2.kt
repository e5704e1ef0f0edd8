// Stand-in for kotlinx.serialization's SerialDescriptor (kotlinx-serialization-core is
// served, but the library cases that use it also work on its internal classes and state, which
// it does not expose, so its types stand in together): its element count (d), names (e),
// annotations (f), serial name (h) and own annotations; a stand-in describes no elements.
package po

interface g_2 {
    fun d(): Int = 0

    fun e(index: Int): String = throw IndexOutOfBoundsException(index.toString())

    fun f(index: Int): List<Annotation> = emptyList()

    fun h(): String = javaClass.name

    val annotations: List<Annotation>
        get() = emptyList()
}
