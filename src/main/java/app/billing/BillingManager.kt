/*
 * Looks up one-time (INAPP) products in the shared BillingData product list and turns the first
 * match into a ProductPriceInfo. If nothing matches, or the lookup throws, it logs, reports
 * PRODUCT_NOT_EXIST to the billing event listener and returns null.
 */
package app.billing

import android.content.Context
import app.viewbinding.ViewBindingUtils
import com.android.billingclient.api.BillingClient.ProductType
import com.funsol.iap.billing.model.ErrorType
import com.funsol.iap.billing.model.ProductPriceInfo

/**
 * Holds the billing helpers and looks up prices of one-time products.
 */
class BillingManager(val context: Context) {

    val purchaseHandler = PurchaseHandler()

    /**
     * Find price for one-time IN-APP purchase from Product Details
     */
    fun findInAppPrice(inAppProductId: String): ProductPriceInfo? {
        try {
            val productDetailsList = BillingData.productDetailsList

            // Both the product type and the id must match, so a subscription with the same id is
            // skipped.
            val matchingProductDetails = productDetailsList.find { productDetails ->
                productDetails.productType == ProductType.INAPP &&
                        productDetails.productId == inAppProductId
            }

            matchingProductDetails?.let { productDetails ->
                val oneTimePurchaseOfferDetails = productDetails.oneTimePurchaseOfferDetails

                // Creating Value Object
                val inAppProductPriceInfo = ProductPriceInfo()
                inAppProductPriceInfo.apply {
                    title = productDetails.title
                    type = productDetails.productType
                    productId = productDetails.productId
                    basePlanId = ""
                    offerId = ""
                }

                // Without one-time offer details, price, priceMicro and currencyCode keep
                // ProductPriceInfo's defaults, while title, type and id are still filled.
                if (oneTimePurchaseOfferDetails != null) {
                    inAppProductPriceInfo.apply {
                        price = oneTimePurchaseOfferDetails.formattedPrice ?: ""
                        priceMicro = oneTimePurchaseOfferDetails.priceAmountMicros
                        currencyCode = oneTimePurchaseOfferDetails.priceCurrencyCode ?: ""
                    }
                }
                // Every found product is tagged lifeTime, even when its offer details are null.
                inAppProductPriceInfo.duration = "lifeTime"

                return inAppProductPriceInfo
            }

        } catch (e: Exception) {

        }
        // This is reached both when no product matches and when the try block throws, because the
        // empty catch falls through to here.
        ViewBindingUtils.log("IN-APP Product Price not found because product is missing")
        BillingData.billingEventListener?.onBillingError(ErrorType.PRODUCT_NOT_EXIST)
        return null
    }
}
