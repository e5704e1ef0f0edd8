// Stand-in for a kotlinx.serialization-core internal (kotlinx-serialization-core is not served): StringSerializer and its descriptor (b).
package ro

object t1_2 {
    @JvmField
    val b: po.g_2 = object : po.g_2 {
        override fun h(): String = "kotlin.String"
    }
}
