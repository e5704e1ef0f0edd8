package app.billing

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase

/**
 * Acknowledges a purchased product that is not acknowledged yet (Play refunds a purchase left
 * unacknowledged for three days). Pending purchases are left until Play reports them purchased.
 */
class PurchaseHandler {

    fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) {
            return
        }
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        BillingData.billingClient?.acknowledgePurchase(params) { result ->
            if (result.responseCode == BillingResponseCode.OK) {
                Log.i("billing", "Purchase acknowledged")
            } else {
                Log.i("billing", "Acknowledge failed: ${result.debugMessage}")
            }
        }
    }
}
