/*
 * Shows a purchase screen for premium plans. On creation it reads a feature hashtag and page
 * source from the launching intent, fetches the plan configuration, waits for the billing support
 * status, and looks up store details for the plans. It then builds a banner pager with page dots,
 * a feature list and the plan buttons. Tapping a plan starts a subscription or a one-off purchase
 * through the IapManager's billing processor, which reports back through the IIapHandler
 * callbacks. The flags wasPremiumBefore, paymentVerified and awaitingPurchaseResult carry state
 * between those callbacks so onUserPlanFetched can decide whether to show the thank-you screen and
 * close with RESULT_OK.
 */
package com.weldetra.android.swerve;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldetra.android.swerve.di.BuildConfigInfo;
import com.weldetra.android.swerve.di.SwerveComponent;
import com.weldetra.android.swerve.di.SwerveComponentGetter;
import com.weldetra.android.swerve.di.UserInfoForSwerve;
import com.weldetra.android.swerve.rest.IapApi;
import com.weldetra.android.swerve.rest.response.Plan;
import com.weldetra.android.swerve.rest.response.PlanConfig;
import com.weldetra.android.swerve.rest.response.PlanFeature;
import com.weldetra.android.swerve.util.IapUtils;
import com.weldetra.android.swerve.widget.OnPlanItemClickListener;
import com.weldetra.android.swerve.widget.PremiumBottomBar;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.exception.ResponseCodeError;
import com.weldetra.android.trion.rest.JsonDataResponse;
import com.weldetra.android.trion.rx.WebFailAction;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.samskivert.mustache.Mustache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * Implements IIapHandler so the billing callbacks below reach this screen, and emits an event
 * through Blaster at most user and billing steps.
 */
public class IapPricingActivity extends BaseActivity implements IapManager.IIapHandler {

  /**
   * Intent extra keys, written by newIntent and read back in onCreate.
   */
  private static final String FEATURE_TAG_HASH_TAG = "feature_tag";
  private static final String PAGE_SOURCE = "page_source";

  PremiumBottomBar premiumBottomBar;
  ViewPager viewPager;
  ViewGroup featureListLayout;
  ViewGroup dotsLayout;
  TextView accessTipView;
  TextView relinkTextView;

  IapManager iapManager;
  PlanConfig planConfig;
  UserInfoForSwerve userInfo;
  IapApi iapApi;
  BuildConfigInfo buildConfigInfo;
  ProgressDialog progressDialog;
  /**
   * Both are set to non-empty defaults in onCreate, because Guava's ImmutableMap.of rejects null
   * values and every Blaster.emit call builds its map from them.
   */
  String hashtag, pageSource;

  /**
   * Premium state captured in onBillingInitialized, compared later in onUserPlanFetched to detect
   * a change to premium.
   */
  boolean wasPremiumBefore = false;
  /**
   * Set by onVerifyResult; onUserPlanFetched closes the screen only when it is true.
   */
  boolean paymentVerified = false;
  /**
   * True while a purchase or restore started here is pending, so onVerifyResult shows a toast only
   * for those.
   */
  boolean awaitingPurchaseResult = false;

  /**
   * Returns null here, so nothing is added; an override can return a view that is placed in
   * container_layout once the plans have loaded.
   */
  public View getHeaderView() {
    return null;
  }

  /**
   * Adds the view to container_layout with MATCH_PARENT in both directions.
   */
  protected void addToContainer(View view) {
    ViewGroup containerLayout = (ViewGroup) findViewById(R.id.container_layout);
    containerLayout.addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pricing);

