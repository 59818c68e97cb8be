package com.weldetra.android.freeway.rn.ads

import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager

// The job of this class is to expose the `ViewManager` that NativeModules/JS instantiate via the
// `UIManager` . Nearly all methods in this class are platform APIs that you will @Override.
class RNDFPBannerContainerViewManager: ViewGroupManager<RNDFPBannerContainerView>() {
  override fun getName(): String = REACT_CLASS
  /**
   * Tells React Native to leave child layout to the view, so layoutChildren is what positions
   * them.
   */
  override fun needsCustomLayoutForChildren(): Boolean = true

  override fun createViewInstance(reactContext: ThemedReactContext): RNDFPBannerContainerView {
    return RNDFPBannerContainerView(reactContext)
  }

  companion object {
    /**
     * Must match the name the JS side uses for requireNativeComponent.
     */
    const val REACT_CLASS = "RNDFPBannerContainerView"
  }
}
