// Stand-in for a kotlinx.serialization-core internal (kotlinx-serialization-core is not served): SerialDescriptor.nullable (D).
package ae

object k_2 {
    @JvmStatic
    fun D(descriptor: Any, nullable: Boolean): Any = descriptor
}
