// Stand-in for a kotlinx.serialization-core internal (kotlinx-serialization-core is not served): a serializer and its descriptor.
package oo

class c_2 {
    val descriptor: po.g_2 = object : po.g_2 {}
}
