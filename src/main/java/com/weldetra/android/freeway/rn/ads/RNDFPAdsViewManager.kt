/*
 * Registers RNDFPAdsView as a React Native native component. createViewInstance builds one view
 * per JS element, and each @ReactProp setter copies a JS prop onto that view. receiveCommand
 * forwards the menu command, and the exported event map lets JS subscribe to the view's ad events
 * by name. Size strings from JS become AdSize values through a fixed name table with a
 * WIDTHxHEIGHT fallback. Child views are refused.
 */
package com.weldetra.android.freeway.rn.ads

import android.view.View
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableNativeArray
import com.facebook.react.bridge.ReadableType
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.google.android.gms.ads.AdSize
import java.util.regex.Pattern

/**
 * Exposes RNDFPAdsView to JS: the view loads its banner itself once it is attached with an ad unit
 * id, so the props only have to be set before that.
 */
class RNDFPAdsViewManager : ViewGroupManager<RNDFPAdsView>() {

  /**
   * Digits, an x, then digits, e.g. "300x250". matches() needs the whole string to fit, so
   * "300x250px" and "300X250" fail.
   */
  private val customAdSizePattern: Pattern = Pattern.compile("[0-9]+x[0-9]+")

  override fun getName(): String = REACT_CLASS

  /** The view positions its ad view itself. */
  override fun needsCustomLayoutForChildren() = true

  override fun createViewInstance(reactContext: ThemedReactContext): RNDFPAdsView =
    RNDFPAdsView(reactContext)

  override fun addView(parent: RNDFPAdsView, child: View, index: Int) {
    // Adding any child throws, so JS must render this component with no children.
    throw RuntimeException("RNDFPAdsView cannot have subviews")
  }

  // region Props.
  @ReactProp(name = PROP_AD_UNIT_ID)
  fun setPropAdUnitID(view: RNDFPAdsView, adUnitID: String?) {
    view.adUnitID = adUnitID
  }

  @ReactProp(name = PROP_APS_SLOT_UUID)
  fun setPropApsSlotUUID(view: RNDFPAdsView, apsSlotUUID: String?) {
    view.apsSlotUUID = apsSlotUUID
  }

  @ReactProp(name = PROP_APS_SIZE)
  fun setPropApsAdSize(view: RNDFPAdsView, apsAdSize: String?) {
    // A null prop clears apsAdSize; an unknown name becomes BANNER rather than null.
    view.apsAdSize = apsAdSize?.let { getAdSizeFromString(it) }
  }

  @ReactProp(name = PROP_VALID_AD_SIZES)
  fun setPropValidAdSizes(view: RNDFPAdsView, value: ReadableArray?) {
    // If the prop is null or not a ReadableNativeArray, the previous sizes stay. Each entry is
    // turned into text and mapped, so ["banner", "320x100"] gives BANNER and a 320x100 size.
    val sizes = (value as? ReadableNativeArray)?.toArrayList() ?: return
    view.validAdSizes = sizes.map { getAdSizeFromString(it.toString()) }.toTypedArray()
  }

  @ReactProp(name = PROP_TEST_DEVICES)
  fun setPropTestDevices(view: RNDFPAdsView, value: ReadableArray?) {
    val devices = (value as? ReadableNativeArray)?.toArrayList() ?: return
    view.testDevices = devices.map { it.toString() }.toTypedArray()
  }

  @ReactProp(name = PROP_PAGE_SOURCE)
  fun setPropPageSource(view: RNDFPAdsView, pageSource: String?) {
    // A null prop is stored as an empty string, so the view never receives null here.
    view.pageSource = pageSource ?: ""
  }

