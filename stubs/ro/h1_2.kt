// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): PluginGeneratedSerialDescriptor, its element names (e) and element descriptors (g); a stand-in has no elements.
package ro

class h1_2 : po.g_2 {
    @JvmField
    val e: Array<String> = emptyArray()

    fun g(index: Int): po.g_2 = throw IndexOutOfBoundsException(index.toString())
}
