package app.billing2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs once the billing client is ready (BillingData.billingClientListener): reads the premium
 * flag that awaitBillingReady wrote, then hands it to the app's premium state on the main thread.
 */
class StartupSequence(private val context: Context) {

    private var purchased = false

    suspend fun runStartup(scope: CoroutineScope) {
        // join waits for preparation to finish before the fixed 3-second delay and the main-thread
        // work.
        scope.launch {
            startupPreparation()
        }.join()

        delay(3000L)

        withContext(Dispatchers.Main) {
            startupWork(context)
        }
    }

    private fun startupPreparation() {
        purchased = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            .getBoolean("IsPremiumPurchased", false)
    }

    // Only ever turns premium on: a missing purchase leaves the state as it was.
    private fun startupWork(context: Context) {
        if (purchased) {
            BillingManager.isPremium = true
            BillingManager.premiumCached = true
            BillingManager.premiumState.value = true
        }
    }
}
