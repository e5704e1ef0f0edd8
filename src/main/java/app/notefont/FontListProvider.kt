/*
 * Builds a fresh list on every call with seven FontItem entries, each a font name paired with a
 * number from 1 to 7; instance is one shared provider.
 */
package app.notefont

import app.notes.callbacks.FontItem

class FontListProvider : () -> ArrayList<FontItem> {

    companion object {
        val instance = FontListProvider()
    }

    override fun invoke(): ArrayList<FontItem> {
        return arrayListOf(
            FontItem("Karla", 1),
            FontItem("Acme", 2),
            FontItem("Arapey", 3),
            FontItem("Felipa", 4),
            FontItem("Segmono", 5),
            FontItem("Urbanist", 6),
            FontItem("Peasone", 7)
        )
    }
}
