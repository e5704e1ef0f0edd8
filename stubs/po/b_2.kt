// Stand-in for a kotlinx.serialization-core internal (kotlinx-serialization-core is not served): ContextDescriptor, a descriptor tied to its serializable class (b).
package po

class b_2(@JvmField val a: g_2?, @JvmField val b: Any?) : g_2
