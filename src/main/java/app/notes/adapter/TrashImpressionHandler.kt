/*
 * Receives event names and logs trash_screen_interstitial only for an "impression" event; every
 * other event is ignored.
 */
package app.notes.adapter

import app.encoding.AnalyticsLogger

import srk.apps.llc.newnotepad.MainActivity

object TrashImpressionHandler : (String) -> Unit {
    override fun invoke(event: String) {

        if (event == "impression") {

            AnalyticsLogger.logEvent("trash_screen_interstitial")
        }


    }
}