    setTitle(R.string.title_purchase);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_cross_close);
    }
    viewPager = (ViewPager) findViewById(R.id.view_pager);
    dotsLayout = (ViewGroup) findViewById(R.id.dots);
    featureListLayout = (ViewGroup) findViewById(R.id.feature_list_layout);
    accessTipView = (TextView) findViewById(R.id.access_tip);
    relinkTextView = (TextView) findViewById(R.id.relink_text);

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(final int position, final float positionOffset,
          final int positionOffsetPixels) {
      }

      // Each page change emits the target page index and re-marks the selected dot.
      @Override public void onPageSelected(final int position) {
        Blaster
            .emit("iap_popup_banner_swipe", ImmutableMap.of("hashtag", hashtag, "target_page", String.valueOf(position),
                "page_source", pageSource));
        updateDots();
      }

      @Override public void onPageScrollStateChanged(final int value) {
      }
    });
    // Syncs the dot selection with the pager's current item before any plan data arrives.
    updateDots();

    iapManager = Swerve.getIapManager(this);
    SwerveComponent swerveComponent = SwerveComponentGetter.getSwerveComponent(this);
    iapApi = swerveComponent.getIapApi();
    userInfo = swerveComponent.getUserInfoForSwerve();
    buildConfigInfo = swerveComponent.getBuildConfigInfo();

    Intent intent = getIntent();
    if (intent != null) {
      hashtag = getIntent().getStringExtra(FEATURE_TAG_HASH_TAG);
      pageSource = getIntent().getStringExtra(PAGE_SOURCE);
    }
    // Empty or missing extras fall back to the general feature tag and "none".
    if (TextUtils.isEmpty(hashtag)) {
      hashtag = Constants.FeatureTag.GENERAL.value;
    }
    if (TextUtils.isEmpty(pageSource)) {
      pageSource = "none";
    }
    Blaster.emit("page_impression_iap_popup", ImmutableMap.of("hashtag", hashtag, "page_source", pageSource));
    premiumBottomBar = (PremiumBottomBar) findViewById(R.id.premium_bottom_bar);
    premiumBottomBar.setOnPlanItemClickListener(new OnPlanItemClickListener() {

      @Override public void onPlanItemClick(final Plan plan) {
        // Marks a purchase as pending before starting it, so the later verification result is
        // shown to the user.
        awaitingPurchaseResult = true;
        String productId = plan.getProductId();
        Blaster.emit("button_click_iap_popup_buy",
            ImmutableMap.of("hashtag", hashtag, "product_id", productId, "page_source", pageSource));
        purchaseProduct(productId);
      }
    });

    Timber.d("Fetching Plans");
    // Blocks the screen while the plans load; the chain below dismisses it in doOnCompleted.
    final ProgressDialog dialog =
        ProgressDialog.show(IapPricingActivity.this, "", this.getString(R.string.plan_config_loading));

    // A non-zero response code throws ResponseCodeError, which ends the chain in WebFailAction.
    // Otherwise the config is stored in planConfig for the later steps, and the support-status
    // observable is returned as the next stage.
    IapUtils.fetchIapSupportStatus(iapApi, getPackageName(), new Func1() {
          @Override public Object call(final Object o) {
            JsonDataResponse response = (JsonDataResponse) o;
            if (response.getRc() != 0) {
              throw new ResponseCodeError(response.getMessage());
            }
            planConfig = (PlanConfig) response.getData();
            return iapManager.getSupportStatusObservable();
          }
        })
        .flatMap(new Func1() {
          @Override public Object call(final Object o) {
            // Runs for each emission from the stage above and wraps the store details for the
            // configured plans as a single list.
            return Observable.just(IapUtils.getSkuDetailsForPlans(planConfig, iapManager));
          }
        })
        .doOnCompleted(new Action0() {
          @Override public void call() {
            dialog.dismiss();
          }
        })
        .compose(bindUntilEvent(ActivityLifeCycleEvent.STOP))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1() {
          @Override public void call(final Object o) {
            List plansIap = (List) o;
            View view = getHeaderView();
            if (view != null) {
              addToContainer(view);
            }
            // Order matters: the highlighted feature is moved first, so the pager and the list
            // built next both show it at the front.
            moveFeatureToFront(planConfig, hashtag);
            refreshFeatures(planConfig);
            showPlans(planConfig, plansIap);
          }
        }, new WebFailAction(getApplicationContext(), false));
  }

  /**
   * Move the matched feature in list to front.
   *
   * @param config The Plan configuration for the activity
   * @param highligthFeature The hashtag for the feature to be highlighted
   */
  private static void moveFeatureToFront(final PlanConfig config, final String highligthFeature) {
    // Works on a copy of the features, which is written back only when it changes. Example with
    // hashtags [a, b, c]: "c" is found at i = 2, giving [c, a, b]. "a" or an empty list leaves i =
    // 0, so nothing happens. A missing tag leaves i = 3, so the array is rewritten in the same
    // order.
    ArrayList<PlanFeature> features = Lists.newArrayList(config.getFeatures());

    int i = 0;
    for (; i < features.size(); i++) {
      if (features.get(i).getHashtag().equals(highligthFeature)) {
        break;
      }
    }

    if (i != 0) {
      if (i < features.size()) {
        features.add(0, features.remove(i));
      }

      PlanFeature[] newArray = features.toArray(new PlanFeature[features.size()]);
      config.setFeatures(newArray);
    }
  }

  private void refreshFeatures(final PlanConfig planConfig) {
    Timber.d("Refreshing Features");
    LayoutInflater layoutInflater =
        (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // One dot is inflated for each pager page, which the adapter counts as features with banner
    // text, so updateDots can index dots by page position.
    FeaturePagerAdapter featuresPagerAdapter = new FeaturePagerAdapter(getSupportFragmentManager(), planConfig);
    dotsLayout.removeAllViews();
    for (int i = 0; i < featuresPagerAdapter.getCount(); i++) {
      View dotView = layoutInflater.inflate(R.layout.slide_dot, dotsLayout, false);
      dotsLayout.addView(dotView);
    }
    viewPager.setAdapter(featuresPagerAdapter);
    updateDots();

    featureListLayout.removeAllViews();
    // Only features with a non-empty description get a list row; banner text and description are
    // handled independently.
    for (PlanFeature feature : planConfig.getFeatures()) {
      if (!TextUtils.isEmpty(feature.getDescription())) {
        View view = layoutInflater.inflate(R.layout.feature_item, featureListLayout, false);
        TextView title = (TextView) view.findViewById(R.id.text_title);
        TextView desc = (TextView) view.findViewById(R.id.text_desc);
        title.setText(feature.getTitle());
        desc.setText(feature.getDescription());

        if (!TextUtils.isEmpty(feature.getIcon())) {
          // The icon field is a Mustache template with host_url filled from the build's base URL,
          // for example "{{host_url}}/a.png" becomes the base URL followed by "/a.png".
          final String iconUrl = Mustache.compiler()
              .compile(feature.getIcon())
              .execute(ImmutableMap.of("host_url", buildConfigInfo.getBaseUrl()));

          Timber.d("hashtag: %s, icon url: %s", feature.getHashtag(), iconUrl);
          ImageView iconView = (ImageView) view.findViewById(R.id.image_view);
          // Cancels any earlier Picasso load on this view so it cannot overwrite the new icon;
          // fit() scales the image to the view's size.
          Picasso.with(getApplicationContext()).cancelRequest(iconView);
          RequestCreator creator = Picasso.with(getApplicationContext()).load(iconUrl);
          creator.fit();
          creator.into(iconView, null);
        }

        featureListLayout.addView(view);
      }
    }
  }

  /**
   * Selects only the dot whose index equals the current page and deselects the rest; this relies
   * on the dot count matching the page count set in refreshFeatures.
   */
  final void updateDots() {
    int currentItem = viewPager.getCurrentItem();
    for (int i = 0; i < dotsLayout.getChildCount(); i++) {
      dotsLayout.getChildAt(i).setSelected(i == currentItem);
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override protected void onDestroy() {
    // Hands the manager obtained in onCreate back to Swerve before the activity is destroyed.
    Swerve.releaseIapManager(iapManager);
    super.onDestroy();
  }

  @Override protected void onActivityResult(final int requestCode, final int resultCode,
      final Intent data) {
    // Pass on the activity result to the billing processor
    if (!iapManager.billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public boolean onOptionsItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        Blaster.emit("button_click_iap_popup_close", ImmutableMap.of("hashtag", hashtag, "page_source", pageSource));
        closeWithResult(Activity.RESULT_CANCELED);
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Takes a View so it fits a click handler. The dialog shown here stays up until
   * onUserPlanFetched dismisses it.
   */
  public void onRestore(View view) {
    Blaster.emit("button_click_iap_popup_relink_subscription");
    progressDialog = ProgressDialog.show(IapPricingActivity.this, "", this.getString(R.string.verify_purchase));

    awaitingPurchaseResult = true;
    iapManager.restorePurchases();
  }

  private void closeWithResult(final int activityResult) {
    setResult(activityResult);
    finish();
  }

  private void purchaseProduct(String productId) {
    Timber.d("Purchase product " + productId);
    Plan targetPlan = null;
    // No break, so the last plan with a matching product id wins. checkNotNull throws
    // NullPointerException if no plan matches.
    for (Plan plan : planConfig.getPlans()) {
      if (plan.getProductId().equals(productId)) {
        targetPlan = plan;
      }
    }
    Preconditions.checkNotNull(targetPlan);
    // The payload carries the user's token into the store request.
    PlayStorePayload playStorePayload = new PlayStorePayload();
    playStorePayload.setUserToken(userInfo.getUserToken());
    // Renewable plans go through subscribe, and all others through a one-off purchase.
    if (targetPlan.isRenewable()) {
      iapManager.billingProcessor.subscribe(this, productId, playStorePayload);
    } else {
      iapManager.billingProcessor.purchase(this, productId, playStorePayload);
    }
  }

  private void showPlans(PlanConfig planConfig, List skuDetailsList) {
    Timber.d("Refreshing Plans");
    // No store details means nothing can be bought, so an error chosen by support status is shown.
    // INITIALIZING means billing is still starting. SUPPORT_INAPP_AND_SUBS means billing works but
    // fetching details failed. Any other status reports no support.
    if (skuDetailsList == null || skuDetailsList.size() == 0) {
      IapManager.IapSupportStatus status = iapManager.getSupportStatus();
      Timber.d("IapSupportStatus: " + status.name());
      int resId = R.string.iap_not_support;
      if (status == IapManager.IapSupportStatus.INITIALIZING) {
        resId = R.string.iap_initializing;
      } else if (status == IapManager.IapSupportStatus.SUPPORT_INAPP_AND_SUBS) {
        resId = R.string.iap_failure_fetch_details;
      }
      new AlertDialog.Builder(this).setTitle(R.string.title_error)
          .setMessage(resId)
          .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override public void onClick(final DialogInterface dialog, final int which) {
              closeWithResult(Activity.RESULT_CANCELED);
            }
          })
          .setCancelable(false)
          .show();
    } else {
      accessTipView.setVisibility(View.VISIBLE);
      relinkTextView.setText(Html.fromHtml(this.getString(R.string.premium_relink)));
      // Gives the bar the full configured plan list together with the store details so it can
      // render the buy buttons.
      premiumBottomBar.bindPlans(Arrays.asList(planConfig.getPlans()), skuDetailsList);
    }
  }

  static Intent newIntent(Context context, String featureTag, String pageSource) {
    Intent intent = new Intent(context, IapPricingActivity.class);
    // CLEAR_TOP with SINGLE_TOP clears activities above an existing instance in the task and
    // reuses that instance instead of stacking a second screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra(FEATURE_TAG_HASH_TAG, featureTag);
    intent.putExtra(PAGE_SOURCE, pageSource);
    return intent;
  }

  @Override public final void onBillingInitialized() {
    // Snapshot of premium state taken before any purchase, so a later switch to premium can be
    // told apart from a plan that was already active.
    wasPremiumBefore = UserPlanManager.isPlanActive(Constants.Plans.PREMIUM);
  }

  @Override public final void onProductPurchased(final String productId, final String orderId) {
    Blaster
        .emit("iap_payment_succeeded", ImmutableMap.of("hashtag", hashtag, "product_id", productId, "order_id", orderId, "page_source", pageSource));
    // Posted with runOnUiThread so the dialog is created on the main thread whatever thread calls
    // back; it is stored so onUserPlanFetched can dismiss it.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        progressDialog =
            ProgressDialog.show(IapPricingActivity.this, "", getString(R.string.verify_purchase));
      }
    });
  }

  @Override public final void onPurchaseError(final int errorCode, final String errorMessage,
      final Throwable t) {
    Blaster.emit("iap_payment_failed", ImmutableMap.of("hashtag", hashtag, "error_code", String.valueOf(errorCode), "page_source", pageSource));
    runOnUiThread(new Runnable() {
      @SuppressLint("DefaultLocale") @Override public void run() {
        // Shows only the numeric error code; the message and throwable are not displayed.
        showToast(String.format("Purchase Failed: code: %d", errorCode), Toast.LENGTH_SHORT);
      }
    });
  }

  @Override public final void onVerifyResult(final boolean success) {
    Blaster.emit("iap_payment_verified", ImmutableMap.of("hashtag", hashtag, "success", success ? "1" : "0", "page_source", pageSource));
    // The result is kept even when no purchase is pending, so the next onUserPlanFetched still
    // closes the screen.
    paymentVerified = success;
    if (awaitingPurchaseResult) {
      runOnUiThread(new Runnable() {
        @SuppressLint("DefaultLocale") @Override public void run() {
          int resId = success ? R.string.verify_success : R.string.verify_failure;
          showToast(resId, Toast.LENGTH_SHORT);
        }
      });
    }
  }

  /**
   * Clears the pending flag and any progress dialog. When payment was verified, the thank-you
   * screen opens only on a switch from non-premium to premium, and the screen then closes with
   * RESULT_OK. When it was not verified, the screen stays open.
   */
  @Override public final void onUserPlanFetched() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        awaitingPurchaseResult = false;
        if (progressDialog != null && progressDialog.isShowing()) {
          progressDialog.dismiss();
          progressDialog = null;
        }

        boolean isPremiumNow = UserPlanManager.isPlanActive(Constants.Plans.PREMIUM);
        if (paymentVerified) {
          if (!wasPremiumBefore && isPremiumNow) {
            startActivity(IapThankYouActivity.newIntent(IapPricingActivity.this));
          }
          closeWithResult(Activity.RESULT_OK);
        }
      }
    });
  }

  /**
   * Pages map only to features with non-empty banner text. Example: [A with banner, B without, C
   * with banner] gives a count of 2, and position 1 resolves to C.
   */
  static class FeaturePagerAdapter extends FragmentPagerAdapter {

    PlanConfig planConfig;

    public FeaturePagerAdapter(FragmentManager fm, final PlanConfig planConfig) {
      super(fm);
      this.planConfig = planConfig;
    }

    @Override public final int getCount() {
      int count = 0;
      for (PlanFeature feature : planConfig.getFeatures()) {
        if (!TextUtils.isEmpty(feature.getBannerText())) {
          count++;
        }
      }
      return count;
    }

    @Override public final Fragment getItem(final int position) {
      PlanFeature planFeature = null;
      int fragmentIndex = 0;
      for (PlanFeature feature : planConfig.getFeatures()) {
        if (!TextUtils.isEmpty(feature.getBannerText())) {
          if (fragmentIndex == position) {
            planFeature = feature;
            break;
          }
          fragmentIndex++;
        }
      }
      // Throws if the position is past the last banner feature, so getCount and getItem must apply
      // the same filter.
      Preconditions.checkNotNull(planFeature);
      return FeatureFragment.newInstance(planFeature);
    }

  }

  /**
   * Shows a single banner feature: its title, banner text and an optional image.
   */
  public static class FeatureFragment extends Fragment {

    PlanFeature feature;
    BuildConfigInfo buildConfigInfo;

    /**
     * The feature is stored as Gson JSON in the arguments bundle, which the fragment manager keeps
     * when it recreates the fragment.
     */
    static FeatureFragment newInstance(final PlanFeature planFeature) {
      Bundle args = new Bundle();
      args.putString("plan_feature", new Gson().toJson(planFeature));
      FeatureFragment f = new FeatureFragment();
      f.setArguments(args);
      return f;
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // A missing argument leaves feature null, and onCreateView then shows the bare layout.
      if (getArguments() != null) {
        String featureStr = getArguments().getString("plan_feature");
        if (featureStr != null) {
          feature = new Gson().fromJson(featureStr, PlanFeature.class);
        } else {
          feature = null;
        }
      }
      buildConfigInfo = SwerveComponentGetter.getSwerveComponent(getActivity()).getBuildConfigInfo();
    }

    @Override public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_feature, container, false);
      if (feature != null) {
        TextView title = (TextView) view.findViewById(R.id.text_title);
        TextView desc = (TextView) view.findViewById(R.id.text_desc);
        title.setText(feature.getTitle());
        desc.setText(feature.getBannerText());
        if (!TextUtils.isEmpty(feature.getImage())) {
          // The image field is a Mustache template resolved with host_url, the same way as the
          // feature icons in the activity.
          String imageUrl = Mustache.compiler().compile(feature.getImage()).execute(ImmutableMap.of("host_url", buildConfigInfo.getBaseUrl()));
          Timber.d("hashtag: %s, image url: %s", feature.getHashtag(), imageUrl);
          ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
          Picasso.with(getActivity().getApplicationContext()).cancelRequest(imageView);
          RequestCreator creator = Picasso.with(getActivity().getApplicationContext()).load(imageUrl);
          creator.fit();
          // Cancels any earlier load on the view, then scales the image to fit inside it without
          // cropping.
          creator.centerInside().into(imageView, null);
        }
      }
      return view;
    }
  }


}
