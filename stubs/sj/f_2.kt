// Stand-in for a DivKit internal (DivKit is not served): Div2View and the component (div2Component) whose variable
// controller getter (i) kind 9 calls.
package sj

class f_2(@JvmField val div2Component: Component) {
    interface Component {
        fun i(): Any?
    }
}
