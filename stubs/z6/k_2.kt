// Stand-in for an unidentified library pair of factories (c, d).
package z6

class k_2(@JvmField val c: Any?, @JvmField val d: Any?)
