/*
 * Pricing screen that logs each purchase step as an analytics event, tagged with a feature tag and
 * page source read from the launching intent. It records the premium state once billing is set up
 * and marks a purchase as in progress when verification succeeds. On the next user plan cache
 * update it dismisses the progress dialog, shows a thank-you screen if the user went from
 * non-premium to premium, and finishes with RESULT_OK.
 */
package com.weldetra.android.swerve;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.weldetra.android.freeway.premium.model.IapPurchase;
import com.weldetra.android.freeway.premium.RNIapManager;
import com.weldetra.log.Blaster;
import com.google.common.collect.ImmutableMap;

public class PremiumPricingActivity extends BasePricingActivity {

  public String featureTag;


  public String pageSource;

  /**
   * Premium state captured at billing setup; after the plan refresh it is compared with the new
   * state to decide whether to show the thank-you screen.
   */
  public boolean wasPremium = false;

  /**
   * Set only from the verification result; while it is false, a plan cache update just dismisses
   * the dialog and keeps the screen open.
   */
  public boolean purchaseInProgress = false;

  public boolean renewable = true;


  @Override public void onPurchase(IapPurchase purchase) {
    super.onPurchase(purchase);
    Blaster.logEvent("iap_payment_succeeded", ImmutableMap.of(
        "hashtag", featureTag,
        "product_id", getProductId(),
        "order_id", purchase.orderId,
        "page_source", pageSource));
  }

  public boolean isRenewable() {
    return renewable;
  }

  public boolean shouldSkipPlanRefresh() {
    return false;
  }

  @Override public void onBillingClientSetupFinished() {
    super.onBillingClientSetupFinished();
    wasPremium = Swerve.getInstance().isPremium();
  }

  @Override public void onUserPlanCacheUpdated(boolean success) {
    // Posted to the UI thread because the work touches the dialog and starts or finishes
    // activities.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        ProgressDialog dialog = PremiumPricingActivity.this.getProgressDialog();
        if (dialog != null && dialog.isShowing()) {
          PremiumPricingActivity.this.getProgressDialog().dismiss();
          PremiumPricingActivity.this.setProgressDialog(null);
        }

        boolean isPremium = Swerve.getInstance().isPremium();

        if (purchaseInProgress) {
          if (!wasPremium && isPremium) {
            startActivity(IapThankYouActivity.newIntent(PremiumPricingActivity.this));
          }
          // Finishes after any verified purchase, even one that did not change the premium state.
          finishWithResult(Activity.RESULT_OK);
        }
      }
    });
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getIntent() != null) {
      featureTag = getIntent().getStringExtra("feature_tag");
      pageSource = getIntent().getStringExtra("page_source");
      renewable = getIntent().getBooleanExtra("renewable", true);
    }

    // These defaults keep null values out of the analytics maps, since ImmutableMap.of rejects
    // nulls with an exception.
    if (TextUtils.isEmpty(featureTag)) {
      featureTag = Constants.FeatureTag.GENERAL.value;
    }

    if (TextUtils.isEmpty(pageSource)) {
      pageSource = "none";
    }
  }

  @Override public void onPurchaseError(int responseCode, String billingMessage) {
    super.onPurchaseError(responseCode, billingMessage);
    Blaster.logEvent("iap_payment_failed", ImmutableMap.of(
        "hashtag", featureTag,
        "error_code", String.valueOf(responseCode),
        "page_source", pageSource));
  }

  @Override public void onPurchaseVerified(boolean success, RNIapManager.PurchaseInfo info) {
    Blaster.logEvent("iap_payment_verified", ImmutableMap.of(
        "hashtag", featureTag,
        "success", success ? "1" : "0",
        "page_source", pageSource));
    // Stored before super runs, so a plan cache update reached from the superclass already sees
    // it.
    purchaseInProgress = success;
    super.onPurchaseVerified(success, info);
  }
}
