// Stand-in for a DivKit internal (DivKit is not served): a div holder.
package yj

class e_2
