/*
 * Holds a Div together with a BindingSet as one immutable, value-compared result.
 */
package app.norveria

import divmodel.Div
import expressions.BindingSet

data class DivItemBuilderResult(
    val div: Div,
    val expressionResolver: BindingSet,
)
