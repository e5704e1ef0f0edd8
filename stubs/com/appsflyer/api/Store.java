// Stand-in for the AppsFlyer purchase connector's Store (purchase-connector, not served here).
package com.appsflyer.api;

public enum Store {
    GOOGLE
}
