// Stand-in for a DivKit internal (DivKit is not served): a factory.
package hm

class d_2
