// Stand-in for a DivKit internal (DivKit is not served): resources wrapper.
package hk

class b_2(@JvmField val a: Any?)
