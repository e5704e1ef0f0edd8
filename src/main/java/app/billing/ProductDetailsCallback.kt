/*
 * Receives product details results from the billing library and appends each new ProductDetails to
 * the shared BillingData.productDetailsList, logging failures by product type. Whatever the
 * response code, it completes its deferred so the awaiting startup code continues.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import kotlinx.coroutines.CompletableDeferred
import app.viewbinding.ViewBindingUtils

/**
 * A type of 0 is logged as subscriptions; any other value, not just 1, takes the in-app branch.
 */
class ProductDetailsCallback(
    val deferred: CompletableDeferred<Unit>,
    val type: Int // 0 = subs, 1 = inapp
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, products: MutableList<ProductDetails>) {
        when (type) {
            0 -> {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    products.forEach {
                        // The contains check skips details already in the list, so a repeated
                        // query adds no duplicates, as judged by ProductDetails equality.
                        if (!BillingData.productDetailsList.contains(it)) {
                            ViewBindingUtils.log("Subscription product details: $it")
                            BillingData.productDetailsList.add(it)
                        }
                    }
                } else {
                    ViewBindingUtils.log("Failed to retrieve SUBS prices: ${billingResult.debugMessage}")
                }
            }
            else -> {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    products.forEach {
                        if (!BillingData.productDetailsList.contains(it)) {
                            ViewBindingUtils.log("In-app product details: $it")
                            BillingData.productDetailsList.add(it)
                        }
                    }
                } else {
                    ViewBindingUtils.log("Failed to retrieve In-APP prices: ${billingResult.debugMessage}")
                }
            }
        }
        // Completion happens on error too, so a failed query leaves fewer products in the list
        // rather than a hang.
        deferred.complete(Unit)
    }
}
