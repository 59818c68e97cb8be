/*
 * Runs an in-app purchase page inside a WebView. On create it fetches the plan config, waits for
 * the billing support status, and collects store SKU details; it then fetches the purchase page
 * HTML and loads it. The page calls back through a JavaScript bridge named "Iap" to list SKUs, buy
 * a product or relink a subscription. Billing callbacks log events and show progress, and the
 * activity finishes with RESULT_OK once a verified purchase is followed by a fetched user plan.
 * The bridge reads planConfig, skuDetails and userInfo, so purchases depend on the first request
 * having finished.
 */
package com.weldetra.android.swerve;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;

import com.anjlab.android.iab.v3.SkuDetails;
import com.weldetra.android.swerve.IapManager.IapSupportStatus;
import com.weldetra.android.swerve.di.BuildConfigInfo;
import com.weldetra.android.swerve.di.SwerveComponent;
import com.weldetra.android.swerve.di.SwerveComponentGetter;
import com.weldetra.android.swerve.di.UserInfoForSwerve;
import com.weldetra.android.swerve.rest.IapApi;
import com.weldetra.android.swerve.rest.response.Plan;
import com.weldetra.android.swerve.rest.response.PlanConfig;
import com.weldetra.android.swerve.util.IapUtils;
import com.weldetra.android.swerve.util.PriceUtil;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.prime.data.UnStripable;
import com.weldetra.android.trion.exception.ResponseCodeError;
import com.weldetra.android.trion.rest.JsonDataResponse;
import com.weldetra.android.trion.rx.WebFailAction;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import android.annotation.SuppressLint;

import timber.log.Timber;

/**
 * Implements the manager's handler interface, so billing events such as initialization, purchase,
 * error, verification and plan fetch arrive through the overrides below.
 */
