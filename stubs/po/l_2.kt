// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): SerialKind and its CONTEXTUAL kind (a).
package po

object l_2 {
    @JvmField
    val a: Any = "CONTEXTUAL"
}
