/*
 * Runnable that calls the application's loadRemoteConfig on whatever thread runs it; every
 * switchIndex value leads to that same call.
 */
package app.hilt.context

import srk.apps.llc.newnotepad.MyApplication

class ApplicationInitRunnable(
    val app: MyApplication,
    val switchIndex: Int
) : Runnable {
    override fun run() {
        when (switchIndex) {
            0 -> {
                (app.loadRemoteConfig())
            }
            else -> {
                (app.loadRemoteConfig())
            }
        }
    }
}
