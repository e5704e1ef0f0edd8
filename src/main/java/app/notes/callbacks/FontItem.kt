/*
 * Holds a font name and id with a mutable selection flag, and its value equality covers all three.
 */
package app.notes.callbacks

class FontItem(val fontName: String, val fontId: Int) {
    /**
     * isSelected takes part in equals and hashCode, so toggling it changes both. An item held in a
     * hash set or map key then stops matching its old entry.
     */
    var isSelected = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontItem) return false
        val item = other
        if (fontName != item.fontName) return false
        if (isSelected != item.isSelected) return false
        if (fontId != item.fontId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fontName.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + fontId
        return result
    }

    override fun toString(): String {
        return "fontItems(fontName=$fontName, isselected=$isSelected, fontId=$fontId)"
    }
}
