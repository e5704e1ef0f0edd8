package app.notes.list2

import app.encoding.AnalyticsLogger

// Logs the archive screen interstitial once the ad reports an impression.
class ArchiveImpressionLambda : Function1<String, Unit> {

    override fun invoke(event: String) {
        // Only "impression" events are logged. All other ad events are ignored.
        if (event == "impression") {
            AnalyticsLogger.logEvent("Archive_screen_interstitial")
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ArchiveImpressionLambda()
    }
}
