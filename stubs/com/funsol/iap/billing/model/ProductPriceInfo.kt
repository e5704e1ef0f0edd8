// Stand-in for the Funsol billing helper's ProductPriceInfo (com.funsol.iap.billing, not served
// here): the price details of one product.
package com.funsol.iap.billing.model

class ProductPriceInfo {
    var title: String = ""
    var type: String = ""
    var productId: String = ""
    var basePlanId: String = ""
    var offerId: String = ""
    var price: String = ""
    var priceMicro: Long = 0L
    var currencyCode: String = ""
    var duration: String = ""
}
