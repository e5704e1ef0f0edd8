// Stand-in for a kotlinx.serialization-core internal (kotlinx-serialization-core is not served): the built-in serializer of String (A).
package lp

object a_2 {
    @JvmStatic
    fun A(companion: kotlin.String.Companion): oo.c_2 = oo.c_2()
}
