// Stand-in for a DivKit internal (DivKit is not served): a transformer; xc.e_2 is one kind.
package sm

open class a_2
