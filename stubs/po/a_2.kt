// Stand-in for kotlinx.serialization's ClassSerialDescriptorBuilder (its core types stand in
// together, see po/g_2.kt): the class annotations (b) and element (a), which records each element's name and
// descriptor.
package po

class a_2 {
    @JvmField
    var b: List<Annotation> = emptyList()

    @JvmField
    val names = ArrayList<String>()

    @JvmField
    val descriptors = ArrayList<g_2>()

    companion object {
        @JvmStatic
        fun a(builder: a_2, name: String, descriptor: g_2) {
            builder.names.add(name)
            builder.descriptors.add(descriptor)
        }
    }
}
