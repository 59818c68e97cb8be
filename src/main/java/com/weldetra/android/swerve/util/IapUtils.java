package com.weldetra.android.swerve.util;

import com.anjlab.android.iab.v3.SkuDetails;
import com.weldetra.android.swerve.IapManager;
import com.weldetra.android.swerve.rest.IapApi;
import com.weldetra.android.swerve.rest.response.Plan;
import com.weldetra.android.swerve.rest.response.PlanConfig;
import com.weldetra.android.trion.rest.JsonDataResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class IapUtils {
  /**
   * Use when this information is required to display something, otherwise use catch error
   *
   * @param sku Product Id of IAP Product
   * @return SkuDetails of IAP Product
   */
  public static Observable<SkuDetails> getSubscriptionSkuDetails(final IapManager manager,
                                                                 final String sku) {
    // Logs, but does not stop, when subscriptions are unsupported; the details lookup still runs
    // and reports its own failure, so subscribe with an error handler unless the result is shown
    // on screen.
    return manager.getSupportStatusObservable()
        .subscribeOn(Schedulers.io())
        .flatMap(new Func1<IapManager.IapSupportStatus, Observable<SkuDetails>>() {
          @Override
          public Observable<SkuDetails> call(IapManager.IapSupportStatus supportStatus) {
            // Any status other than full in-app and subscription support is only logged here.
            if (supportStatus != IapManager.IapSupportStatus.SUPPORT_INAPP_AND_SUBS)
              // log if not support iap
              Timber.e("Iap Not Supported: %s", supportStatus.toString());

            return Observable.defer(new IapManager.SubscriptionListingCall(manager, sku));
          }
        });
  }

  /**
   * Same flow as the subscription lookup, but queries one-time in-app product details.
   */
  public static Observable<SkuDetails> getInAppSkuDetails(final IapManager manager,
                                                          final String sku) {
    return manager.getSupportStatusObservable()
        .subscribeOn(Schedulers.io())
        .flatMap(new Func1<IapManager.IapSupportStatus, Observable<SkuDetails>>() {
          @Override
          public Observable<SkuDetails> call(IapManager.IapSupportStatus supp) {
            // Unsupported status is logged only; the in-app details action still runs.
            if (supp != IapManager.IapSupportStatus.SUPPORT_INAPP_AND_SUBS)
              // log if not support iap
              Timber.e("Iap Not Supported: %s", supp.toString());

            return Observable.defer(new IapManager.PurchaseListingCall(manager, sku));
          }
        });
  }

  /**
   * fetches the Plans from the server and maps them to the IAP support status
   *
   * @param iapApi used to fetch the plan config
   * @return iapSupportObservable
   */
  public static Observable<IapManager.IapSupportStatus> fetchIapSupportStatus(IapApi iapApi, String planSetId, Func1<JsonDataResponse<PlanConfig>, Observable<IapManager.IapSupportStatus>> iapSupportStatusFunction) {
    // Both subscribing and observing happen on a background scheduler, so callers touching views
    // must switch threads themselves.
    Timber.d("Fetching Plans");
    return iapApi.getPlanConfig(planSetId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap(iapSupportStatusFunction);
  }

  /**
   * Gets the SkusDetails of the Plans from both Subscriptions and InApp
   *
   * @param planConfig All Plans
   * @param manager    IapManager holding the BillingProcessor
   * @return All SkusDetails
   */
  public static List<SkuDetails> getSkuDetailsForPlans(final PlanConfig planConfig, final IapManager manager) {
    Timber.d("Getting Subscriptions Details");
    List<String> subsSkuIds = new ArrayList<>();
    List<String> inappSkuIds = new ArrayList<>();

    // Renewable plans are subscriptions; all others are looked up as one-time in-app products.
    for (Plan plan : planConfig.getPlans()) {
      if (plan.isRenewable()) {
        subsSkuIds.add(plan.getProductId());
      } else {
        inappSkuIds.add(plan.getProductId());
      }
    }

    List<SkuDetails> subs = manager.billingProcessor.getSubscriptionListingDetails(subsSkuIds);
    // A null listing result becomes an empty list, so a failed query yields fewer details rather
    // than an exception.
    if (subs == null) {
      subs = new ArrayList<>();
    }
    List<SkuDetails> inApps = manager.billingProcessor.getPurchaseListingDetails(inappSkuIds);
    if (inApps == null) {
      inApps = new ArrayList<>();
    }
    // Appends in-app details to the subscription list, reusing that list as the result.
    subs.addAll(inApps);
    return subs;
  }
}
