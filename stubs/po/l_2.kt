// Stand-in for a kotlinx.serialization-core internal (kotlinx-serialization-core is not served): SerialKind and its CONTEXTUAL kind (a).
package po

object l_2 {
    @JvmField
    val a: Any = "CONTEXTUAL"
}
