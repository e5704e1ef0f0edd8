// Stand-in for a DivKit internal (DivKit is not served): a histogram reporter built on its delegate.
package ol

class a_2(@JvmField val a: c_2)
