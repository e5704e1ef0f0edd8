/*
 * Starts two asynchronous owned-purchase queries on the shared billing client, one for
 * subscriptions and one for in-app products. Each query gets a PurchasesQueryCallback that shares
 * the same counter, set to 2, and the caller's deferred. When there is no client, it reports
 * SERVICE_DISCONNECTED and completes the deferred at once.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.funsol.iap.billing.model.ErrorType
import kotlinx.coroutines.CompletableDeferred
import app.viewbinding.ViewBindingUtils
import java.util.concurrent.atomic.AtomicInteger

// Get All Active Purchases
internal fun BillingManager.fetchActivePurchases(
    deferred: CompletableDeferred<Unit>
) {
    BillingData.billingClient?.let { client ->
        val pendingQueries = AtomicInteger(2)

        // Query subscriptions
        val subsParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        client.queryPurchasesAsync(
            subsParams,
            PurchasesQueryCallback(
                BillingClient.ProductType.SUBS,
                pendingQueries,
                deferred,
                this
            )
        )

        // Query in-app purchases
        val inAppParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        client.queryPurchasesAsync(
            inAppParams,
            PurchasesQueryCallback(
                BillingClient.ProductType.INAPP,
                pendingQueries,
                deferred,
                this
            )
        )
    } ?: run {
        ViewBindingUtils.log("Billing client is null while fetching active purchases")
        BillingData.billingEventListener?.onBillingError(ErrorType.SERVICE_DISCONNECTED)
        // Completing here lets awaitBillingReady get past activePurchasesDeferred.await() instead
        // of suspending forever when there is no client.
        deferred.complete(Unit)
    }
}
