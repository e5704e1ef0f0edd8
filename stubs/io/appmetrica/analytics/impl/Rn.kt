// Stand-in for an AppMetrica internal (io.appmetrica.analytics, not served) that a merged app class
// names; no app path reaches it.
package io.appmetrica.analytics.impl

import org.json.JSONObject

object Rn {
    /** The keys of [second] laid over those of [first]. */
    @JvmStatic
    fun a(first: JSONObject, second: JSONObject): JSONObject {
        val merged = JSONObject(first.toString())
        for (key in second.keys()) merged.put(key, second.get(key))
        return merged
    }
}
