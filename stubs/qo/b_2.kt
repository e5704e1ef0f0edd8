// Stand-in for a kotlinx.serialization internal (obfuscated as qo.b_2; kotlinx-serialization-core
// is not served): only the descriptor check app/store/InternalHelpers calls.
package qo

interface b_2 {
    fun m(descriptor: po.g_2): Boolean
}
