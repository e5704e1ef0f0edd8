package app.notes.adapter

import srk.apps.llc.newnotepad.MainActivity

/**
 * Logs the trash interstitial event only for "impression". Every other event is ignored.
 */
object TrashImpressionHandler : (String) -> Unit {
    override fun invoke(event: String) {

        if (event == "impression") {

            MainActivity.logFireBaseEvent("trash_screen_interstitial")
        }


    }
}
