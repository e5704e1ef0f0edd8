// Stand-in for DivKit's PagerState (DivKit is not served here): the saved page of a pager block.
package ik

class i_2(@JvmField val a: Int)
