// Stand-in for the AppsFlyer purchase connector's PurchaseClient (purchase-connector, not served
// here): it keeps its settings; observing transactions sends nothing, so no validation result
// ever reaches the listeners.
package com.appsflyer.api;

import android.content.Context;

import com.appsflyer.internal.models.InAppPurchaseValidationResult;
import com.appsflyer.internal.models.SubscriptionValidationResult;

import java.util.List;
import java.util.Map;

public final class PurchaseClient {
    private boolean observing;

    private PurchaseClient() {
    }

    /**
     * Here this only sets a flag; the AppsFlyer client starts watching Play purchases.
     */
    public void startObservingTransactions() {
        observing = true;
    }

    public void stopObservingTransactions() {
        observing = false;
    }

    public interface InAppPurchaseValidationResultListener {
        void onResponse(Map<String, InAppPurchaseValidationResult> result);

        void onFailure(String sku, Throwable error);
    }

    public interface SubscriptionPurchaseValidationResultListener {
        void onResponse(Map<String, SubscriptionValidationResult> result);

        void onFailure(String sku, Throwable error);
    }

    public interface SubscriptionPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<?> purchaseEvents);
    }

    public interface InAppPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<?> purchaseEvents);
    }

    public static final class Builder {
        public Builder(Context context, Store store) {
        }

        /**
         * Each setter here ignores its argument and returns the builder; AppsFlyer's builder keeps
         * these settings for the client.
         */
        public Builder logSubscriptions(boolean value) {
            return this;
        }

        public Builder autoLogInApps(boolean value) {
            return this;
        }

        public Builder setSandbox(boolean value) {
            return this;
        }

        public Builder setSubscriptionPurchaseEventDataSource(SubscriptionPurchaseEventDataSource source) {
            return this;
        }

        public Builder setInAppPurchaseEventDataSource(InAppPurchaseEventDataSource source) {
            return this;
        }

        public Builder setSubscriptionValidationResultListener(SubscriptionPurchaseValidationResultListener listener) {
            return this;
        }

        public Builder setInAppValidationResultListener(InAppPurchaseValidationResultListener listener) {
            return this;
        }

        public PurchaseClient build() {
            return new PurchaseClient();
        }
    }
}
