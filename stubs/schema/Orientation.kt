// Stand-in for DivKit's DivSeparator.DelimiterStyle.Orientation (DivKit is not served here).
package schema

enum class Orientation { VERTICAL, HORIZONTAL }
