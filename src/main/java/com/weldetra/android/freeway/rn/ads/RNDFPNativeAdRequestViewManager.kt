/*
 * Connects the React Native component "RNDFPNativeAdRequest" to RNDFPNativeAdRequestView. React
 * creates the view through createViewInstance and passes each JS prop to a setter here, which
 * copies or converts the value onto the view. JS commands arrive as integer ids through
 * receiveCommand, and those ids come from the name-to-id table in getCommandsMap. Ad size strings
 * from JS are either named presets or "WIDTHxHEIGHT", and getAdSizeFromString turns each into an
 * AdSize, falling back to BANNER. Native events reach JS under the names registered in
 * getExportedCustomDirectEventTypeConstants.
 */
package com.weldetra.android.freeway.rn.ads

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableNativeArray
import com.facebook.react.bridge.ReadableType
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.google.android.gms.ads.AdSize
import timber.log.Timber
import java.util.regex.Pattern

/**
 * This class manages a view that can display a DFP Native Ad Request.
 */
class RNDFPNativeAdRequestViewManager : ViewGroupManager<RNDFPNativeAdRequestView>() {

  /**
   * The returned name must match the component name that JS asks for, or React Native cannot find
   * this manager.
   */
  override fun getName(): String = REACT_CLASS

  /**
   * Returning true tells React Native that this manager places its child views itself, so the
   * framework does not lay them out.
   */
  override fun needsCustomLayoutForChildren() = true

  // region Props.
  @ReactProp(name = PROP_AD_UNIT_ID)
  fun setPropAdUnitID(view: RNDFPNativeAdRequestView, adUnitID: String) {
    view.adUnitID = adUnitID
  }

  @ReactProp(name = PROP_AUTOLOAD)
  fun setPropAutoLoad(view: RNDFPNativeAdRequestView, autoLoad: Boolean) {
    view.setIsAutoLoad(autoLoad)
  }

  @ReactProp(name = PROP_BANNER_VIEW_TAG)
  fun setPropBannerViewTag(view: RNDFPNativeAdRequestView, viewTag: Int?) {
    // A null tag returns early, so the view keeps whatever banner container it already had.
    if (viewTag == null) {
      return
    }

    view.setBannerViewContainer(viewTag)
  }

  @ReactProp(name = PROP_BSA_ACCOUNT_ID)
  fun setBsaPropAccountId(view: RNDFPNativeAdRequestView, accountId: String?) {
    view.bsaAccountId = accountId
  }

  @ReactProp(name = PROP_BSA_CONFIG_ID)
  fun setBsaPropConfigId(view: RNDFPNativeAdRequestView, bsaConfigId: String?) {
    view.bsaConfigId = bsaConfigId
  }

  @ReactProp(name = PROP_BSA_SERVER_URL)
  fun setBsaPropServerUrl(view: RNDFPNativeAdRequestView, serverUrl: String?) {
    view.bsaServerUrl = serverUrl
  }

  @ReactProp(name = PROP_CATEGORY_EXCLUSIONS)
  fun setContentUrl(view: RNDFPNativeAdRequestView, array: ReadableArray?) {

  }

  @ReactProp(name = PROP_CONTENT_URL)
  fun setContentUrl(view: RNDFPNativeAdRequestView, url: String?) {

  }

  @ReactProp(name = PROP_IS_ACTIVE)
  fun setPropIsActive(view: RNDFPNativeAdRequestView, isActive: Boolean) {
    view.setIsAdActive(isActive)
  }

  @ReactProp(name = PROP_NATIVE_VIEW_TAG)
  fun setPropNativeViewTag(view: RNDFPNativeAdRequestView, viewTag: Int?) {
    // As with the banner tag, a null value leaves the native ads view that was set earlier in
    // place.
    if (viewTag == null) {
      return
    }

    view.setNativeAdsView(viewTag)
  }

  @ReactProp(name = PROP_PAGE_SOURCE)
  fun setPropPageSource(view: RNDFPNativeAdRequestView, pageSource: String) {
    view.pageSource = pageSource
  }

