// Stand-in for the Funsol billing helper's ErrorType (com.funsol.iap.billing, not served here;
// app/billing/* is the app's copy of the helper itself).
package com.funsol.iap.billing.model

enum class ErrorType {
    BILLING_UNAVAILABLE,
    CONSUME_ERROR,
    DEVELOPER_ERROR,
    ERROR,
    INTERNAL_ERROR,
    ITEM_ALREADY_OWNED,
    ITEM_NOT_OWNED,
    ITEM_UNAVAILABLE,
    PRODUCT_NOT_EXIST,
    SERVICE_DISCONNECTED,
    SERVICE_UNAVAILABLE,
    USER_CANCELED,
}
