// Stand-in for a DivKit internal (DivKit is not served): a variable controller.
package bk

class c_2
