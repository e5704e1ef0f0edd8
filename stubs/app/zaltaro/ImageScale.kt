// Stand-in for DivKit's DivImageScale (DivKit is not served here).
package app.zaltaro

enum class ImageScale { FILL, NO_SCALE, FIT, STRETCH }
