package app.billing

import app.billing2.StartupSequence
import android.content.Context
import android.os.Build
import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.factories.AuthResultHelper
import app.viewbinding.ViewBindingUtils

/**
 * Product details must finish before purchases are fetched. Each await returns only because every
 * fetch path completes its deferred.
 */
internal suspend fun BillingManager.awaitBillingReady() {
    val deferredSubsProductDetails = CompletableDeferred<Unit>()
    val deferredInAppProductDetails = CompletableDeferred<Unit>()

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

    // The user counts as premium when any active purchase exists, or else when legacyPurchases is
    // not empty.
    val isPremiumFlag = if (AuthResultHelper.activePurchases.value.isEmpty()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.createDeviceProtectedStorageContext()
                .getSharedPreferences("billing_preferences", Context.MODE_PRIVATE)
        } else {
            context.getSharedPreferences("billing_preferences", Context.MODE_PRIVATE)
        }
        AuthResultHelper.legacyPurchases.isNotEmpty()
    } else {
        true
    }

    priceStore.preferences.edit().putBoolean("is_premium_user", isPremiumFlag).apply()

    AuthResultHelper.billingClientListener?.let {
        Log.i("billing", "onClientReady: ")
        // Runs in a new IO scope, so it is not cancelled with the caller.
        CoroutineScope(Dispatchers.IO).launch(block = StartupSequence(it.target))
    }
}
