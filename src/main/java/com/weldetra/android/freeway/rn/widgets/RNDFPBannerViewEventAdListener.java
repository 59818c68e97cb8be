/*
 * Passes PublisherAdView lifecycle callbacks on to JavaScript as events on the wrapped
 * RNDFPBannerView, using RNDFPBannerViewManager's event names. Failures become a readable message,
 * a loaded ad reports its size first, and an opened ad is also logged for analytics.
 */
package com.weldetra.android.freeway.rn.widgets;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.weldetra.log.Blaster;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class RNDFPBannerViewEventAdListener extends AdListener {

  public final RNDFPBannerView view;

  public RNDFPBannerViewEventAdListener(RNDFPBannerView rnDfpBannerView) {
    view = rnDfpBannerView;
  }

  @Override
  public void onAdClosed() {
    // Events with no data are sent with a null payload.
    RNDFPBannerView.emitEvent(view, RNDFPBannerViewManager.EVENT_AD_CLOSED, null);
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    String errorMessage;
    // The four known request error codes map to fixed messages; any other code becomes "Unknown
    // error".
    switch (errorCode) {
      case AdRequest.ERROR_CODE_INVALID_REQUEST:
        errorMessage = "Invalid ad request, possibly an incorrect ad unit ID was given.";
        break;
      case AdRequest.ERROR_CODE_NO_FILL:
        errorMessage =
            "The ad request was successful, but no ad was returned due to lack of ad inventory.";
        break;
      case AdRequest.ERROR_CODE_NETWORK_ERROR:
        errorMessage =
            "The ad request was unsuccessful due to network connectivity.";
        break;
      case AdRequest.ERROR_CODE_INTERNAL_ERROR:
        errorMessage =
            "Internal error, an invalid response was received from the ad server.";
        break;
      default:
        errorMessage = "Unknown error";
        break;
    }

    // The payload is nested as {error: {message}}.
    WritableMap event = Arguments.createMap();
    WritableMap error = Arguments.createMap();
    error.putString("message", errorMessage);
    event.putMap("error", error);
    RNDFPBannerView.emitEvent(view, RNDFPBannerViewManager.EVENT_AD_FAILED_TO_LOAD, event);
  }

  @Override
  public void onAdLeftApplication() {
    RNDFPBannerView.emitEvent(view, RNDFPBannerViewManager.EVENT_AD_LEFT_APPLICATION, null);
  }

  @Override
  public void onAdLoaded() {
    // The size event is sent before the loaded event, so JavaScript has the ad's size when it
    // handles the load.
    RNDFPBannerView.emitSizeChange(view);
    view.sendEvent(RNDFPBannerViewManager.EVENT_BANNER_AD_LOADED, null);
  }

  @Override
  public void onAdOpened() {
    RNDFPBannerView.emitEvent(view, RNDFPBannerViewManager.EVENT_AD_OPENED, null);
    // Counts the open as a click, logged with the same placement and page keys as the impression
    // log.
    Blaster.log(
        "button_click_external_ads",
        "placement_id", view.adUnitId,
        "page_source", view.pageSource);
  }
}
