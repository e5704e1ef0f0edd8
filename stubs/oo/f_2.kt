// Stand-in for a kotlinx.serialization-core internal (kotlinx-serialization-core is not served): PolymorphicSerializer and its base class (a).
package oo

class f_2(@JvmField val a: Any?)
