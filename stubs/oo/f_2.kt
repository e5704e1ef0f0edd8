// Stand-in for a kotlinx.serialization-core internal (kotlinx-serialization-core is not served): PolymorphicSerializer, its base class (a) and its annotations (b).
package oo

import kotlin.reflect.KClass

class f_2(@JvmField val a: KClass<*>) {
    @JvmField
    val b: List<Annotation> = emptyList()
}
