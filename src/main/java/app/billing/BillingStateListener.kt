package app.billing

import app.viewbinding.ViewBindingUtils
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.funsol.iap.billing.model.ErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Listens to the connection state between the app and Google Play Billing.
 *
 * A successful setup logs the connection and fetches [billing]'s product details and purchases;
 * a lost connection logs the failure and reports it to the billing event listener.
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
            CoroutineScope(Dispatchers.IO).launch { billing.awaitBillingReady() }

        } else if (billingResult.responseCode == BillingResponseCode.BILLING_UNAVAILABLE) {
            // Billing is unavailable on this device; nothing else is done here.
        }
    }

    /**
     * This can fire more than once per client, and each time it reports the error on a new IO
     * scope.
     */
    override fun onBillingServiceDisconnected() {
        ViewBindingUtils.log("Fail to connect with Google Play")
        CoroutineScope(Dispatchers.IO).launch {
            BillingData.billingEventListener?.onBillingError(ErrorType.SERVICE_DISCONNECTED)
        }
    }
}
