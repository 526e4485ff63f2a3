// Stand-in for Play Billing's BillingClient: products come from the local list in assets/billing_products.json, every purchase flow ends cancelled and nothing is ever owned.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
    }

    private static final String PRODUCTS_ASSET = "billing_products.json";

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** There is no service to bind: the setup finishes at once. */
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    /** Answers the requested products that the local list holds with the same id and type. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        BillingResult result;
        // The answer comes from the asset, not the store; an unreadable asset or an entry without
        // productId or type gives ERROR and an empty list.
        try {
            JSONArray entries = new JSONArray(readProductList());
            for (QueryProductDetailsParams.Product product : params.productList) {
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    if (entry.getString("productId").equals(product.productId)
                            && entry.getString("type").equals(product.productType)) {
                        found.add(new ProductDetails(entry));
                    }
                }
            }
            result = new BillingResult(BillingResponseCode.OK, "");
        } catch (Exception e) {
            found.clear();
            result = new BillingResult(BillingResponseCode.ERROR, "Product list unreadable: " + e);
        }
        BillingResult answer = result;
        mainHandler.post(() -> listener.onProductDetailsResponse(answer, found));
    }

    /** Nothing is shown and nothing is paid: the listener hears that the user cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "No billing service here"), null));
        // Returns OK as a started flow would in Play Billing, while the update later posted
        // carries a null purchase list.
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        // Always OK and empty here, whatever type is asked; Play Billing lists owned purchases.
        mainHandler.post(() -> listener.onQueryPurchasesResponse(
                new BillingResult(BillingResponseCode.OK, ""), Collections.emptyList()));
    }

    private String readProductList() throws Exception {
        try (InputStream in = context.getAssets().open(PRODUCTS_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    public static final class Builder {

        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases never arise here. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context.getApplicationContext(), listener);
        }
    }
}
