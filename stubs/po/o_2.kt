// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): StructureKind and its kind d.
package po

object o_2 {
    @JvmField
    val d: Any = "OBJECT"
}
