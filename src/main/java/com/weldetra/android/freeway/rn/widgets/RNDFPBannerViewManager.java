/*
 * React Native view manager registered as RNDFPBannerView that creates RNDFPAdsView instances. It
 * turns JavaScript props into setter calls on the view, converting ad size names and "WxH" strings
 * to AdSize values. It exports the event names that JavaScript can subscribe to, and sends two
 * numbered commands to the view. It rejects child views added from JavaScript.
 */
package com.weldetra.android.freeway.rn.widgets;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class RNDFPBannerViewManager extends ViewGroupManager<RNDFPAdsView> {

  public static final String REACT_CLASS = "RNDFPBannerView";

  // commands
  public static final int COMMAND_LOAD_BANNER = 1;
  public static final int COMMAND_DID_CLICK_MENU = 2;

  // props
  public static final String PROP_AD_SIZE = "adSize";
  public static final String PROP_AD_UNIT_ID = "adUnitID";
  public static final String PROP_VALID_AD_SIZES = "validAdSizes";
  public static final String PROP_TEST_DEVICES = "testDevices";
  public static final String PROP_CUSTOM_TARGETING = "customTargeting";
  public static final String PROP_PAGE_SOURCE = "pageSource";

  // events
  public static final String EVENT_SIZE_CHANGE = "onSizeChange";
  public static final String EVENT_BANNER_AD_LOADED ="onBannerViewLoaded";
  public static final String EVENT_NATIVE_AD_LOADED = "onNativeAdLoaded";
  public static final String EVENT_AD_FAILED_TO_LOAD = "onAdFailedToLoad";
  public static final String EVENT_AD_OPENED = "onAdOpened";
  public static final String EVENT_AD_CLOSED = "onAdClosed";
  public static final String EVENT_AD_LEFT_APPLICATION = "onAdLeftApplication";
  public static final String EVENT_APP_EVENT = "onAppEvent";

  // a regex to match string like 100x30, 60x60
  public Pattern customAdSizePattern = Pattern.compile("[0-9]+x[0-9]+");

  @Override
  public RNDFPAdsView createViewInstance(ThemedReactContext context) {
    return new RNDFPAdsView(context);
  }

  @Override
  public String getName() {
    return REACT_CLASS;
  }

  @Override
  public boolean needsCustomLayoutForChildren() {
    // Returning true tells React Native not to lay out this view's children, so the view places
    // them itself.
    return true;
  }

  @Override
  public Map<String, Integer> getCommandsMap() {
    // These names are what JavaScript uses to send commands; each maps to the int that
    // receiveCommand switches on.
    return MapBuilder.of(
        "loadBanner", COMMAND_LOAD_BANNER,
        "didClickMenu", COMMAND_DID_CLICK_MENU
    );
  }

  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    MapBuilder.Builder builder = MapBuilder.builder();
    String[] events = {
        EVENT_SIZE_CHANGE,
        EVENT_BANNER_AD_LOADED,
        EVENT_NATIVE_AD_LOADED,
        EVENT_AD_FAILED_TO_LOAD,
        EVENT_AD_OPENED,
        EVENT_AD_CLOSED,
        EVENT_AD_LEFT_APPLICATION,
        EVENT_APP_EVENT
    };
    for (int i = 0; i < events.length; i++) {
      // Each event is registered as a direct event whose registration name is the event's own
      // name, so "onSizeChange" reaches the onSizeChange prop.
      builder.put(events[i], MapBuilder.of("registrationName", events[i]));
    }

    return builder.build();
  }

  @Override
  public void addView(RNDFPAdsView parent, View child, int index) {
    // Any child view from JavaScript is refused.
    throw new RuntimeException("RNPublisherBannerView cannot have subviews");
  }

  @ReactProp(name = PROP_AD_SIZE)
  public void setPropAdSize(RNDFPAdsView view, final String value) {
    // Unknown names fall back to BANNER; for example, "mediumRectangle" gives MEDIUM_RECTANGLE and
    // "foo" gives BANNER.
    view.setAdSize(getAdSizeFromString(value));
  }

  @ReactProp(name = PROP_AD_UNIT_ID)
  public void setPropAdUnitID(RNDFPAdsView view, final String value) {
    view.setAdUnitID(value);
  }

  @ReactProp(name = PROP_PAGE_SOURCE)
  public void setPropPageSource(RNDFPAdsView view, final String value) {
    view.setPageSource(value);
  }

  @ReactProp(name = PROP_TEST_DEVICES)
  public void setPropTestDevices(RNDFPAdsView view, final ReadableArray value) {
    ArrayList<Object> components = ((ReadableNativeArray) value).toArrayList();
    // Every element must be a String, or toArray fails with an ArrayStoreException.
    String[] nativeArray = components.toArray(new String[components.size()]);

    view.setTestDevices(nativeArray);
  }

  @ReactProp(name = PROP_VALID_AD_SIZES)
  public void setPropValidAdSizes(RNDFPAdsView view, final ReadableArray value) {
    ArrayList<Object> components = ((ReadableNativeArray) value).toArrayList();
    String[] stringArray = components.toArray(new String[components.size()]);
    AdSize[] adSizeArray = new AdSize[components.size()];

    // Each entry is converted separately, so an unknown name in the list becomes BANNER and is not
    // dropped.
    for (int i = 0; i < stringArray.length; i++) {
      adSizeArray[i] = getAdSizeFromString(stringArray[i]);
    }

    view.setValidAdSizes(adSizeArray);
  }

  @ReactProp(name = PROP_CUSTOM_TARGETING)
  public void getPropCustomTargeting(RNDFPAdsView view, final ReadableMap value) {
    // A null map is ignored, and the view keeps its previous targeting.
    if (value != null) {
      ReadableMapKeySetIterator iterator = value.keySetIterator();
      HashMap<String, String> map = new HashMap();
      while (iterator.hasNextKey()) {
        String key = iterator.nextKey();
        // Values that are not strings are skipped, so {a: "x", b: 1} becomes {a: "x"}.
        if (value.getType(key) == ReadableType.String) {
          map.put(key, value.getString(key));
        }
      }
      view.setCustomTargetMap(map);
    }
  }

  @Override
  public void receiveCommand(RNDFPAdsView view, int commandId, ReadableArray args) {
    // Unknown command ids do nothing.
    switch (commandId) {
      case COMMAND_LOAD_BANNER:
        view.loadAds();
        break;
      case COMMAND_DID_CLICK_MENU:
        // didClickMenu reads its first argument as an int, so JavaScript must pass at least one
        // number.
        view.showDismissMenu(args.getInt(0));
        break;
    }
  }

  private AdSize getAdSizeFromString(String value) {
    switch (value) {
      case "banner":
        return AdSize.BANNER;
      case "largeBanner":
        return AdSize.LARGE_BANNER;
      case "mediumRectangle":
        return AdSize.MEDIUM_RECTANGLE;
      case "fullBanner":
        return AdSize.FULL_BANNER;
      case "leaderBoard":
        return AdSize.LEADERBOARD;
      // All three smart banner names give the same SMART_BANNER size.
      case "smartBannerPortrait":
        return AdSize.SMART_BANNER;
      case "smartBannerLandscape":
        return AdSize.SMART_BANNER;
      case "smartBanner":
        return AdSize.SMART_BANNER;
      default:
        AdSize customSize = getCustomAdSizeFromString(value);
        return customSize != null ? customSize : AdSize.BANNER;
    }
  }

  private AdSize getCustomAdSizeFromString(String string) {
    if (customAdSizePattern.matcher(string).matches()) {
      String[] widthAndHeight = string.split("x");
      // Because the pattern allows only digits around one x, the split always yields two parts
      // here.
      if (widthAndHeight.length == 2) {
        // A number too large for an int, such as "99999999999x50", makes Integer.valueOf throw
        // NumberFormatException.
        int width = Integer.valueOf(widthAndHeight[0]);
        int height = Integer.valueOf(widthAndHeight[1]);

        return new AdSize(width, height);
      }
    }

    // A null result tells getAdSizeFromString to use BANNER instead.
    return null;
  }
}
