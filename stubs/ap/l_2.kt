// Stand-in for okhttp's RealConnection (okhttp is not among the app's dependencies, ../shared/android-deps.txt): its handshake (e), whose a() lists the
// peer certificates.
package ap

class l_2(@JvmField var e: Handshake?) {
    fun interface Handshake {
        fun a(): List<Any>
    }
}
