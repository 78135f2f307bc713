/*
 * Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing 8). There is
 * no Play store here, so the client answers unpaid: it connects, finds no products and no owned
 * purchases, and refuses every purchase flow. Only test code (this package) may switch it to paid
 * through the package-private field paid, which makes every queried product exist and every flow
 * end in one purchased item.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** Set by tests only; the app never can. */
    static boolean paid;

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTING = 1;
        public static final int CONNECTED = 2;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder enableAutoServiceReconnection() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private int connectionState = ConnectionState.DISCONNECTED;
    private int nextToken;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connectionState = ConnectionState.CONNECTED;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        if (paid) {
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                found.add(new ProductDetails(product.getProductId()));
            }
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK),
                new QueryProductDetailsResult(found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK),
                Collections.<Purchase>emptyList());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paid) {
            return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
        }
        Purchase purchase = new Purchase(params.getProductDetailsParamsList().get(0).getProductDetails().getProductId(),
                "token-" + (++nextToken), params.getObfuscatedAccountId(), params.getObfuscatedProfileId());
        BillingResult ok = new BillingResult(BillingResponseCode.OK);
        if (listener != null) {
            listener.onPurchasesUpdated(ok, Collections.singletonList(purchase));
        }
        return ok;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        responseListener.onConsumeResponse(new BillingResult(paid ? BillingResponseCode.OK
                : BillingResponseCode.ITEM_NOT_OWNED), params.getPurchaseToken());
    }
}
