// Stand-in for com.anjlab.android.iab.v3.PurchaseInfo (anjlab's In-App Billing v3 library, not
// served): the raw purchase JSON, its signature and the data read from it.
package com.anjlab.android.iab.v3;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class PurchaseInfo {
  public final String responseData;
  public final String signature;
  public final PurchaseData purchaseData;

  public PurchaseInfo(String responseData, String signature) {
    this.responseData = responseData;
    this.signature = signature;
    this.purchaseData = parseResponseData();
  }

  /** Reads the purchase JSON; null when it is not valid JSON. */
  public PurchaseData parseResponseData() {
    try {
      JSONObject json = new JSONObject(responseData);
      PurchaseData data = new PurchaseData();
      data.orderId = json.optString("orderId");
      data.packageName = json.optString("packageName");
      data.productId = json.optString("productId");
      long purchaseTimeMillis = json.optLong("purchaseTime", 0);
      data.purchaseTime = purchaseTimeMillis != 0 ? new Date(purchaseTimeMillis) : null;
      data.purchaseState = PurchaseState.values()[json.optInt("purchaseState", 1)];
      data.developerPayload = json.optString("developerPayload");
      data.purchaseToken = json.getString("purchaseToken");
      data.autoRenewing = json.optBoolean("autoRenewing");
      return data;
    } catch (JSONException e) {
      return null;
    }
  }
}
