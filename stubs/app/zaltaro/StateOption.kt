// Stand-in for DivKit's DivState.State (DivKit is not served here): the state id expression.
package app.zaltaro

import expression.Expression

class StateOption(val stateId: Expression<String>)
