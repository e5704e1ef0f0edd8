// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): PolymorphicKind and its OPEN kind (a).
package po

object c_2 {
    @JvmField
    val a: Any = "OPEN"
}
