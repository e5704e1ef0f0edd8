package app.text

/** String building and small map helpers shared by the app and its decompiled library parts. */
object StringUtils {

    /** The string forms of [parts], in order, with nothing between them ("null" for null). */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun join(vararg parts: Any?): String = concat(*parts)

    /** A map of alternating keys and values: mapOf(k1, v1, k2, v2, ...). */
    @JvmStatic
    fun mapOf(vararg keysAndValues: String): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        var i = 0
        while (i + 1 < keysAndValues.size) {
            map[keysAndValues[i]] = keysAndValues[i + 1]
            i += 2
        }
        return map
    }
}
