// Stand-in for a kotlinx.serialization-core internal (kotlinx-serialization-core is not served): TripleSerializer and its three element serializers (b, d, e).
package oo

class a_2(@JvmField val b: c_2, @JvmField val d: Any?, @JvmField val e: Any?)
