// Stand-in for a DivKit internal (DivKit is not served): the histogram reporter delegate.
package ol

class c_2
