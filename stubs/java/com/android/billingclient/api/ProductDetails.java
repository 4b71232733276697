// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here.
// Same package, class and public member names as the real library; only what the app calls.
package com.android.billingclient.api;

import java.util.List;

/** A subscription product of the stand-in store's catalogue (one offer, one price). */
public final class ProductDetails {
    private final String productId;
    private final String name;
    private final String description;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId, String name, String description, String formattedPrice) {
        this.productId = productId;
        this.name = name;
        this.description = description;
        // One offer with one pricing phase, its token made from the product id; the real class
        // takes these from the store's answer.
        this.offers = List.of(new SubscriptionOfferDetails(productId + ":offer",
                new PricingPhases(List.of(new PricingPhase(formattedPrice)))));
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Always SUBS here; the real class returns the store-reported type, which may be INAPP.
     */
    public String getProductType() {
        return BillingClient.ProductType.SUBS;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
