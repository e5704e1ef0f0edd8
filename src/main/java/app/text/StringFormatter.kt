package app.text

/** String building for the decompiled library parts. */
object StringFormatter {

    /** [prefix] followed by the string forms of [parts] ("null" for null). */
    @JvmStatic
    fun concat(prefix: String, vararg parts: Any?): String = StringUtils.concat(prefix, *parts)

    /** The contents of [builder] followed by [parts]. */
    @JvmStatic
    fun concat(builder: StringBuilder, vararg parts: Any?): String {
        for (part in parts) builder.append(part)
        return builder.toString()
    }

    // ConstraintAnchor.Type names, by the type's ordinal + 1 (0 stands for null).
    private val ANCHOR_TYPE_NAMES =
        arrayOf("NONE", "LEFT", "TOP", "RIGHT", "BOTTOM", "BASELINE", "CENTER", "CENTER_X", "CENTER_Y")

    /** The name of the ConstraintAnchor type [anchorType]. */
    @JvmStatic
    fun nameOf(anchorType: Int): String = ANCHOR_TYPE_NAMES.getOrNull(anchorType - 1) ?: "null"
}
