// Stand-in for DivKit's com.yandex.div.json.ParsingException (DivKit is not served): a parse
// failure with its reason, the JSON it came from and a printed summary of that JSON.
package hm

class e_2(
    val reason: g_2,
    message: String,
    cause: Throwable? = null,
    val source: wl.b_2? = null,
    val jsonSummary: String? = null
) : RuntimeException(message, cause)
