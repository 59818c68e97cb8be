// Stand-in for com.anjlab.android.iab.v3.PurchaseData (anjlab's In-App Billing v3 library, not
// served): the fields of one purchase's JSON.
package com.anjlab.android.iab.v3;

import java.util.Date;

public class PurchaseData {
  public String orderId;
  public String packageName;
  public String productId;
  public Date purchaseTime;
  public PurchaseState purchaseState;
  public String developerPayload;
  public String purchaseToken;
  public boolean autoRenewing;
}
