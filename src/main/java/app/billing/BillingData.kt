package app.billing

import app.billing2.StartupSequence
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.funsol.iap.billing.model.ErrorType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The billing helper's shared state: the one Play client and its purchase listener, the product
 * ids to query, the details and purchases found, and the app's listeners.
 */
object BillingData {

    /** Hears billing errors; nothing in the app sets it, so errors are only logged. */
    interface BillingEventListener {
        fun onBillingError(error: ErrorType)
    }

    var billingClient: BillingClient? = null
    var purchaseListener: PurchasesUpdatedListener? = null
    var billingEventListener: BillingEventListener? = null

    /** Run once the details and purchases are fetched (see awaitBillingReady). */
    var billingClientListener: StartupSequence? = null
    var isConfigured = false

    val inAppProductIds = MutableStateFlow(mutableListOf<String>())
    val subscriptionProductIds = MutableStateFlow(mutableListOf<String>())

    // Filled from Play's callback threads.
    val productDetailsList = CopyOnWriteArrayList<ProductDetails>()

    /** Purchases Play reports as PURCHASED, of both product types. */
    val activePurchases = MutableStateFlow<List<Purchase>>(emptyList())
    val legacyPurchases = CopyOnWriteArrayList<Purchase>()

    fun getPurchases(): List<Purchase> = activePurchases.value
}
