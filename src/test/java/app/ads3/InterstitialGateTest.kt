package app.ads3

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import srk.apps.llc.newnotepad.presentation.screens.splash.SplashFragment

/** Interstitials: none for premium users or within 20 s of the last one; a failed load lets the caller go on once. */
@RunWith(RobolectricTestRunner::class)
class InterstitialGateTest {
    private fun show(activity: FragmentActivity): List<String> {
        val heard = ArrayList<String>()
        InterstitialAds.showAndLoadInterstitial(activity, "unit") { heard.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        return heard
    }

    @Test
    fun premiumAndRecentShowsAreTurnedAwayAndTheCallerGoesOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SplashFragment.splashRunning = false
        val prefs = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)

        prefs.edit().putBoolean("IsPremiumPurchased", true).commit()
        assertEquals(listOf("network_error_failed"), show(activity))
        assertFalse("no request for a premium user", InterstitialAds.isLoading)

        prefs.edit().putBoolean("IsPremiumPurchased", false).commit()
        InterstitialAds.lastShownTime = System.currentTimeMillis() - 15_000
        assertEquals("15 s after the last one", listOf("network_error_failed"), show(activity))
        assertFalse(InterstitialAds.isLoading)

        InterstitialAds.lastShownTime = System.currentTimeMillis() - 25_000
        InterstitialAds.isLoading = false
        val heard = ArrayList<String>()
        InterstitialAds.showAndLoadInterstitial(activity, "unit") { heard.add(it) }
        assertTrue("with nothing cached a load starts", InterstitialAds.isLoading)
        assertEquals(listOf("ad_is_null_loading_failed_true"), heard)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("the failed load (no fill) ends", InterstitialAds.isLoading)
        assertEquals("the caller heard once", 1, heard.size)
    }
}