  /**
   * The APS size uses the same parser as dfpAdSizes, so an unknown string such as "foo" becomes
   * AdSize.BANNER.
   */
  @ReactProp(name = PROP_APS_SIZE)
  fun setPropApsAdSize(view: RNDFPNativeAdRequestView, sizeString: String) {
    val adSize = getAdSizeFromString(sizeString)
    view.apsAdSize = adSize
  }

  @ReactProp(name = PROP_APS_SLOT_UUID)
  fun setPropApsSlotUUID(view: RNDFPNativeAdRequestView, apsSlotUUID: String?) {
    view.apsSlotUUID = apsSlotUUID
  }

  @ReactProp(name = PROP_CUSTOM_TARGETING)
  fun setPropCustomTargeting(view: RNDFPNativeAdRequestView, customTargeting: ReadableMap?) {
    // A null map returns without touching the view, so the previous targeting map stays.
    if (customTargeting != null) {
      val iterator = customTargeting.keySetIterator()
      val hashMap = HashMap<String, String>()

      while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        // Only string values are kept, and other types are dropped: {pos: "top", n: 3} gives
        // {pos=top}.
        if (customTargeting.getType(key) == ReadableType.String) {
          customTargeting.getString(key)?.let {
            hashMap[key] = it
          }
        }
      }
      // The view's map is replaced whole, not merged with earlier entries.
      view.customTargetMap = hashMap
    }
  }

  @ReactProp(name = PROP_DFP_AD_SIZES)
  fun setPropDfpAdSizes(view: RNDFPNativeAdRequestView, adSizeStrings: ReadableArray) {
    // Expects the array to be a ReadableNativeArray whose every element is a string. For example,
    // ["banner", "300x250"] gives [BANNER, AdSize(300, 250)].
    val list = (adSizeStrings as ReadableNativeArray).toArrayList()
    val typedArray = list.toArray()
    val adSizes = typedArray.map { adSizeString ->
      val typedString = adSizeString as String
      getAdSizeFromString(typedString)
    }.toTypedArray()
    view.validAdSizes = adSizes
  }

  @ReactProp(name = PROP_TEST_DEVICES)
  fun setPropTestDevices(view: RNDFPNativeAdRequestView, testDevices: ReadableArray) {
    // Each test device entry is expected to be a string, and the result replaces the view's whole
    // array.
    val list = (testDevices as ReadableNativeArray).toArrayList()
    val typedStringDevices = list.map { it as String }.toTypedArray()
    view.testDevices = typedStringDevices
  }

  // endregion

  override fun createViewInstance(reactContext: ThemedReactContext): RNDFPNativeAdRequestView =
    RNDFPNativeAdRequestView(reactContext)

  /**
   * The commandId values are the ones that getCommandsMap hands to JS, and any other id falls
   * through without effect.
   */
  override fun receiveCommand(root: RNDFPNativeAdRequestView, commandId: Int, args: ReadableArray?) {
    when(commandId) {
      COMMAND_LOAD_REQUEST -> {
        Timber.d("${root.hashCode()} onLoadAdsCommand")
        root.loadAds(true)
      }
      COMMAND_DID_CLICK_MENU -> {
        // The didClickMenu command expects args with an int at index 0, and that index is passed
        // on to showDismissMenu.
        val index = args!!.getInt(0)
        root.showDismissMenu(index)
      }
    }
  }

  override fun getCommandsMap(): MutableMap<String, Int> {
    // The names here are what JS uses to send commands, and each id must match a branch in
    // receiveCommand.
    return MapBuilder.of(
      "loadRequest", COMMAND_LOAD_REQUEST,
      "didClickMenu", COMMAND_DID_CLICK_MENU
    )
  }

  /**
   * Returns a custom ad size from string or null if it doesn't have the "WIDTHxHEIGHT" form.
   * @param adSize i.e., "320x50"
   */
  private fun getCustomAdSizeFromString(adSize: String): AdSize? {
    // The whole string must match, so "320x50" passes while "320X50" or " 320x50" returns null.
    if (customAdSizePattern.matcher(adSize).matches()) {
      // For "320x50" the split gives ["320", "50"], so width is 320 and height is 50.
      val arr = adSize.split("x".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

      if (arr.size == 2) {
        val width = Integer.valueOf(arr[0])
        val height = Integer.valueOf(arr[1])
        val defaultSize = AdSize.BANNER
        return AdSize(width, height)
      }
    }
    return null
  }

  /**
   * Returns an AdSize from string or a default.
   */
  private fun getAdSizeFromString(adSize: String): AdSize =
      when (adSize) {
        "banner" -> AdSize.BANNER
        "largeBanner" -> AdSize.LARGE_BANNER
        "mediumRectangle" -> AdSize.MEDIUM_RECTANGLE
        "fullBanner" -> AdSize.FULL_BANNER
        "leaderBoard" -> AdSize.LEADERBOARD
        "smartBannerPortrait" -> AdSize.SMART_BANNER
        "smartBannerLandscape" -> AdSize.SMART_BANNER
        "smartBanner" -> AdSize.SMART_BANNER
        else -> getCustomAdSizeFromString(adSize) ?: AdSize.BANNER
      }

  /**
   * React Native uses this table to route direct events from native code to JS props.
   */
  override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> =
      MapBuilder.builder<String, Any>().apply {
        val events = arrayOf(
          EVENT_SIZE_CHANGE,
          EVENT_BANNER_AD_LOADED,
          EVENT_NATIVE_AD_LOADED,
          EVENT_AD_FAILED_TO_LOAD,
          EVENT_AD_OPENED,
          EVENT_AD_CLOSED,
          EVENT_AD_LEFT_APPLICATION,
          EVENT_APP_EVENT
        )

        // Each event is registered with a registrationName equal to its own name, so "onAdClosed"
        // reaches the JS prop onAdClosed.
        for (i in events.indices) {
          put(events[i], MapBuilder.of("registrationName", events[i]))
        }
      }.build()

  // These events are send to JS across the React Bridge.
  companion object {
    // These names are public so that other code can send events under the same names registered
    // above.
    const val EVENT_SIZE_CHANGE = "onSizeChange"
    const val EVENT_BANNER_AD_LOADED = "onBannerViewLoaded"
    const val EVENT_NATIVE_AD_LOADED = "onNativeAdLoaded"
    const val EVENT_AD_FAILED_TO_LOAD = "onAdFailedToLoad"
    const val EVENT_AD_OPENED = "onAdOpened"
    const val EVENT_AD_CLOSED = "onAdClosed"
    const val EVENT_AD_LEFT_APPLICATION = "onAdLeftApplication"
    const val EVENT_APP_EVENT = "onAppEvent"

    // Properties on the Native Ad Request componenet.
    private const val PROP_AD_UNIT_ID = "adUnitID"
    private const val PROP_AUTOLOAD = "autoLoad"
    private const val PROP_BANNER_VIEW_TAG = "bannerViewTag"
    private const val PROP_NATIVE_VIEW_TAG = "nativeAdViewTag"
    private const val PROP_CUSTOM_TARGETING = "customTargeting"
    private const val PROP_DFP_AD_SIZES = "dfpAdSizes"
    private const val PROP_BSA_ACCOUNT_ID = "bsaAccountId"
    private const val PROP_BSA_CONFIG_ID = "bsaConfigId"
    private const val PROP_BSA_SERVER_URL = "bsaServerUrl"
    private const val PROP_CATEGORY_EXCLUSIONS = "categoryExclusions"
    private const val PROP_CONTENT_URL = "contentURL"
    private const val PROP_TEST_DEVICES = "testDevices"
    private const val PROP_IS_ACTIVE = "isActive"
    private const val PROP_APS_SIZE = "apsAdSize"
    private const val PROP_APS_SLOT_UUID = "apsSlotUUID"
    private const val PROP_PAGE_SOURCE = "pageSource"

    private const val REACT_CLASS = "RNDFPNativeAdRequest"

    // Command Ids that this view manager can receive from JavaScript.
    private const val COMMAND_LOAD_REQUEST = 1
    private const val COMMAND_DID_CLICK_MENU = 2

    // Regex to match custom ad sizes like "320x50".
    private val customAdSizePattern = Pattern.compile("[0-9]+x[0-9]+")
  }
}
