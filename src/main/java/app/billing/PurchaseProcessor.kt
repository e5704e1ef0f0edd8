/*
 * Passes a purchase straight to the manager's purchaseHandler for handling.
 */
package app.billing

import com.android.billingclient.api.Purchase

internal fun BillingManager.processPurchase(
    purchase: Purchase
) {
    purchaseHandler.handlePurchase(
        purchase
    )
}
