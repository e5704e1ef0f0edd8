// Stand-in for DivKit's DivSeparator.DelimiterStyle (DivKit is not served here): the separator's
// color (ARGB) and orientation.
package schema

import expression.Expression

class DividerSpec(val color: Expression<Int>, val orientation: Expression<Orientation>)
