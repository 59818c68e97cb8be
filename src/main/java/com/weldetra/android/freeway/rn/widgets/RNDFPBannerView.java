/*
 * React Native view that wraps a PublisherAdView and reports the ad's activity to JavaScript as
 * events on this view's id. RNDFPBannerViewManager passes JavaScript props to the setters.
 * RNDFPBannerViewEventAdListener turns ad callbacks into events through emitEvent and
 * emitSizeChange. When the size changes, RNDFPBannerViewLayoutFrameCallback calls layoutChildren
 * on the next frame. Each method that touches the ad needs publisherAdView to exist, and
 * setAdUnitID replaces it when the ad unit id changes.
 */
package com.weldetra.android.freeway.rn.widgets;

import android.content.Context;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;
import com.weldetra.android.ads.BaseDFPAdsManager;
import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.log.Blaster;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.HashMap;
import java.util.Map;

/**
 * This view contains a PublisherAdView, which is configured with props from the javascript.
 */
public class RNDFPBannerView extends ReactViewGroup implements AppEventListener {

  public BaseDFPAdsManager adsManager;
  public String adUnitId;
  /**
   * Sent with each impression and click log, together with adUnitId.
   */
  public String pageSource;
  public PublisherAdView publisherAdView;
  /**
   * Setting this replaces its whole contents, so it must be non-null before setCustomTargetMap
   * runs.
   */
  public HashMap<String, String> customTargetMap;
  public IAppInfo appInfo;

  protected RNDFPBannerView() {
    super(null);
  }

  /**
   * Sends to the JavaScript event emitter under this view's id, so the view's context must be a
   * ReactContext or the cast fails.
   */
  public final void sendEvent(String name, WritableMap event) {
    ((ReactContext) getContext())
        .getJSModule(RCTEventEmitter.class)
        .receiveEvent(getId(), name, event);
  }

  @Override
  public void onAppEvent(String name, String info) {
    // Passes the ad's app event on to JavaScript as onAppEvent, with the name and info keys.
    WritableMap event = Arguments.createMap();
    event.putString("name", name);
    event.putString("info", info);
    sendEvent(RNDFPBannerViewManager.EVENT_APP_EVENT, event);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // keep track of impression
    publisherAdView.recordManualImpression();
    Blaster.log(
        "page_impression_external_ads",
        "placement_id", adUnitId,
        "page_source", pageSource);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // A call that reports the same size posts no callback, which avoids layout passes that change
    // nothing.
    if (w != oldw || h != oldh) {
      // lay the children out again on the next frame
      Choreographer choreographer = Choreographer.getInstance();
      // The callback holds this view and runs once, on the next frame.
      choreographer.postFrameCallback(new RNDFPBannerViewLayoutFrameCallback(this));
    }
  }

  public void setAdSize(AdSize size) {
  }

  public void setAdUnitID(String adUnitID) {
    // On the first call adUnitId is null, so this block is skipped and the id is set on the
    // existing publisherAdView; for example, setting A and then B rebuilds the ad view only for B.
    if (this.adUnitId != null) {
      // an ad unit id was already set, so recreate the underlying
      // publisher ad view.
      FrameLayout frameLayout = new FrameLayout(getContext());

      if (publisherAdView != null) {
        // The old ad view is destroyed before its field is replaced.
        publisherAdView.destroy();
      }

      Context context = getContext();
      publisherAdView = new PublisherAdView(context);
      // With manual impressions on, onAttachedToWindow decides when impressions are recorded.
      publisherAdView.setManualImpressionsEnabled(true);
      publisherAdView.setAppEventListener(this);
      publisherAdView.setAdListener(new RNDFPBannerViewEventAdListener(this));

      // The ad fills this view in both directions.
      publisherAdView.setLayoutParams(new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      addView(publisherAdView);
    }

    this.adUnitId = adUnitID;
    this.publisherAdView.setAdUnitId(adUnitID);
  }

  public void setCustomTargetMap(Map<String, String> map) {
    // Clearing first means keys missing from the new map do not remain; putAll throws a
    // NullPointerException for a null map.
    customTargetMap.clear();
    customTargetMap.putAll(map);
  }

  public void setPageSource(String pageSource) {
    this.pageSource = pageSource;
  }

  public void setTestDevices(String[] testDevices) {
  }

  public void setValidAdSizes(AdSize[] validAdSizes) {
  }

  public static void emitSizeChange(RNDFPBannerView adView) {
    ReactContext reactContext = (ReactContext) adView.getContext();
    // send the new ad view size to the javascript
    WritableMap event = Arguments.createMap();
    AdSize adSize = adView.publisherAdView.getAdSize();
    int width;
    int height;

    // if it is a smart banner, the size has to be calculated
    if (adSize == AdSize.SMART_BANNER) {
      width = (int) PixelUtil.toDIPFromPixel(adSize.getWidthInPixels(reactContext));
      height =  (int) PixelUtil.toDIPFromPixel(adSize.getHeightInPixels(reactContext));
    } else {
      // Fixed sizes already report their width and height in density-independent units.
      width = adSize.getWidth();
      height = adSize.getHeight();
    }

    // The int sizes are sent as doubles, the number type that JavaScript receives.
    event.putDouble("width", width);
    event.putDouble("height", height);

    adView.sendEvent(RNDFPBannerViewManager.EVENT_SIZE_CHANGE, event);
  }

  public static void emitEvent(RNDFPBannerView adView, String name, WritableMap event) {
    adView.sendEvent(name, event);
  }

  public static void layoutChildren(RNDFPBannerView rnDfpBannerView) {
    // Each child is measured EXACTLY to this view's measured size and placed at the top-left; for
    // a 320x50 view, each child becomes 320x50 at (0,0).
    for (int i = 0; i < rnDfpBannerView.getChildCount(); i++) {
      View child = rnDfpBannerView.getChildAt(i);
      int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(rnDfpBannerView.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
      int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(rnDfpBannerView.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
      child.measure(widthMeasureSpec, heightMeasureSpec);
      child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
    }
  }
}
