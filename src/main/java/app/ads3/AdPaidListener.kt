package app.ads3

import android.util.Log
import app.encoding.AnalyticsLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * The paid-event (ad revenue) listener of every ad format. kind names the format: 1 the home
 * banner, 2 to 5 the native slots (exit, screen, default, language), 25 the app-open ad.
 */
class AdPaidListener(
    private val adUnitId: String,
    private val kind: Int
) : OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        val format = when (kind) {
            1 -> "Banner"
            in 2..5 -> "Native"
            25 -> "AppOpen"
            else -> "Ad"
        }
        logAdRevenue(format, adValue.currencyCode, adValue.valueMicros / 1E6, "", adUnitId)
    }

    companion object {
        /**
         * Logs one paid event: value is in currency units (micros / 1E6); adapterName is the
         * mediation adapter that served the ad, or "".
         */
        @JvmStatic
        fun logAdRevenue(
            adType: String,
            currencyCode: String,
            value: Double,
            adapterName: String,
            adUnitId: String
        ) {
            Log.d("ad_revenue", "$adType $adUnitId $value $currencyCode $adapterName")
            AnalyticsLogger.logEvent("ad_revenue_${adType.lowercase()}")
        }

        /** A native ad's paid event; placement names the screen it was loaded for. */
        @JvmStatic
        fun logLoadtimeEvent(adValue: AdValue, placement: String) {
            logAdRevenue("Native", adValue.currencyCode, adValue.valueMicros / 1E6, "", placement)
        }
    }
}
