// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): EnumSerializer, with its values (c) and its descriptor once built (d).
package ro

class b0_2(@JvmField val c: Any?, @JvmField var d: Any?)
