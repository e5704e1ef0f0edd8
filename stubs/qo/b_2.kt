// Stand-in for a kotlinx.serialization internal (obfuscated as qo.b_2; its core types stand in
// together, see po/g_2.kt): only the descriptor check app/store/InternalHelpers calls.
package qo

interface b_2 {
    fun m(descriptor: po.g_2): Boolean
}
