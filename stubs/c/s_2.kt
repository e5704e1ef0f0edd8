// Stand-in for a fragment transition end action (obfuscated c.s_2): runs once the seek animation ends.
package c

class s_2(val kind: Int, val controller: Any?, val container: Any?) : Runnable {
    override fun run() {}
}
