// Stand-in for a kotlinx.serialization-core internal (kotlinx-serialization-core is not served): EnumSerializer, with its values (c) and its descriptor once built (d).
package ro

class b0_2(@JvmField val c: Any?, @JvmField var d: Any?)
