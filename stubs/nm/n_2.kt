// Stand-in for a DivKit internal (DivKit is not served) storage: a provided holder of its value (a).
package nm

class n_2(@JvmField val a: Any?)
