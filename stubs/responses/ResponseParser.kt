// Stand-in for Google datatransport's LogResponse.fromJson: reads nextRequestWaitMillis from a
// backend reply.
package responses

import java.io.Reader
import org.json.JSONObject

class LogResponse(val waitMillis: Long)

object ResponseParser {
    fun parse(reader: Reader): LogResponse {
        val text = reader.readText()
        val wait = if (text.isBlank()) 0L else JSONObject(text).optLong("nextRequestWaitMillis", 0L)
        return LogResponse(wait)
    }
}
