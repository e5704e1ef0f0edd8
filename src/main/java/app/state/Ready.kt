/*
 * Implements IdentifiedData by storing an id string and a JSONObject payload.
 */
package app.state

import org.json.JSONObject

data class Ready(
    override val id: String,
    override val data: JSONObject,
) : IdentifiedData
