// Stand-in for DivKit's DivViewState (DivKit is not served here): the saved state of each block,
// by block id.
package ik

class g_2 {
    @JvmField
    val b: MutableMap<String, Any> = HashMap()
}
