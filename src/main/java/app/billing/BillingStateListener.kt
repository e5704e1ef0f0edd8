package app.billing

import app.coroutines.CoroutineLauncher
import app.viewbinding.ViewBindingUtils
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import io.DispatchersIO

/**
 * Listens to the connection state between the app and Google Play Billing.
 *
 * A successful setup logs the connection and launches the follow-up task for [billing];
 * a lost connection logs the failure and launches its own task.
 */
class BillingStateListener(
    val billing: BillingManager
) : BillingClientStateListener {

    /**
     * Only a result of OK starts follow-up work. BILLING_UNAVAILABLE and every other code launch
     * nothing.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {

        if (billingResult.responseCode == BillingResponseCode.OK) {
            ViewBindingUtils.log("Connected to Google Play")

            // Each successful setup builds a fresh IO scope for the connected task.
            CoroutineLauncher.launch(
                ViewBindingUtils.createScope(DispatchersIO.dispatcher),
                null,
                null,
                OnConnectedTask(billing, null),
                3
            )

        } else if (billingResult.responseCode == BillingResponseCode.BILLING_UNAVAILABLE) {
            // Billing is unavailable on this device; nothing else is done here.
        }
    }

    /**
     * This can fire more than once per client, and each time it launches its own disconnect task
     * on a new IO scope.
     */
    override fun onBillingServiceDisconnected() {
        ViewBindingUtils.log("Fail to connect with Google Play")
        CoroutineLauncher.launch(
            ViewBindingUtils.createScope(DispatchersIO.dispatcher),
            null,
            null,
            OnDisconnectedTask(2, null),
            3
        )
    }
}
