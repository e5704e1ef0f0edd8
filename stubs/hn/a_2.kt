// Stand-in for a javax.inject-style provider (obfuscated hn.a_2).
package hn

fun interface a_2 {
    fun get(): Any?
}
