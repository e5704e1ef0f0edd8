// Stand-in for a kotlinx.serialization-core internal (kotlinx-serialization-core is not served): StructureKind and its kind d.
package po

object o_2 {
    @JvmField
    val d: Any = "OBJECT"
}
