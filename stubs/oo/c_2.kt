// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): a serializer and its descriptor.
package oo

class c_2 {
    val descriptor: po.g_2 = object : po.g_2 {}
}
