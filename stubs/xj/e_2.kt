// Stand-in for a DivKit internal (DivKit is not served): a holder-bound action of a kind.
package xj

class e_2(@JvmField val a: yj.e_2, val kind: Int)
