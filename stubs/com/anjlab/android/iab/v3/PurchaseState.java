// Stand-in for com.anjlab.android.iab.v3.PurchaseState (anjlab's In-App Billing v3 library, not
// served), in the order of the billing service's purchaseState codes.
package com.anjlab.android.iab.v3;

public enum PurchaseState {
  PurchasedSuccessfully, Canceled, Refunded, SubscriptionExpired
}
