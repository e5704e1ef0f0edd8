// Stand-in for an unidentified library class (obfuscated as h.h_2; no served library holds it):
// only the getter app/helpers/CommonUtils.buildWith reads.
package h

interface h_2 {
    fun d(): Any?
}
