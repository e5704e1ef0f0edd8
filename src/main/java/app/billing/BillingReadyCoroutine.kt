/*
 * Runs the billing startup in a fixed order: product details for both types are requested and
 * awaited, then active purchases are requested and awaited. After that, the premium state is
 * written to preferences and the client listener's startup is launched. The fetch helpers only
 * issue asynchronous queries, so the waiting happens on the deferreds, which the helpers or their
 * callbacks complete.
 */
package app.billing

import android.content.Context
import android.os.Build
import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewbinding.ViewBindingUtils

internal suspend fun BillingManager.awaitBillingReady() {
    val deferredSubsProductDetails = CompletableDeferred<Unit>()
    val deferredInAppProductDetails = CompletableDeferred<Unit>()

    // withContext returns once the queries are issued, not once they are answered; the awaitAll
    // below is what waits for the callbacks.
    withContext(Dispatchers.IO) {
        fetchProductDetails(deferredSubsProductDetails, deferredInAppProductDetails)
    }

    // Wait for all details to be fetched
    awaitAll(deferredSubsProductDetails, deferredInAppProductDetails)

    // Launch active purchases fetch
    val activePurchasesDeferred = CompletableDeferred<Unit>()
    withContext(Dispatchers.IO) {
        fetchActivePurchases(activePurchasesDeferred)
    }
    activePurchasesDeferred.await()

    ViewBindingUtils.log("Billing client is ready")

    // Device-protected storage keeps these preferences readable in 'Direct Boot' mode.
    val storage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.createDeviceProtectedStorageContext()
            .getSharedPreferences("billing_preferences", Context.MODE_PRIVATE)
    } else {
        context.getSharedPreferences("billing_preferences", Context.MODE_PRIVATE)
    }

    // The user counts as premium when any active purchase is held, or else when legacyPurchases is
    // non-empty; for example, no active purchases and one legacy purchase give true.
    val isPremiumFlag = if (BillingData.activePurchases.value.isEmpty()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.createDeviceProtectedStorageContext()
                .getSharedPreferences("billing_preferences", Context.MODE_PRIVATE)
        } else {
            context.getSharedPreferences("billing_preferences", Context.MODE_PRIVATE)
        }
        BillingData.legacyPurchases.isNotEmpty()
    } else {
        true
    }

    storage.edit().putBoolean("is_premium_user", isPremiumFlag).apply()
    // A restored purchase also sets the flag the app reads; nothing here ever clears it.
    if (isPremiumFlag) {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("IsPremiumPurchased", true).apply()
    }

    BillingData.billingClientListener?.let {
        Log.i("billing", "onClientReady: ")
        // The launch uses a new scope that is not tied to the caller, so awaitBillingReady returns
        // without waiting for runStartup.
        CoroutineScope(Dispatchers.IO).launch { it.runStartup(this) }
    }
}
