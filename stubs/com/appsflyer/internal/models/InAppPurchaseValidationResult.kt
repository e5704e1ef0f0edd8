// Stand-in for the AppsFlyer purchase connector's InAppPurchaseValidationResult (purchase-connector,
// not served here).
package com.appsflyer.internal.models

class InAppPurchaseValidationResult(
    val success: Boolean,
    val productPurchase: Any?,
    val failureData: Any?,
)
