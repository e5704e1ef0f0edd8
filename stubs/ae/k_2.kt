// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): SerialDescriptor.nullable (D).
package ae

object k_2 {
    @JvmStatic
    fun D(descriptor: Any, nullable: Boolean): Any = descriptor
}
