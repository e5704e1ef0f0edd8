package app.billing2

import android.content.Context
import android.util.Log
import androidx.lifecycle.r0_2
import com.android.billingclient.api.BillingClient
import app.billing.BillingStateListener
import app.billing.PlayBillingHelper
import app.factories.AuthResultHelper
import app.viewbinding.ViewBindingUtils
import unnamed.PermissionHelper
import app.dispatch3.ActionDispatcher
import app.notes.list2.PreferenceUtils

abstract class BillingManager {

    // Static Fields
    companion object {
        const val FULL_PRODUCT_ID = "fullproduct"
        var billingClient: PlayBillingHelper? = null
        var isPremium = false
        var premiumCached = false
        val premiumState = r0_2(false)

        // Static Initializer
        init {
            lazy(MainHandlerProvider)
        }

        // Static Methods
        fun setUpConnection(activity: Context) {
            Log.i("billing", "setUpConnection: ")
            // Both flags default to false. One is read from the prefs file named after the
            // package, the other through PreferenceUtils.
            premiumCached = activity.getSharedPreferences(activity.packageName, 0)
                .getBoolean("IsPremiumPurchased", false)
            isPremium = PreferenceUtils.getBooleanPreference(
                activity,
                "context",
                0,
                "IsPremiumPurchased",
                false
            )
            val helper = PlayBillingHelper(activity)
            billingClient = helper
            // This list is empty, so "fullproduct" is the only product registered, as a
            // subscription.
            val inAppProducts = ArrayList<String>()
            AuthResultHelper.inAppProductIds.value.addAll(inAppProducts)
            val subscriptionProducts = mutableListOf(FULL_PRODUCT_ID)
            AuthResultHelper.subscriptionProductIds.value.addAll(subscriptionProducts)
            AuthResultHelper.isConfigured = true
            AuthResultHelper.permissionHelper = PermissionHelper(activity)
            // The client is built and connected once per process. Later calls replace the helper
            // but keep the first client and its listener, which wraps the first helper.
            if (AuthResultHelper.billingClient == null) {
                ViewBindingUtils.logInfo("Setup new billing client")
                AuthResultHelper.purchaseListener = ActionDispatcher(helper, 18)
                AuthResultHelper.billingClient = BillingClient.newBuilder(activity)
                    .setListener(AuthResultHelper.purchaseListener!!)
                    .enablePendingPurchases()
                    .build()
                ViewBindingUtils.logInfo("Connect start with Google Play")
                AuthResultHelper.billingClient?.startConnection(BillingStateListener(helper))
            }
            if (billingClient != null) {
                AuthResultHelper.permissionHelperFallback = PermissionHelper(activity)
            }
        }
    }
}
