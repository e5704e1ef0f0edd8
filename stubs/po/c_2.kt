// Stand-in for a kotlinx.serialization-core internal (kotlinx-serialization-core is not served): PolymorphicKind and its OPEN kind (a).
package po

object c_2 {
    @JvmField
    val a: Any = "OPEN"
}
