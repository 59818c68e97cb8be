// Stand-in for com.anjlab.android.iab.v3.BillingProcessor (anjlab's Android In-App Billing v3
// library, not served): no Play billing service is ever bound, so nothing is owned, no listing
// details come back and no purchase flow starts; the user stays unpaid.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.vending.billing.IInAppBillingService;

import java.util.Collections;
import java.util.List;

public class BillingProcessor {

  public interface IBillingHandler {
    void onProductPurchased(String productId, TransactionDetails details);

    void onPurchaseHistoryRestored();

    void onBillingError(int errorCode, Throwable error);

    void onBillingInitialized();
  }

  /** The bound billing service; never bound here. */
  private IInAppBillingService billingService;

  private final Context context;
  private final String licenseKey;
  private final IBillingHandler eventHandler;

  public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
    this.context = context.getApplicationContext();
    this.licenseKey = licenseKey;
    this.eventHandler = handler;
  }

  public static boolean isIabServiceAvailable(Context context) {
    return false;
  }

  public boolean isInitialized() {
    return billingService != null;
  }

  public boolean loadOwnedPurchasesFromGoogle() {
    return false;
  }

  public List<String> listOwnedProducts() {
    return Collections.emptyList();
  }

  public List<String> listOwnedSubscriptions() {
    return Collections.emptyList();
  }

  public TransactionDetails getPurchaseTransactionDetails(String productId) {
    return null;
  }

  public TransactionDetails getSubscriptionTransactionDetails(String productId) {
    return null;
  }

  public boolean purchase(Activity activity, String productId) {
    return false;
  }

  public boolean purchase(Activity activity, String productId, String developerPayload) {
    return false;
  }

  public boolean subscribe(Activity activity, String productId) {
    return false;
  }

  public boolean subscribe(Activity activity, String productId, String developerPayload) {
    return false;
  }

  public boolean consumePurchase(String productId) {
    return false;
  }

  public SkuDetails getPurchaseListingDetails(String productId) {
    return null;
  }

  public SkuDetails getSubscriptionListingDetails(String productId) {
    return null;
  }

  public List<SkuDetails> getPurchaseListingDetails(List<String> productIdList) {
    return null;
  }

  public List<SkuDetails> getSubscriptionListingDetails(List<String> productIdList) {
    return null;
  }

  /** No purchase flow is ever started, so no result belongs to this processor. */
  public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    return false;
  }

  public void release() {
  }
}
