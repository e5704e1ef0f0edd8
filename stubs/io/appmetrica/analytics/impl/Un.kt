// Stand-in for an AppMetrica internal (io.appmetrica.analytics, not served) that a merged app class
// names; no app path reaches it.
package io.appmetrica.analytics.impl

import org.json.JSONObject

/** Combines two JSON objects into one. */
interface Un {
    fun a(first: JSONObject, second: JSONObject): JSONObject
}
