/*
 * Looks up a tag's entry in patchMap and hands that entry, or null, to e_2.w.
 */
package app.britevel

import a0.e_2
import rj.a_2
import app.collections.f_2

class BriteVelCache {
    val patchMap = f_2<a_2, Any?>()

    fun findPatch(tag: a_2, id: String) {
        e_2.w(patchMap.getOrDefault(tag, null))
    }
}
