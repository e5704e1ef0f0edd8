// Stand-in for DivKit's Div, the base of every div model (DivKit is not served here).
package app.zaltaro

open class Div
