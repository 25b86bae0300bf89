// Stand-in for Google Play Billing: a purchase. The app never gets one from the stand-in; only a
// test makes one (as the real library does, from the purchase's JSON, e.g.
// {"productIds":["diamond_yearly"]}) and hands it to BillingClient.setTestPurchases.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final List<String> products = new ArrayList<>();

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONArray productIds = new JSONObject(jsonPurchaseInfo).getJSONArray("productIds");
        for (int i = 0; i < productIds.length(); i++) {
            products.add(productIds.getString(i));
        }
    }

    public List<String> getProducts() {
        return products;
    }
}
