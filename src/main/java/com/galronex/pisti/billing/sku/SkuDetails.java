/*
 * Parses a JSON string that describes a purchasable item, keeping the raw text alongside the
 * extracted product id, type, price, title and description. toString returns the raw JSON after a
 * label.
 */
package com.galronex.pisti.billing.sku;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    String sku;
    String json;

    String productId;
    String type;
    String price;
    String title;
    String description;

    public SkuDetails(String sku, String json) throws JSONException {
        this.sku = sku;
        this.json = json;
        // Throws JSONException when json is not a valid JSON object. optString then yields an
        // empty string, not null, for any missing key.
        JSONObject o = new JSONObject(this.json);
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
