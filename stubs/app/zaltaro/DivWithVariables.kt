// Stand-in for a DivKit div that declares variables (DivKit is not served here): its data holds
// the variables expression that DispatchLambda case 7 evaluates.
package app.zaltaro

import expression.Expression

class DivWithVariables(val data: Data) : Div() {
    class Data(val vars: Expression<Any?>)
}
