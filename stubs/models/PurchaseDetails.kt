// Stand-in for the Funsol billing helper's PurchaseDetail model (com.funsol.iap.billing, not
// served; app/billing/* is the app's copy of the helper).
package models

data class PurchaseDetails(
    val productIds: MutableList<String>,
    val purchaseState: Int,
    val purchaseToken: String,
    val isAcknowledged: Boolean,
    val packageName: String,
    val developerPayload: String,
    val isAutoRenewing: Boolean,
    val orderId: String?,
    val originalJson: String,
    val purchaseTime: Long,
    val quantity: Int,
    val signature: String,
    val skus: List<String>
)
