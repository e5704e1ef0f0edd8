// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): StringSerializer and its descriptor (b).
package ro

object t1_2 {
    @JvmField
    val b: po.g_2 = object : po.g_2 {
        override fun h(): String = "kotlin.String"
    }
}
