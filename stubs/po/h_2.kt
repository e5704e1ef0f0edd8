// Stand-in for a kotlinx.serialization-core internal (kotlinx-serialization-core is not served): a descriptor with its nullable form (k).
package po

class h_2(@JvmField val k: Boolean) : g_2
