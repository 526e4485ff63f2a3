// Stand-in for Play Billing's Purchase: the stand-in client never makes one.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {

    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    private final List<String> products;
    private final int purchaseState;

    /**
     * Private, unlike Play Billing's public constructor, which parses purchase JSON and a
     * signature.
     */
    private Purchase(List<String> products, int purchaseState) {
        this.products = products;
        this.purchaseState = purchaseState;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
