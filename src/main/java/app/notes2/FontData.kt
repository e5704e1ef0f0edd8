/*
 * Holds a font name and a mutable selection flag; equality includes that flag.
 */
package app.notes2

data class FontData(
    val name: String,
    var isSelected: Boolean = false
) {
    override fun toString(): String {
        return "fontdata(name=$name, isselected=$isSelected)"
    }
}
