// Stand-in for the Funsol billing helper's Purchase-to-PurchaseDetail mapping (not served).
package mapping

import com.android.billingclient.api.Purchase
import models.PurchaseDetails

object PurchaseMapper {
    fun toDetails(purchase: Purchase): PurchaseDetails = PurchaseDetails(
        purchase.products.toMutableList(), purchase.purchaseState, purchase.purchaseToken,
        purchase.isAcknowledged, purchase.packageName, purchase.developerPayload,
        purchase.isAutoRenewing, purchase.orderId, purchase.originalJson, purchase.purchaseTime,
        purchase.quantity, purchase.signature, purchase.skus
    )
}
