// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): a serializer built on a transport factory.
package ro

class k_2(@JvmField val a: oo.c_2)
