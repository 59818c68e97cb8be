// Stand-in for com.anjlab.android.iab.v3.TransactionDetails (anjlab's In-App Billing v3 library,
// not served): one owned purchase as the billing service reports it.
package com.anjlab.android.iab.v3;

import java.util.Date;

public class TransactionDetails {
  public final String productId;
  public final String orderId;
  public final String purchaseToken;
  public final Date purchaseTime;
  public final PurchaseInfo purchaseInfo;

  public TransactionDetails(PurchaseInfo info) {
    this.purchaseInfo = info;
    this.productId = info.purchaseData.productId;
    this.orderId = info.purchaseData.orderId;
    this.purchaseToken = info.purchaseData.purchaseToken;
    this.purchaseTime = info.purchaseData.purchaseTime;
  }

  @Override public String toString() {
    return String.format("%s purchased at %s(%s). Token: %s", productId, purchaseTime, orderId,
        purchaseToken);
  }
}
