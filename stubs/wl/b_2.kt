// Stand-in for DivKit's JSON source wrapper (obfuscated as wl.b_2; DivKit is not served): holds
// the JSONObject a parsing error came from.
package wl

import org.json.JSONObject

class b_2(val json: JSONObject)
