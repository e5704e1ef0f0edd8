/*
 * Groups three optional credential strings, each null when omitted.
 */
package app.settings

class ApiCredentials(
    val projectId: String? = null,
    val appId: String? = null,
    val apiKey: String? = null
)