  @ReactProp(name = PROP_CUSTOM_TARGETING)
  fun setPropCustomTargeting(view: RNDFPAdsView, customTargeting: ReadableMap?) {
    // A null prop leaves the targeting the view holds; only string values are kept.
    if (customTargeting != null) {
      val map = hashMapOf<String, String>()
      val iterator = customTargeting.keySetIterator()
      while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        if (customTargeting.getType(key) == ReadableType.String) {
          // getString may return null, hence the empty-string default. Non-string values are
          // dropped, so {a: "x", b: 2} gives {a=x}.
          map[key] = customTargeting.getString(key) ?: ""
        }
      }
      // The new map replaces the old one; keys are not merged.
      view.customTargetMap = map
    }
  }

  @ReactProp(name = PROP_BSA_ACCOUNT_ID)
  fun setPropBsaAccountId(view: RNDFPAdsView, accountId: String?) {
    view.bsaAccountId = accountId
  }

  @ReactProp(name = PROP_BSA_CONFIG_ID)
  fun setPropBsaConfigId(view: RNDFPAdsView, configId: String?) {
    view.bsaConfigId = configId
  }

  @ReactProp(name = PROP_BSA_SERVER_URL)
  fun setPropBsaServerUrl(view: RNDFPAdsView, serverUrl: String?) {
    view.bsaServerUrl = serverUrl
  }
  // endregion

  override fun receiveCommand(root: RNDFPAdsView, commandId: Int, args: ReadableArray?) {
    // Unknown command ids are ignored. COMMAND_DID_CLICK_MENU needs non-null args, or !! throws
    // NullPointerException.
    when (commandId) {
      // The first argument is the id of the dismiss button the menu hangs on.
      COMMAND_DID_CLICK_MENU -> root.showDismissMenu(args!!.getInt(0))
    }
  }

  override fun getCommandsMap(): MutableMap<String, Int> {
    // Maps the JS command name to id 1, the id that receiveCommand switches on.
    return MapBuilder.of("didClickMenu", COMMAND_DID_CLICK_MENU)
  }

  override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> =
    MapBuilder.builder<String, Any>().apply {
      val events = arrayOf(
        EVENT_SIZE_CHANGE,
        EVENT_BANNER_AD_LOADED,
        EVENT_AD_FAILED_TO_LOAD,
        EVENT_AD_OPENED,
        EVENT_AD_CLOSED
      )
      for (event in events) {
        // Each event is registered under its own name, so JS receives it through a prop of that
        // name, e.g. onAdOpened.
        put(event, MapBuilder.of("registrationName", event))
      }
    }.build()

  /** "WIDTHxHEIGHT" (e.g. "320x50") as an AdSize, or null for any other form. */
  private fun getCustomAdSizeFromString(adSize: String): AdSize? {
    if (customAdSizePattern.matcher(adSize).matches()) {
      val arr = adSize.split("x")
      // "320x50" splits into "320" and "50", giving AdSize(320, 50). A digit run beyond Int range,
      // such as "99999999999x50", makes Integer.valueOf throw NumberFormatException.
      return AdSize(Integer.valueOf(arr[0]), Integer.valueOf(arr[1]))
    }
    return null
  }

  /**
   * Names not in the table and not in WIDTHxHEIGHT form fall back to BANNER, so a misspelled name
   * still gives a banner. All three smart banner names give SMART_BANNER.
   */
  private fun getAdSizeFromString(adSize: String): AdSize =
    when (adSize) {
      "banner" -> AdSize.BANNER
      "largeBanner" -> AdSize.LARGE_BANNER
      "mediumRectangle" -> AdSize.MEDIUM_RECTANGLE
      "fullBanner" -> AdSize.FULL_BANNER
      "leaderBoard" -> AdSize.LEADERBOARD
      "smartBannerPortrait", "smartBannerLandscape", "smartBanner" -> AdSize.SMART_BANNER
      else -> getCustomAdSizeFromString(adSize) ?: AdSize.BANNER
    }

  companion object {
    // The events RNDFPAdsView sends to JS.
    const val EVENT_SIZE_CHANGE = "onSizeChange"
    const val EVENT_BANNER_AD_LOADED = "onBannerViewLoaded"
    const val EVENT_AD_FAILED_TO_LOAD = "onAdFailedToLoad"
    const val EVENT_AD_OPENED = "onAdOpened"
    const val EVENT_AD_CLOSED = "onAdClosed"

    private const val PROP_AD_UNIT_ID = "adUnitID"
    private const val PROP_APS_SIZE = "apsAdSize"
    private const val PROP_APS_SLOT_UUID = "apsSlotUUID"
    private const val PROP_VALID_AD_SIZES = "validAdSizes"
    private const val PROP_TEST_DEVICES = "testDevices"
    private const val PROP_PAGE_SOURCE = "pageSource"
    private const val PROP_CUSTOM_TARGETING = "customTargeting"
    private const val PROP_BSA_ACCOUNT_ID = "bsaAccountId"
    private const val PROP_BSA_CONFIG_ID = "bsaConfigId"
    private const val PROP_BSA_SERVER_URL = "bsaServerUrl"

    private const val COMMAND_DID_CLICK_MENU = 1

    private const val REACT_CLASS = "RNDFPAdsView"
  }
}
