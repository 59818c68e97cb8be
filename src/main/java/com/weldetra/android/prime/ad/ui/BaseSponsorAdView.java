/*
 * Base view for a sponsor ad card: a subclass inflates the layout and picks the image URL, and
 * this class loads the ad for a placement, binds it and reports whether anything is shown. loadAd
 * fetches on the IO scheduler and turns the loosely typed payload into a SponsorAdResponse through
 * a Gson round trip. It drops ads whose id is in the dismiss list that AdManager.dismissSponsorAd
 * writes, then hands the result to bindAd on the main thread. bindAd stores the ad for the click
 * listener, so a click opens the link of the last bound ad.
 */
package com.weldetra.android.prime.ad.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.pollexor.Thumbor;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.link.LinkDispatcher;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.ad.AdManager;
import com.weldetra.android.prime.ad.AdPrefs;
import com.weldetra.android.prime.ad.bean.SponsorAd;
import com.weldetra.android.prime.ad.bean.SponsorAdResponse;
import com.weldetra.android.prime.link.CommunityLinkDispatcher;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseSponsorAdView extends LinearLayout {

  public CommunityLinkDispatcher.PushLinkDispatcherFactory pushLinkDispatcherFactory;
  public AdManager adManager;
  public AdPrefs adPrefs;
  public Thumbor thumbor;

  /**
   * Told whether the view has an ad to show once a load ends.
   */
  public interface OnVisibilityChangedListener {
    void onVisibilityChanged(boolean hasAd);
  }

  protected Context context;
  protected SponsorAd ad;
  protected TextView bodyView;
  protected ImageView imageView;
  // Opens the ad's link.
  protected final OnClickListener clickListener = new OnClickListener() {
    @Override public void onClick(View v) {
      if (ad == null || TextUtils.isEmpty(ad.getAndroidLink())) return;
      context.startActivity(LinkDispatcher.createLinkIntentWithLog(context,
          Uri.parse(ad.getAndroidLink()), true, null));
    }
  };

  protected BaseSponsorAdView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    GlowApplication.inject(context, this);
    // The two lookups below only find views after createView has inflated the layout into this
    // view, so this order is required.
    createView();
    bodyView = (TextView) findViewById(R.id.ad_description);
    imageView = (ImageView) findViewById(R.id.ad_image);
  }

  /** Inflates the layout into this view; bodyView and imageView are looked up in it. */
  protected abstract View createView();

  /** The image of the ad that this layout shows. */
  protected abstract String getImageUrl(SponsorAd ad);

  /**
   * Loads the ad of the placement and binds it; an ad the user dismissed counts as none.
   */
  public final void loadAd(String placementId, final OnVisibilityChangedListener visibilityListener) {
    // Without an injected manager or service the card is hidden at once and the listener hears
    // false, with no request made.
    if (adManager == null || adManager.adService == null) {
      bindAd(null, "no ad service", visibilityListener);
      return;
    }
    adManager.adService.getAdByPlacementId(placementId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          // A nonzero rc or missing data counts as no ad; the server message becomes the error.
          if (response.getRc() != 0 || response.getData() == null) {
            bindAd(null, response.getMessage(), visibilityListener);
            return;
          }
          // The data arrives typed as Object, so it is serialised back to JSON and parsed as
          // SponsorAdResponse; a default Gson is used when the prefs give none.
          Gson gson = adPrefs != null && adPrefs.gson != null ? adPrefs.gson : new Gson();
          SponsorAdResponse adResponse =
              gson.fromJson(gson.toJson(response.getData()), SponsorAdResponse.class);
          SponsorAd loaded = adResponse == null ? null : adResponse.ad;
          // This is the key AdManager adds ids under on dismissal, so an ad dismissed earlier
          // stays hidden.
          if (loaded != null && adPrefs != null
              && adPrefs.containsInStringSet("key_ad_dismiss_list", loaded.getId())) {
            loaded = null;
          }
          bindAd(loaded, null, visibilityListener);
        }, error -> bindAd(null, error.getMessage(), visibilityListener));
  }

  /**
   * Shows the ad, or hides the view when there is none (error tells why), and tells the listener.
   */
  protected void bindAd(SponsorAd ad, String error, OnVisibilityChangedListener visibilityListener) {
    this.ad = ad;
    setVisibility(ad == null ? GONE : VISIBLE);
    if (ad != null && imageView != null) {
      String url = getImageUrl(ad);
      if (TextUtils.isEmpty(url)) {
        imageView.setVisibility(GONE);
      } else {
        imageView.setVisibility(VISIBLE);
        // Goes through Thumbor's URL builder when it is injected, otherwise loads the raw URL.
        Picasso.with(context).load(thumbor != null ? thumbor.buildImage(url).toUrl() : url)
            .into(imageView);
      }
    }
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(ad != null);
    }
  }

  protected BaseSponsorAdView() {
    super(null);
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

}
