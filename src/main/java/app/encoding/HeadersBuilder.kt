/*
 * Collects header names and values in one flat list, each name at an even index with its value
 * right after it, and copies that list into a Headers object on build. add runs the two
 * AnalyticsLogger checks before storing, while addLine and addUnsafe store without them. Lookups
 * and removal match names ignoring case.
 */
package app.encoding

class HeadersBuilder {
    val namesAndValues = ArrayList<String>(20)

    fun add(name: String, value: String) {
        AnalyticsLogger.checkName(name)
        AnalyticsLogger.checkValue(value, name)
        addUnsafe(name, value)
    }

    fun addLine(line: String) {
        // The search starts at index 1 so a leading colon stays in the name: ":path:/x" gives name
        // ":path" and value "/x".
        val index = line.indexOf(':', 1)
        if (index != -1) {
            val name = line.substring(0, index)
            val value = line.substring(index + 1)
            addUnsafe(name, value)
        } else if (line[0] == ':') {
            val value = line.substring(1)
            addUnsafe("", value)
        } else {
            addUnsafe("", line)
        }
    }

    fun addUnsafe(name: String, value: String) {
        namesAndValues.add(name)
        // Only the value is trimmed, so "Accept:  text/html" stores name "Accept" and value
        // "text/html".
        namesAndValues.add(value.trim())
    }

    fun build(): Headers {
        val array = namesAndValues.toTypedArray()
        return Headers(array)
    }

    fun get(name: String): String? {
        // Scan from the last entry backwards so the most recent value wins
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) {
                return namesAndValues[i + 1]
            }
        }
        return null
    }

    fun removeAll(name: String) {
        var i = 0
        while (i < namesAndValues.size) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) {
                namesAndValues.removeAt(i)
                namesAndValues.removeAt(i)
                // Stepping back 2 cancels the increment below, so the pair that shifted down into
                // index i is also checked.
                i -= 2
            }
            i += 2
        }
    }
}
