/*
 * Holds a language's flag value, name and code, with a mutable selection flag.
 */
package app.notes2

data class Language (
    val langFlag : Int,
    val langName : String,
    val langCode : String,
    var isSelected : Boolean
)
