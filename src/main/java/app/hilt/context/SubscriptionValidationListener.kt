/*
 * Logs the subscription validation results that the AppsFlyer purchase client delivers, one pair
 * of info lines per subscription ID. It also logs the SKU when the validation request itself
 * fails.
 */
package app.hilt.context

import android.util.Log
import com.appsflyer.api.PurchaseClient
import com.appsflyer.internal.models.SubscriptionValidationResult

class SubscriptionValidationListener :
    PurchaseClient.SubscriptionPurchaseValidationResultListener {
    public override fun onResponse(validationResult: Map<String, SubscriptionValidationResult>?) {
        // A null map returns at once without logging.
        if (validationResult == null) {
            return
        }
        // Each entry maps a subscription ID to its result. A null result is skipped without any
        // log line.
        for (entry in validationResult.entries) {
            val id: String = entry.key
            val mapValue: SubscriptionValidationResult? = entry.value
            if (mapValue != null) {
                // A successful result logs the ID and then subscriptionPurchase; a failed one logs
                // the ID and then failureData.
                if (mapValue.success) {
                    Log.i(
                        "AppFlyer",
                        "AppsFlyerTest [PurchaseConnector]: Subscription with ID $id was validated successfully"
                    )
                    Log.i("AppFlyer", mapValue.subscriptionPurchase.toString())
                } else {
                    Log.i(
                        "AppFlyer",
                        "AppsFlyerTest [PurchaseConnector]: Subscription with ID $id wasn't validated successfully"
                    )
                    Log.i("AppFlyer", mapValue.failureData.toString())
                }
            }
        }
    }

    public override fun onFailure(sku: String, error: Throwable?) {
        Log.i("AppFlyer", "AppsFlyerTest [PurchaseConnector]: Validation fail: $sku")
        // When the error is null, only the SKU line appears and no stack trace is printed.
        if (error != null) {
            error.printStackTrace()
        }
    }
}
