// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): PolymorphicSerializer, its base class (a) and its annotations (b).
package oo

import kotlin.reflect.KClass

class f_2(@JvmField val a: KClass<*>) {
    @JvmField
    val b: List<Annotation> = emptyList()
}
