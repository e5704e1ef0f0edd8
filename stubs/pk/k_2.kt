// Stand-in for a DivKit internal (DivKit is not served): a path key of three parts.
package pk

class k_2(@JvmField val a: String, @JvmField val b: String, @JvmField val c: String)
