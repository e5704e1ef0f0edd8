// Stand-in for the AppsFlyer purchase connector's SubscriptionValidationResult (purchase-connector,
// not served here).
package com.appsflyer.internal.models

class SubscriptionValidationResult(
    val success: Boolean,
    val subscriptionPurchase: Any?,
    val failureData: Any?,
)
