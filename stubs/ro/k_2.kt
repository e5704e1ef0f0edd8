// Stand-in for a kotlinx.serialization-core internal (kotlinx-serialization-core is not served): a serializer built on a transport factory.
package ro

class k_2(@JvmField val a: oo.c_2)
