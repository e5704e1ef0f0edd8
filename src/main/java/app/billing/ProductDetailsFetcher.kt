/*
 * Requests product details for the configured subscription IDs and in-app IDs, one batched query
 * per type, each wired to a ProductDetailsCallback with its own deferred and type code 0 or 1.
 * Every path completes each deferred exactly once: an empty ID list or a missing client completes
 * it here, otherwise the callback does. The two halves are independent, so one type can be queried
 * while the other is skipped.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.funsol.iap.billing.model.ErrorType
import kotlinx.coroutines.CompletableDeferred
import app.viewbinding.ViewBindingUtils

// Products details
internal fun BillingManager.fetchProductDetails(
    deferredSubscription: CompletableDeferred<Unit>,
    deferredInApp: CompletableDeferred<Unit>
) {
    if (BillingData.subscriptionProductIds.value.isNotEmpty()) {
        val subsSKUs = BillingData.subscriptionProductIds.value
        BillingData.billingClient?.let { client ->
            val products = subsSKUs.map {
                ViewBindingUtils.log("Subscription ProductId: $it")
                // Each ID becomes one Product entry; for example, IDs a and b produce a single
                // query listing two SUBS products.
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }
            client.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                ProductDetailsCallback(deferredSubscription, 0)
            )
        } ?: run {
            ViewBindingUtils.log("Billing client null while fetching All Subscription Products")
            BillingData.billingEventListener?.onBillingError(ErrorType.SERVICE_DISCONNECTED)
            // Without this completion, awaitBillingReady would never get past its awaitAll.
            deferredSubscription.complete(Unit)
        }
    } else deferredSubscription.complete(Unit)

    // Same steps as above for in-app products, with type code 1 so the callback logs them as
    // in-app.
    if (BillingData.inAppProductIds.value.isNotEmpty()) {
        val inAppSKUs = BillingData.inAppProductIds.value
        BillingData.billingClient?.let { client ->
            val products = inAppSKUs.map {
                ViewBindingUtils.log("In-App Product Id: $it")
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            }
            client.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                ProductDetailsCallback(deferredInApp, 1)
            )
        } ?: run {
            ViewBindingUtils.log("Billing client null while fetching All In-App Products")
            BillingData.billingEventListener?.onBillingError(ErrorType.SERVICE_DISCONNECTED)
            deferredInApp.complete(Unit)
        }
    } else deferredInApp.complete(Unit)
}
