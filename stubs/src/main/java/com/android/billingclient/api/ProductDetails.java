/*
 * Stand-in for Google Play Billing's ProductDetails with its one-time purchase offer. Only the
 * paid test mode of BillingClient makes one; its price is a plain placeholder.
 */
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;
    private final OneTimePurchaseOfferDetails offer = new OneTimePurchaseOfferDetails();

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    public static final class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() {
            return "$0.99";
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }
    }
}
