// Stand-in for okhttp's RealConnection (okhttp is not served): its handshake (e), whose a() lists the
// peer certificates.
package ap

class l_2(@JvmField var e: Handshake?) {
    fun interface Handshake {
        fun a(): List<Any>
    }
}
