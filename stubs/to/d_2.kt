// Stand-in for a kotlinx.serialization.json internal (its core types stand in here, see po/g_2.kt): the tree encoder, its tag stack (a) and putElement (O), which keeps each element under its tag.
package to

class d_2 {
    @JvmField
    val a = ArrayList<Any?>()

    @JvmField
    val content = LinkedHashMap<String, so.m_2>()

    fun O(key: String, element: so.m_2) {
        content[key] = element
    }
}
