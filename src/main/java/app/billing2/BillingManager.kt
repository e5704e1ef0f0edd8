/*
 * Holds app-wide premium state in a companion object and starts billing. setUpConnection reads the
 * stored premium flag twice, into premiumCached and isPremium, then registers the product id with
 * BillingData. It then installs StartupSequence as the ready listener. It builds and connects a
 * BillingClient only when BillingData has none yet, so repeated calls reuse the first client and
 * its listeners.
 */
package app.billing2

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import app.billing.BillingStateListener
import app.billing.BillingData
import app.viewbinding.ViewBindingUtils
import app.dispatch3.ActionDispatcher
import app.notes.list2.PreferenceUtils

abstract class BillingManager {

    // Static Fields
    companion object {
        const val FULL_PRODUCT_ID = "fullproduct"
        /**
         * Replaced on every setUpConnection call, even when no new client is built below.
         */
        var billingClient: app.billing.BillingManager? = null
        var isPremium = false
        var premiumCached = false
        /**
         * Starts false; StartupSequence sets it to true on the main thread once a stored purchase
         * is found.
         */
        val premiumState = MutableLiveData(false)

        // Static Initializer
        init {
            lazy(MainHandlerProvider)
        }

        // Static Methods
        fun setUpConnection(activity: Context) {
            Log.i("billing", "setUpConnection: ")
            // Mode 0 is MODE_PRIVATE; the file is named after the package, the same one
            // StartupSequence reads.
            premiumCached = activity.getSharedPreferences(activity.packageName, 0)
                .getBoolean("IsPremiumPurchased", false)
            isPremium = PreferenceUtils.getBooleanPreference(
                activity,
                "context",
                0,
                "IsPremiumPurchased",
                false
            )
            val helper = app.billing.BillingManager(activity)
            billingClient = helper
            // "fullproduct" is the only product registered, as a one-time (INAPP) product: the
            // price lookup and the purchase flow both ask for it as INAPP.
            val inAppProducts = arrayListOf(FULL_PRODUCT_ID)
            BillingData.inAppProductIds.value.addAll(inAppProducts)
            val subscriptionProducts = mutableListOf<String>()
            // The subscription list is empty, so no subscription ids are added.
            BillingData.subscriptionProductIds.value.addAll(subscriptionProducts)
            BillingData.isConfigured = true
            // Once the client is ready, a restored purchase reaches isPremium and premiumState.
            BillingData.billingClientListener = StartupSequence(activity)
            // Only the call that builds the client wires the purchase and connection listeners to
            // its helper; later calls keep those older listeners.
            if (BillingData.billingClient == null) {
                ViewBindingUtils.logInfo("Setup new billing client")
                BillingData.purchaseListener = ActionDispatcher(helper, 18)
                BillingData.billingClient = BillingClient.newBuilder(activity)
                    .setListener(BillingData.purchaseListener!!)
                    .enablePendingPurchases()
                    .build()
                ViewBindingUtils.logInfo("Connect start with Google Play")
                // Connects asynchronously; BillingStateListener receives the setup result later.
                BillingData.billingClient?.startConnection(BillingStateListener(helper))
            }
        }
    }
}
