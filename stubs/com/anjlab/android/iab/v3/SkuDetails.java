// Stand-in for com.anjlab.android.iab.v3.SkuDetails (anjlab's In-App Billing v3 library, not
// served): a product's store listing, read from the listing JSON the billing service gives.
package com.anjlab.android.iab.v3;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
  public final String productId;
  public final String title;
  public final String description;
  public final boolean isSubscription;
  public final String currency;
  public final Double priceValue;
  public final long priceLong;
  public final String priceText;

  public SkuDetails(JSONObject source) throws JSONException {
    String responseType = source.optString("type");
    if (responseType == null) {
      responseType = "inapp";
    }
    productId = source.optString("productId");
    title = source.optString("title");
    description = source.optString("description");
    isSubscription = responseType.equalsIgnoreCase("subs");
    currency = source.optString("price_currency_code");
    priceLong = source.optLong("price_amount_micros");
    priceValue = priceLong / 1000000d;
    priceText = source.optString("price");
  }
}
