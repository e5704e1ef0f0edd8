/*
 * Counts down a set of purchase queries and gathers what they find; the caller sets pendingQueries
 * to the number of queries started and awaits deferred.
 */
package app.billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.atomic.AtomicInteger

/**
 * One query of owned purchases (productType SUBS or INAPP). Purchased ones join
 * BillingData.activePurchases and are handled (acknowledged); the last of the pendingQueries to
 * answer completes deferred.
 */
class PurchasesQueryCallback(
    private val productType: String,
    private val pendingQueries: AtomicInteger,
    private val deferred: CompletableDeferred<Unit>,
    private val billing: BillingManager
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            val purchased = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            // Appends to what earlier answers stored rather than replacing it, so the results of
            // both product types stay.
            BillingData.activePurchases.value = BillingData.activePurchases.value + purchased
            purchased.forEach { billing.processPurchase(it) }
        } else {
            android.util.Log.i("billing", "$productType purchases query failed: ${billingResult.debugMessage}")
        }
        // Reached after either branch, so a failed query still counts down; with pendingQueries at
        // 2, the second answer takes it from 1 to 0 and completes deferred.
        if (pendingQueries.decrementAndGet() == 0) {
            deferred.complete(Unit)
        }
    }
}
