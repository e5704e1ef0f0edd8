// Stand-in for an unidentified library builder (obfuscated as g5.c_2; no served library holds it):
// only the setter and build call app/helpers/CommonUtils.buildWith makes.
package g5

interface c_2 {
    fun G(value: Any?): c_2

    fun t(): sc.c_2
}
