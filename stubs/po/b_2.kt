// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): ContextDescriptor, a descriptor tied to its serializable class (b).
package po

class b_2(@JvmField val a: g_2?, @JvmField val b: Any?) : g_2
