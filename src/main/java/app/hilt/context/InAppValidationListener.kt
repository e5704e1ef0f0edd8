/*
 * Logs the in-app purchase validation results that the AppsFlyer purchase client delivers, one
 * pair of info lines per purchase token. It also logs the SKU when the validation request itself
 * fails.
 */
package app.hilt.context

import android.util.Log
import com.appsflyer.api.PurchaseClient
import com.appsflyer.internal.models.InAppPurchaseValidationResult

class InAppValidationListener : PurchaseClient.InAppPurchaseValidationResultListener {
    override fun onResponse(validationResult: Map<String, InAppPurchaseValidationResult>?) {
        // A null map ends the call with nothing logged.
        if (validationResult == null) {
            return
        }
        // Each entry maps a purchase token to its result. Entries with a null result are skipped,
        // so a map holding only null values logs nothing.
        for (entry in validationResult.entries) {
            val token: String = entry.key
            val mapValue: InAppPurchaseValidationResult? = entry.value
            if (mapValue != null) {
                // On success the token line is followed by productPurchase; otherwise it is
                // followed by failureData. Each is a separate Log.i call.
                if (mapValue.success) {
                    Log.i(
                        "AppFlyer",
                        "AppsFlyerTest [PurchaseConnector]:  Product with Purchase Token" + token + " was validated successfully"
                    )
                    Log.i("AppFlyer", mapValue.productPurchase.toString())
                } else {
                    Log.i(
                        "AppFlyer",
                        "AppsFlyerTest [PurchaseConnector]:  Product with Purchase Token " + token + " wasn't validated successfully"
                    )
                    Log.i("AppFlyer", mapValue.failureData.toString())
                }
            }
        }
    }

    override fun onFailure(sku: String, error: Throwable?) {
        Log.i("AppFlyer", "AppsFlyerTest [PurchaseConnector]: Validation fail: $sku")
        // The error may be null, in which case only the SKU line is written and no stack trace is
        // printed.
        if (error != null) {
            error.printStackTrace()
        }
    }
}
