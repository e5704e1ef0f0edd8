// Stand-in for a DivKit internal (DivKit is not served): a context wrapper, and its resources getter (c).
package hk

class a_2(val resources: Any?) {
    companion object {
        @JvmStatic
        fun c(wrapper: a_2): Any? = wrapper.resources
    }
}
