// Stand-ins for Google datatransport's CctTransportBackend and its HttpRequest/HttpResponse
// (BackendRequest/BackendResponse; their members used here are private there), and for the
// Funsol billing helper's log helper (Utils).
package transport

import android.util.Log
import java.io.Writer
import java.net.URL

fun interface BodyEncoder {
    fun encode(body: Any?, writer: Writer)
}

class TransportBackend(val readTimeout: Int, val encoder: BodyEncoder)

class BackendRequest(val url: URL, val body: Any?, val apiKey: String?)

class BackendResponse(val code: Int, val redirectUrl: URL?, val waitMillis: Long)

object Utils {
    fun log(message: String) {
        Log.d("BillingHelper", message)
    }
}
