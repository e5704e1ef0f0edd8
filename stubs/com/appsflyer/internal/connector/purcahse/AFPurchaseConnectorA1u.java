// Stand-in for the AppsFlyer purchase connector's internal purchases-query handler (the connector
// is not served): the purchases Play reports are not forwarded anywhere.
package com.appsflyer.internal.connector.purcahse;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import java.util.List;

public class AFPurchaseConnectorA1u {
    public static void a(AFPurchaseConnectorA1u connector, BillingResult result, List<Purchase> purchases) {
    }
}