public class IapWebViewActivity extends BaseWebViewActivity implements
    IapManager.IIapHandler {

  IapApi iapApi;
  UserInfoForSwerve userInfo;
  BuildConfigInfo buildConfigInfo;
  String baseUrl;
  /**
   * Tag of the feature that opened the page; falls back to the general tag and is attached to
   * every logged event.
   */
  String featureTag;
  /**
   * Where the page was opened from; falls back to "none" when the extra is missing or empty.
   */
  String pageSource;
  IapManager iapManager;
  /**
   * Filled in by the first request in onCreate; purchase() looks up plans here.
   */
  PlanConfig planConfig;
  /**
   * Stays null until the SKU request delivers; getSkuList() serializes whatever is here.
   */
  List<SkuDetails> skuDetails;
  /**
   * Progress dialog opened by onRestore or onProductPurchased and dismissed in onUserPlanFetched.
   */
  ProgressDialog progressDialog;
  /**
   * Premium state captured when billing initializes, so onUserPlanFetched can tell whether this
   * page turned the user premium.
   */
  boolean wasPremium = false;

  /**
   * True from a relink request until the next user plan fetch; it makes onVerifyResult show a
   * toast.
   */
  boolean restoring = false;
  /**
   * Last verification outcome; onUserPlanFetched closes the page only when it is true.
   */
  boolean purchaseVerified = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.title_purchase);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_cross_close);
    }

    // Registered before any content loads, so page script can call Iap.purchase(id), Iap.relink()
    // and Iap.getSkuList().
    webView.addJavascriptInterface(new WebAppInterface(this, this), "Iap");

    // Manager created for this screen and handed back to Swerve in onDestroy.
    iapManager = Swerve.createIapManager(this);
    SwerveComponent swerveComponent = SwerveComponentGetter.getSwerveComponent(this);

    iapApi = swerveComponent.getIapApi();
    userInfo = swerveComponent.getUserInfoForSwerve();
    buildConfigInfo = swerveComponent.getBuildConfigInfo();
    baseUrl = swerveComponent.getBuildConfigInfo().getBaseUrl();

    if (getIntent() != null) {
      featureTag = getIntent().getStringExtra("feature_tag");
      pageSource = getIntent().getStringExtra("page_source");
    }
    if (TextUtils.isEmpty(featureTag)) {
      featureTag = Constants.FeatureTag.GENERAL.value;
    }
    if (TextUtils.isEmpty(pageSource)) {
      pageSource = "none";
    }

    // Loading dialog for the config and SKU step, closed when that chain completes.
    final ProgressDialog dialog = ProgressDialog.show(this, "",
        getString(R.string.plan_config_loading));

    // A non-zero response code throws ResponseCodeError, which reaches the WebFailAction at the
    // end. Otherwise planConfig is stored as a side effect and the chain moves on to the billing
    // support status.
    IapUtils.fetchIapSupportStatus(iapApi, getPackageName(),
        new Func1<JsonDataResponse<PlanConfig>, Observable<IapSupportStatus>>() {
          @Override
          public Observable<IapSupportStatus> call(
              JsonDataResponse<PlanConfig> response) {
            if (response.getRc() != 0) {
              throw new ResponseCodeError(response.getMessage());
            }
            planConfig = response.getData();

            return iapManager.getSupportStatusObservable();
          }
        }).flatMap(new Func1<IapSupportStatus, Observable<List<SkuDetails>>>() {
      // The emitted status is not used; this step only waits for it before reading SKU details for
      // the configured plans.
      @Override public Observable<List<SkuDetails>> call(IapSupportStatus iapSupportStatus) {
        return Observable.just(IapUtils.getSkuDetailsForPlans(planConfig, iapManager));
      }
    }).doOnCompleted(new Action0() {
      @Override public void call() {
        dialog.dismiss();
      }
    }).compose(bindUntilEvent(ActivityLifeCycleEvent.STOP)).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<SkuDetails>>() {
          @Override
          public void call(List<SkuDetails> iabSkuDetails) {
            skuDetails = iabSkuDetails;

            // Nothing to sell: explain why and let the user close the page
            if (skuDetails == null || skuDetails.size() == 0) {

              // Picks the reason shown when nothing can be sold: still initializing, supported but
              // details failed to load, or billing not supported.
              final int messageResId;
              IapSupportStatus status = iapManager.getSupportStatus();
              if (status == IapSupportStatus.INITIALIZING) {
                messageResId = R.string.iap_initializing;
              } else if (status == IapSupportStatus.SUPPORT_INAPP_AND_SUBS) {
                messageResId = R.string.iap_failure_fetch_details;
              } else {
                messageResId = R.string.iap_not_support;
              }

              new AlertDialog.Builder(IapWebViewActivity.this)
                  .setTitle(R.string.title_error)
                  .setMessage(messageResId)
                  .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      finishWithResult(RESULT_CANCELED);
                    }
                  })
                  .setCancelable(false)
                  .show();
            }

            // The HTML is still requested when the error alert is shown, so the page loads behind
            // the alert.
            final ProgressDialog dialog = ProgressDialog.show(IapWebViewActivity.this, "",
                getString(R.string.plan_config_loading));

            // The server chooses the HTML by feature tag, package name and page source.
            iapApi.getIapHtml(featureTag, getPackageName(), pageSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                  @Override
                  public void call() {
                    dialog.dismiss();
                  }
                })
                .compose(bindUntilEvent(ActivityLifeCycleEvent.STOP))
                .subscribe(new Action1<JsonDataResponse<String>>() {
                         @Override
                         public void call(
                             JsonDataResponse<String> response) {
                           // Passing baseUrl makes relative links and scripts in the returned HTML
                           // resolve against the configured server.
                           webView.loadDataWithBaseURL(baseUrl, response.getData(), "text/html", "UTF-8", null);
                         }
                       },
                    new WebFailAction(getApplicationContext(), false)
                );
          }
        }, new WebFailAction(getApplicationContext(), false)
    );
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_iap_webview;
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Logged on every resume, so returning from the billing flow logs another impression.
    Blaster.logEvent("page_impression_iap_popup",
        "hashtag", featureTag,
        "page_source", pageSource
    );
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The billing processor gets the result first; the base class handles only results it does not
    // consume.
    if (!iapManager.billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The close (up) button logs the click and returns RESULT_CANCELED to the caller.
      case android.R.id.home: {
        Blaster.logEvent("button_click_iap_popup_close",
            "hashtag", featureTag,
            "page_source", pageSource
        );

        finishWithResult(RESULT_CANCELED);
        return true;
      }

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void finishWithResult(int resultCode) {
    setResult(resultCode);
    finish();
  }

  /**
   * Called from the page's relink() bridge. Setting restoring first ensures the later verify
   * result shows a toast and the plan fetch dismisses this dialog.
   */
  public void onRestore() {
    Blaster.logEvent("button_click_iap_popup_relink_subscription");
    progressDialog = ProgressDialog.show(IapWebViewActivity.this, "",
        getString(R.string.verify_purchase));
    restoring = true;
    iapManager.restorePurchases();
  }

  @Override
  protected void onDestroy() {
    // Releases the manager before base teardown so Swerve stops using this activity as the
    // handler.
    Swerve.releaseIapManager(iapManager);
    super.onDestroy();
  }

  @Override
  public void onBillingInitialized() {
    // The returned manager is discarded; the premium check uses the static UserPlanManager method.
    Swerve.getUserPlanManager();
    wasPremium = UserPlanManager.isPlanActive(Constants.Plans.PREMIUM);
  }

  @Override
  public void onProductPurchased(final String productId, String orderId) {
    Blaster.logEvent("iap_payment_succeeded",
        ImmutableMap.of(
            "hashtag", featureTag,
            "product_id", productId,
            "order_id", orderId,
            "page_source", pageSource
        )
    );
    // The dialog is created on the main thread, whatever thread the billing callback ran on.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        progressDialog = ProgressDialog.show(IapWebViewActivity.this, "",
            getString(R.string.verify_purchase));
      }
    });
  }

  @Override
  public void onPurchaseError(final int errorCode, String errorMessage, Throwable error) {
    Blaster.logEvent("iap_payment_failed",
        ImmutableMap.of(
            "hashtag", featureTag,
            "error_code", String.valueOf(errorCode),
            "page_source", pageSource
        )
    );
    runOnUiThread(new Runnable() {
      @SuppressLint("DefaultLocale")
      @Override
      public void run() {
        // Shows the numeric billing error code, for example "Purchase Failed: code: 1".
        showToast(String.format("Purchase Failed: code: %d", errorCode), 0);
      }
    });
  }

  @Override
  public void onVerifyResult(final boolean success) {
    Blaster.logEvent("iap_payment_verified",
        ImmutableMap.of(
            "hashtag", featureTag,
            "success", success ? "1" : "0",
            "page_source", pageSource
        )
    );
    // Saved for onUserPlanFetched, which is expected to follow verification.
    purchaseVerified = success;
    // Only relinks get a success or failure toast; ordinary purchases rely on the dialog and the
    // result.
    if (restoring) {
      runOnUiThread(new Runnable() {
        @SuppressLint("DefaultLocale")
        @Override
        public void run() {
          showToast(success ? R.string.verify_success : R.string.verify_failure,
              0);
        }
      });
    }
  }

  @Override
  public void onUserPlanFetched() {

    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Ends any relink and clears whichever progress dialog is open.
        restoring = false;
        if (progressDialog != null && progressDialog.isShowing()) {
          progressDialog.dismiss();
          progressDialog = null;
        }
        Swerve.getUserPlanManager();
        boolean isPremium = UserPlanManager.isPlanActive(Constants.Plans.PREMIUM);
        // Without verification the page stays open. With it, a user who was not premium at billing
        // init and is premium now first sees the thank-you screen; for example false then true
        // opens it, while true then true just finishes with RESULT_OK.
        if (purchaseVerified) {
          if (!wasPremium && isPremium) {
            startActivity(IapThankYouActivity.createIntent(IapWebViewActivity.this));
          }
          finishWithResult(RESULT_OK);
        }
      }
    });
  }

  /**
   * Flat copy of a store SKU with a currency symbol added, serialized by Gson into the JSON the
   * page receives from getSkuList().
   */
  public static class SkuDetailsWrapper extends UnStripable {
    private String productId;
    private String title;
    private String description;
    private boolean isSubscription;
    private String currency;
    private Double priceValue;
    private long priceLong;
    private String priceText;

    private String symbol;

    public SkuDetailsWrapper(SkuDetails details) {
      this.productId = details.productId;
      this.title = details.title;
      this.description = details.description;
      this.isSubscription = details.isSubscription;
      this.currency = details.currency;
      this.priceValue = details.priceValue;
      this.priceLong = details.priceLong;
      this.priceText = details.priceText;

      // The symbol comes from PriceUtil; the other fields are copied as they are.
      symbol = PriceUtil.getCurrencySymbol(details);
    }

    /**
     * Keeps input order, one wrapper per SKU; an empty list gives an empty list.
     */
    public static List<SkuDetailsWrapper> convert(List<SkuDetails> detailsList) {
      List<SkuDetailsWrapper> ret = new ArrayList<>();
      for (SkuDetails detail : detailsList) {
        ret.add(new SkuDetailsWrapper(detail));
      }
      return ret;
    }

    public String getProductId() {
      return productId;
    }

    public String getTitle() {
      return title;
    }

    public String getDescription() {
      return description;
    }

    public boolean isSubscription() {
      return isSubscription;
    }

    public String getCurrency() {
      return currency;
    }

    public Double getPriceValue() {
      return priceValue;
    }

    public long getPriceLong() {
      return priceLong;
    }

    public String getPriceText() {
      return priceText;
    }

    public String getSymbol() {
      return symbol;
    }
  }

  public static class WebAppInterface {

    Context context;

    final IapWebViewActivity activity;

    WebAppInterface(IapWebViewActivity activity, Context c) {
      this.activity = activity;
      context = c;
    }

    @JavascriptInterface
    public void relink() {
      activity.onRestore();
    }

    /**
     * Looks up the plan for the requested product id. If several plans match, the later one wins;
     * if none match, checkNotNull throws a NullPointerException. Example: plans with ids "a" and
     * "b" and productId "b" select the second plan.
     */
    @JavascriptInterface
    public void purchase(String productId) {
      Timber.d("Purchase product " + productId);
      // The last plan with a matching product id wins
      Plan targetPlan = null;
      for (Plan plan : activity.planConfig.getPlans()) {
        if (plan.getProductId().equals(productId)) {
          targetPlan = plan;
        }
      }
      Preconditions.checkNotNull(targetPlan);

      // The user token is attached to the store payload so the purchase can be tied to this
      // account.
      PlayStorePayload payload = new PlayStorePayload();
      payload.setUserToken(activity.userInfo.getUserToken());

      // Renewable plans go through the subscription flow; all others use a one-time purchase.
      if (targetPlan.isRenewable()) {
        activity.iapManager.billingProcessor.subscribe(activity, productId, payload);
      } else {
        activity.iapManager.billingProcessor.purchase(activity, productId, payload);
      }
    }

    @JavascriptInterface
    public String getSkuList() {
      Gson gson = new Gson();

      // Shows the same error alert as onCreate when there is nothing to list, using the same
      // three-way status check.
      if (activity.skuDetails == null || activity.skuDetails.size() == 0) {
        final int messageResId;
        IapSupportStatus status = activity.iapManager.getSupportStatus();
        if (status == IapSupportStatus.INITIALIZING) {
          messageResId = R.string.iap_initializing;
        } else if (status == IapSupportStatus.SUPPORT_INAPP_AND_SUBS) {
          messageResId = R.string.iap_failure_fetch_details;
        } else {
          messageResId = R.string.iap_not_support;
        }

        new AlertDialog.Builder(activity)
            .setTitle(R.string.title_error)
            .setMessage(messageResId)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                activity.finishWithResult(RESULT_CANCELED);
              }
            })
            .setCancelable(false)
            .show();
      }

      // Gson writes the wrappers' fields, including symbol, as the elements of a JSON array.
      return gson.toJson(SkuDetailsWrapper.convert(activity.skuDetails));
    }
  }

}
