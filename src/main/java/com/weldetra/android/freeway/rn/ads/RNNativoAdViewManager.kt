/*
 * Registers RNNativoAdView with React Native. It creates views, maps the isActive, sectionURL and
 * adStyle props onto the view's setters, and exports the three direct events the view sends.
 * Commands are keyed by event names. onSizeChange only logs its two arguments, and every other
 * command id is ignored.
 */
package com.weldetra.android.freeway.rn.ads

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import timber.log.Timber

class RNNativoAdViewManager : ViewGroupManager<RNNativoAdView>() {

  companion object {
    private const val COMMAND_ON_SIZE_CHANGED = 0
    private const val COMMAND_ON_AD_LOADED = 1

    private const val PROP_SECTION_URL = "sectionURL"
    private const val PROP_AD_STYLE = "adStyle"
    private const val PROP_IS_ACTIVE = "isActive"

    const val EVENT_SIZE_CHANGE = "onSizeChange"
    const val EVENT_AD_LOADED = "onAdLoaded"
    const val EVENT_APP_EVENT = "onAppEvent"

    private const val RN_CLS_NAME = "RNNativoAdView"
  }

  override fun getCommandsMap() = MapBuilder.of(
    EVENT_SIZE_CHANGE, COMMAND_ON_SIZE_CHANGED,
    EVENT_AD_LOADED, COMMAND_ON_AD_LOADED
  )

  override fun getName() = RN_CLS_NAME

  /**
   * Returning true keeps React Native from laying out the inflated native children, so Android
   * measures and places them.
   */
  override fun needsCustomLayoutForChildren() = true

  override fun createViewInstance(reactContext: ThemedReactContext): RNNativoAdView {
    return RNNativoAdView(reactContext)
  }

  override fun receiveCommand(root: RNNativoAdView, commandId: Int, args: ReadableArray?) {
    if (commandId == COMMAND_ON_SIZE_CHANGED) {
      // Expects args to hold [width, height] as ints.
      val width = args!!.getInt(0)
      val height = args.getInt(1)
      Timber.d("onSizeChanged: $width, $height")
    }
  }

  override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> {
    val builder = MapBuilder.builder<String, Any>()
    // Each event uses its own name as registrationName, so the JavaScript props are onSizeChange,
    // onAdLoaded and onAppEvent.
    for (name in arrayOf(EVENT_SIZE_CHANGE, EVENT_AD_LOADED, EVENT_APP_EVENT)) {
      builder.put(name, MapBuilder.of("registrationName", name))
    }
    return builder.build()
  }

  /**
   * Each prop setter forwards straight to the view, and the view decides whether the change starts
   * a load or a render.
   */
  @ReactProp(name = PROP_IS_ACTIVE)
  fun setPropIsActive(view: RNNativoAdView, isActive: Boolean) {
    view.setIsAdActive(isActive)
  }

  @ReactProp(name = PROP_SECTION_URL)
  fun setPropSectionUrl(view: RNNativoAdView, sectionUrl: String) {
    view.setSectionUrl(sectionUrl)
  }

  @ReactProp(name = PROP_AD_STYLE)
  fun setPropAdStyle(view: RNNativoAdView, adStyle: String) {
    view.setAdStyle(adStyle)
  }
}
