// Stand-in for an obfuscated library class (kotlinx.serialization, by its neighbours in
// app/callbacks/UiActionLambda) of which only a flag (m) is used.
package yo

class i_2 {
    @JvmField
    var m: Boolean = false
}
