// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): buildSerialDescriptor (n).
package o9

object e_2 {
    @JvmStatic
    fun n(serialName: String, kind: Any?, typeParameters: Array<po.g_2>, builder: Any?): po.g_2 =
        po.b_2(null, serialName)
}
