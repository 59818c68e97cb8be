/*
 * Shows a premium rewards HTML page in a WebView and, for users without an active premium plan, a
 * bottom bar of plans they can buy. onCreate wires the views, the IAP manager and a JavaScript
 * bridge, then calls refreshContent, which uses the locally stored plan state to pick the title,
 * whether the bar is shown and which HTML endpoint to load. Picking a plan starts a purchase
 * activity with request code 0. A successful result runs refreshContent again, so the page can
 * switch to its redeem version. Script in the page calls back through JavaScriptInterface to open
 * links, copy codes and log events.
 */
package com.weldetra.android.swerve;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.weldetra.android.ratchet.customtabs.CustomTabActivityHelper;
import com.weldetra.android.swerve.di.SwerveComponent;
import com.weldetra.android.swerve.di.SwerveComponentGetter;
import com.weldetra.android.swerve.rest.IapApi;
import com.weldetra.android.swerve.rest.response.Plan;
import com.weldetra.android.swerve.rest.response.PlanConfig;
import com.weldetra.android.swerve.util.IapUtils;
import com.weldetra.android.swerve.widget.OnPlanItemClickListener;
import com.weldetra.android.swerve.widget.PremiumBottomBar;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.base.InjectionApplication;
import com.weldetra.android.trion.di.TrionComponent;
import com.weldetra.android.trion.exception.ResponseCodeError;
import com.weldetra.android.trion.rest.JsonDataResponse;
import com.weldetra.android.trion.rx.WebFailAction;
import com.weldetra.log.Blaster;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class PremiumRewardsActivity extends BaseActivity implements IapManager.IIapHandler {

  WebView webView;
  PremiumBottomBar premiumBar;
  /**
   * Created in onCreate and released in onDestroy; refreshContent asks it for billing support
   * status and SKU details.
   */
  IapManager iapManager;

  TrionComponent trionComponent;
  /**
   * Kept after the first successful fetch; while it is non-null, refreshContent does not request
   * the plan list again.
   */
  PlanConfig planConfig;

  private SwerveComponent swerveComponent;
  private IapApi iapApi;
  /**
   * Passed to loadDataWithBaseURL so that relative links in the fetched HTML resolve against the
   * server.
   */
  String baseUrl;

  private boolean isPremium = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    swerveComponent = SwerveComponentGetter.getSwerveComponent(this);
    trionComponent = InjectionApplication.getTrionComponent(this);
    setContentView(R.layout.activity_premium_rewards);
    setActionBarHomeEnabled(true);

    webView = (WebView) findViewById(R.id.web_view);
    premiumBar = (PremiumBottomBar) findViewById(R.id.premium_bar);

    iapManager = Swerve.createIapManager(this);
    iapApi = swerveComponent.getIapApi();
    baseUrl = swerveComponent.getBuildConfigInfo().getBaseUrl();

    webView.getSettings().setJavaScriptEnabled(true);
    // Page script reaches the bridge under the name "JSCallback", for example
    // JSCallback.copy(code). JavaScript has to be enabled for those calls to run.
    webView.addJavascriptInterface(new JavaScriptInterface(this), "JSCallback");

    premiumBar.setOnPlanItemClickListener((new OnPlanItemClickListener() {
      @Override
      public void onPlanItemClick(Plan plan) {
        Intent intent = Swerve.createPurchaseIntent(PremiumRewardsActivity.this, plan.getProductId(),
            Constants.FeatureTag.PREMIUM_REWARDS.value, "premium rewards");
        // Request code 0 is the one onActivityResult checks before refreshing.
        startActivityForResult(intent, 0);
        Blaster.logEvent("button_click_premium_rewards_purchase_plan", "product_id",
          plan.getProductId());
      }
    }));
    refreshContent();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    Swerve.releaseIapManager(iapManager);
  }

  @Override protected void onResume() {
    super.onResume();

    Swerve.getUserPlanManager();
    // Read again on every resume, so the impression event reports the current plan state as "1" or
    // "0".
    isPremium = UserPlanManager.isPlanActive(Constants.Plans.PREMIUM);
    String pageSource = getIntent().getStringExtra("com.weldetra.android.page_source");
    Blaster.logEvent("page_impression_premium_rewards", "page_source",
      TextUtils.isEmpty(pageSource) ? "" : pageSource, "is_premium", isPremium ? "1" : "0");
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful purchase flow triggers a refresh; a cancelled one leaves the page as it
    // is.
    if (requestCode == 0 && resultCode == RESULT_OK) {
      refreshContent();
    }
  }

  /**
   * Uses the plan state stored in prefs, not a fresh server call, so the result depends on the
   * last sync UserPlanManager saved.
   */
  private void refreshContent() {
    Swerve.getUserPlanManager();
    isPremium = UserPlanManager.isPlanActive(Constants.Plans.PREMIUM);
    if (isPremium) {
      premiumBar.setVisibility(View.GONE);
      setTitle(getString(R.string.premium_rewards));
    }  else {
      premiumBar.setVisibility(View.VISIBLE);
      setTitle(getString(R.string.glow_premium_rewards));
    }

    // Plans are needed only while the purchase bar is visible, and they are fetched only once per
    // activity.
    if (!isPremium && planConfig == null) {
      IapUtils.fetchIapSupportStatus(swerveComponent.getIapApi(), getPackageName(), new Func1() {
        @Override
        public Object call(Object o) {
          JsonDataResponse<PlanConfig> planConfigJson =
              (JsonDataResponse<PlanConfig>) o;
          // A non-zero rc becomes a ResponseCodeError, which skips the later steps and is handled
          // by WebFailAction.
          if (planConfigJson.getRc() != 0) {
            throw new ResponseCodeError(planConfigJson.getMessage());
          }
          planConfig = planConfigJson.getData();
          // The chain runs plan config, then billing support status, then SKU details for those
          // plans, and delivers the result to the bar on the main thread.
          return iapManager.getSupportStatusObservable();
        }
      }).flatMap(new Func1() {
        @Override
        public Object call(Object o) {
          // planConfig was assigned in the previous step, so it is set by the time this runs.
          return Observable.just(IapUtils.getSkuDetailsForPlans(planConfig, iapManager));
        }
      }).compose(this.bindUntilEvent(ActivityLifeCycleEvent.STOP))
          .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
        @Override
        public void call (Object o) {
          List details = (List) o;
          // The response data or its plan array may be null; in that case the bar keeps whatever
          // it already shows.
          if (planConfig != null && planConfig.getPlans() != null) {
            premiumBar.showPlans(Arrays.asList(planConfig.getPlans()), details);
          }
        }
      }, new WebFailAction(getApplicationContext(), false));
    }

    // Premium users get the redeem page, everyone else gets the sales page.
    Observable<JsonDataResponse<String>> api = isPremium ?
        iapApi.getPremiumRewardsRedeemHtml() : iapApi.getPremiumRewardsHtml();
    api.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<JsonDataResponse<String>>bindUntilEvent(ActivityLifeCycleEvent.STOP))
        .subscribe(new Action1<JsonDataResponse<String>>() {
          @Override public void call(JsonDataResponse<String> htmlJson) {
            webView.loadDataWithBaseURL(baseUrl, htmlJson.getData(), "text/html", "UTF-8", null);
          }
        }, new WebFailAction(getApplicationContext(), false));
  }

  /**
   * The IIapHandler callbacks do nothing here; completed purchases are handled through
   * onActivityResult instead.
   */
  @Override public void onBillingInitialized() {
  }

  @Override public void onVerifyResult(boolean isValid) {
  }

  @Override public void onProductPurchased(String productId, String purchaseToken) {
  }

  @Override public void onUserPlanFetched() {
  }

  @Override public void onPurchaseError(int state, String errorMessage, Throwable throwable) {
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, PremiumRewardsActivity.class);
  }

  public static Intent createIntentWithSource(Context context, String pageSource) {
    Intent intent = new Intent(context, PremiumRewardsActivity.class);
    intent.putExtra("com.weldetra.android.page_source", pageSource);
    return intent;
  }

  /**
   * Only methods annotated with JavascriptInterface can be called from the page. It holds the
   * activity to reach its title, clipboard, deep-link router and startActivity.
   */
  public static class JavaScriptInterface {
    final PremiumRewardsActivity activity;

    public JavaScriptInterface(PremiumRewardsActivity activity) {
      this.activity = activity;
    }

    @JavascriptInterface
    public void openExternalLink(String url) {
      Timber.d("url = " + url);
      // The tab is titled with the activity's current title, which depends on the premium state.
      CustomTabActivityHelper.openCustomTab(activity, Uri.parse(url), activity.getTitle().toString());
    }

    @JavascriptInterface
    public void openDeepLink(String deeplink) {
      // The deep-link router turns the string from the page into an Intent for the matching
      // screen.
      Intent intent = activity.trionComponent.getDeepLinkRouter().createIntent(activity, deeplink);
      activity.startActivity(intent);
    }

    @JavascriptInterface
    public void copy(String text) {
      ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
      // The copied text is used both as the clip label and as its content.
      ClipData clipData = ClipData.newPlainText(text, text);
      clipboardManager.setPrimaryClip(clipData);
      Toast.makeText(activity, R.string.premium_rewards_code_copied, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void log(String eventName, String params) {
      // convert json params to map
      JsonObject jsonObject = new JsonParser().parse(params).getAsJsonObject();
      Map<String, String> paramsMap = new HashMap<>();
      for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
        paramsMap.put(entry.getKey(), entry.getValue().getAsString());
      }
      Blaster.logEventWithParams(eventName, paramsMap);
    }
  }
}
