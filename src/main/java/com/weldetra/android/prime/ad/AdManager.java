package com.weldetra.android.prime.ad;

import android.content.Context;

import com.weldetra.android.prime.ad.bean.SponsorAd;
import com.weldetra.android.prime.ad.network.AdService;
import com.weldetra.android.trion.rest.JsonResponse;
import com.weldetra.android.trion.rx.WebFailAction;
import com.weldetra.android.trion.rx.WebSuccessAction;

import app.chart.compose.ComposeLayoutHelper;

import rx.Observable;

/**
 * Holds the context, preferences and ad service needed to dismiss sponsor ads; prefs and adService
 * are assigned after construction by the factory, so they are null until then.
 */
public class AdManager {

  public Context context;

  public AdPrefs prefs;

  public AdService adService;

  public AdManager(Context context) {
    this.context = context;
  }

  /**
   * Dismisses the sponsor ad and stores the dismissed ad id locally.
   * @param ad the sponsor ad that is to be dismissed
   * @param reason the dismiss reason sent to the server
   */
  public final void dismissSponsorAd(SponsorAd ad, int reason) {
    // Add the id to the dismiss list
    prefs.addToStringSet("key_ad_dismiss_list", ad.getId());
    // The id is stored locally before the request, so the ad stays dismissed even if the server
    // call fails.
    Observable<JsonResponse> observable = adService.dismissAd(ad.getId(), "glow-home-ad-card", reason);
    ((Observable) ComposeLayoutHelper.applyRxFunc(observable, observable))
        .subscribe(new WebSuccessAction<JsonResponse>() {}, new WebFailAction(context, false));
  }
}
