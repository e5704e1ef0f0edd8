package app.ads3

import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A screen's native ad slot: one request at a time, and a failed load hands the screen back its turn. */
@RunWith(RobolectricTestRunner::class)
class NativeAdTest {
    private val errors = ArrayList<String>()
    private val screen = object : AdListener2 {
        override fun onAdLoaded(ad: NativeAd) {}
        override fun onAdClicked(ad: NativeAd) {}
        override fun logAdEvent(event: String) {}
        override fun logAdError(error: String) { errors.add(error) }
        override fun logAdWarning(warning: String) {}
        override fun onAdImpression(ad: NativeAd) {}
        override fun onAdClosed(ad: NativeAd) {}
        override fun logAdLoadFailure(failureDetails: String) {}
    }

    @Test
    fun aFailedLoadClearsTheSlotAndLetsTheScreenGoOn() {
        val app = RuntimeEnvironment.getApplication()
        NativeAdHelper.nativeAdCache = screen
        NativeAdHelper.loadScreenAd(app, "unit", "Home")
        assertTrue(NativeAdHelper.screenLoading)
        NativeAdHelper.loadScreenAd(app, "unit", "Home")

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("one request while loading, so one failure", 1, errors.size)
        assertFalse(NativeAdHelper.screenLoading)
        assertNull(NativeAdHelper.screenAd)

        NativeAdHelper.loadScreenAd(app, "unit", "Home")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("after a failure the slot can load again", 2, errors.size)
    }
}
