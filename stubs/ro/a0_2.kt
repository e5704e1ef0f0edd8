// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): EnumDescriptor, to which each constant is added (j).
package ro

class a0_2(val serialName: String, val size: Int) : po.g_2 {
    val names = ArrayList<String>()

    fun j(name: String, optional: Boolean) {
        names.add(name)
    }

    override fun d(): Int = names.size

    override fun e(index: Int): String = names[index]
}
