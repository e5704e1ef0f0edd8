// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): the built-in serializer of String (A).
package lp

object a_2 {
    @JvmStatic
    fun A(companion: kotlin.String.Companion): oo.c_2 = oo.c_2()
}
