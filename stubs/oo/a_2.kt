// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): TripleSerializer and its three element serializers (b, d, e).
package oo

class a_2(@JvmField val b: c_2, @JvmField val d: Any?, @JvmField val e: Any?)
