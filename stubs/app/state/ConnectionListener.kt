// Stand-in for the failure listener of the same bundled SDK's HTTP connection (not served here).
package app.state

interface ConnectionListener {
    fun onFailure()
}
