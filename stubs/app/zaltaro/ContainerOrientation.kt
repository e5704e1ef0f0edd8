// Stand-in for DivKit's DivContainer.Orientation (DivKit is not served here).
package app.zaltaro

enum class ContainerOrientation { VERTICAL, HORIZONTAL, OVERLAP }
