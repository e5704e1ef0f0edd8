/*
 * Serves as one object behind many unrelated callback interfaces, with the constructor's kind
 * picking the branch each callback takes. Most calls forward straight to another class or run a
 * one-line test. Beyond kind, the only state it touches is the shared ad slots and loading flags
 * in NativeAdHelper, written when a native ad arrives. The insets listener and the throwable check
 * ignore kind. A caller must pass the kind that matches the interface it registers the instance
 * for, because a mismatched kind falls into an else branch whose cast throws ClassCastException on
 * an argument of another type.
 */
package app.integration.handlers

import android.app.Activity
import android.app.ActivityManager
import android.telephony.SubscriptionManager
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.appsflyer.api.PurchaseClient
import com.google.android.gms.ads.nativead.NativeAd

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.Dm
import io.appmetrica.analytics.impl.E2
import io.appmetrica.analytics.impl.Ok
import io.appmetrica.analytics.impl.Rn
import io.appmetrica.analytics.impl.Sn
import io.appmetrica.analytics.impl.Un
import io.appmetrica.analytics.impl.j2_2
import io.appmetrica.analytics.impl.s6_2

import app.ads3.NativeAdHelper
import app.callbacks.ActionCallback
import app.validation.ListCheck
import app.validation.ValueCheck
import org.json.JSONObject

// kind selects which callback behaviour a single instance provides
class InsetsAdsPurchaseHandler(private val kind: Int) :
    ActionCallback,
    ValueCheck,
    ListCheck,
    FunctionWithThrowable<Any, Any?>,
    Un,
    s6_2,
    OnApplyWindowInsetsListener,
    PurchaseClient.SubscriptionPurchaseEventDataSource,
    PurchaseClient.InAppPurchaseEventDataSource,
    NativeAd.OnNativeAdLoadedListener {

    /**
     * Only kind 14 routes the two objects to Rn; every other kind goes to Sn, including kinds
     * meant for other interfaces.
     */
    override fun a(first: JSONObject, second: JSONObject): JSONObject = when (kind) {
        14 -> Rn.a(first, second)
        else -> Sn.a(first, second)
    }

    /**
     * The kind fixes the argument type: 11 needs an Activity, 12 an ActivityManager, and every
     * other kind a SubscriptionManager. Anything else throws ClassCastException before any call is
     * made. A null result from the called method is returned as is.
     */
    override fun apply(input: Any): Any? = when (kind) {
        11 -> Dm.b(input as Activity)
        12 -> E2.c(input as ActivityManager)
        else -> Ok.b(input as SubscriptionManager)
    }

    /**
     * Both branches apply the same test, so kind never changes the result: an empty list gives
     * false, and a list of one element gives true even if that element is null.
     */
    override fun isValid(list: List<*>): Boolean = when (kind) {
        1 -> (list as List<Any?>).size >= 1
        else -> (list as List<Any?>).size >= 1
    }

    /**
     * Every kind needs a boxed Long, or the cast throws. Kinds 3 and 4 reject zero, kind 7 accepts
     * only 1 through 100, and the rest accept zero and up. For example, 0L passes kind 0 but fails
     * kind 3, and 101L fails kind 7.
     */
    override fun isValid(value: Any): Boolean = when (kind) {
        0 -> (value as Long) >= 0L
        3 -> (value as Long) > 0L
        4 -> (value as Long) > 0L
        5 -> (value as Long) >= 0L
        6 -> (value as Long) >= 0L
        7 -> (value as Long) > 0L && (value as Long) <= 100L
        8 -> (value as Long) >= 0L
        9 -> (value as Long) >= 0L
        else -> (value as Long) >= 0L
    }

    // Pads the view so its content stays clear of the system bars.
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only top and bottom are padded. Left and right are set to zero, which replaces any side
        // padding the view had. The insets are returned as received, without being consumed.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(0, systemBars.top, 0, systemBars.bottom)
        return insets
    }

    // Only checks that the argument has the expected type.
    override fun invoke(value: Any) {
        // Every kind does the same cast and discards the result, so the only effect is a
        // ClassCastException when the argument is not a NotepadAdapter.
        when (kind) {
            0 -> { val v = value as NotepadAdapter }
            1 -> { val v = value as NotepadAdapter }
            else -> { val v = value as NotepadAdapter }
        }
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        // Kinds 20 to 23 each fill one NativeAdHelper slot and clear that slot's loading flag. Any
        // other kind stores the ad in the default slot and sets no flag.
        when (kind) {
            20 -> {
                NativeAdHelper.screenAd = ad
                NativeAdHelper.screenLoading = false
            }
            21 -> {
                NativeAdHelper.languageAd = ad
                NativeAdHelper.languageLoading = false
            }
            22 -> {
                NativeAdHelper.defaultAd = ad
                // This writes the same defaultAd slot as the else branch, but kind 22 is the only
                // kind that also clears nativeLoading.
                NativeAdHelper.nativeLoading = false
            }
            23 -> {
                NativeAdHelper.exitAdSlot = ad
                NativeAdHelper.exitLoading = false
            }
            else -> NativeAdHelper.defaultAd = ad
        }
    }

    /**
     * Every kind returns an empty map, so the purchase list is never read, whichever data-source
     * interface is calling.
     */
    override fun onNewPurchases(purchaseEvents: List<*>): Map<String, Any> = when (kind) {
        18 -> emptyMap()
        else -> emptyMap()
    }

    /**
     * Every instance forwards the throwable to j2_2.a and returns its answer, whatever its kind.
     */
    override fun a(e: Throwable): Boolean = j2_2.a(e)
}
