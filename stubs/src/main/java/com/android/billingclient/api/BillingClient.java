/*
 * Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing 8). There is
 * no Play store here, so the client answers unpaid: it connects, finds no products and no owned
 * purchases, and refuses every purchase flow. Only test code (this package) may switch it to paid
 * through the package-private field paid, which makes every queried product exist and every flow
 * end in one purchased item. As on Play, a purchase stays owned until it is consumed: owned
 * purchases are what queryPurchasesAsync finds, and buying an owned product again ends in
 * ITEM_ALREADY_OWNED.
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

    /** The purchases not consumed yet, for the whole process as for a Play account. */
    static final List<Purchase> owned = new ArrayList<>();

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
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(owned));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paid) {
            return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
        }
        String productId = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
        BillingResult ok = new BillingResult(BillingResponseCode.OK);
        for (Purchase p : owned) {
            if (p.getProductId().equals(productId)) {
                if (listener != null) {
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED), null);
                }
                return ok;
            }
        }
        Purchase purchase = new Purchase(productId, "token-" + (++nextToken), params.getObfuscatedAccountId(),
                params.getObfuscatedProfileId());
        owned.add(purchase);
        if (listener != null) {
            listener.onPurchasesUpdated(ok, Collections.singletonList(purchase));
        }
        return ok;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean consumed = owned.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken()));
        responseListener.onConsumeResponse(new BillingResult(consumed ? BillingResponseCode.OK
                : BillingResponseCode.ITEM_NOT_OWNED), params.getPurchaseToken());
    }
}
