/*
 * Holds one session's identifier string as an immutable value.
 */
package app.coroutine

data class SessionDetails(val sessionId:String)
