package consent

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Holds the app's UMP consent information; the splash screen keeps one instance in [instance]
 * and asks it for a consent update before loading ads.
 */
class ConsentManager(context: Context) {

    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    /** True once consent allows ad requests. */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    companion object {
        @Volatile
        var instance: ConsentManager? = null
    }
}
