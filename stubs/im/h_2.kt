// Stand-in for a DivKit internal (DivKit is not served): an item checked by um.fo_2.
package im

class h_2
