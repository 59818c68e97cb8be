/*
 * Exposes MediaViewWrapper to React Native as a view group and creates a new wrapper for each
 * React component instance.
 */
package com.weldetra.android.freeway.rn.ads

import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager

class RNMediaViewManager : ViewGroupManager<MediaViewWrapper>() {

  companion object {
    /**
     * JavaScript must request the component by this exact name, returned from getName.
     */
    private const val RN_CLS_NAME = "RNGADMediaView"
  }

  public override fun createViewInstance(reactContext: ThemedReactContext): MediaViewWrapper {
    return MediaViewWrapper(reactContext)
  }

  override fun getName(): String {
    return RN_CLS_NAME
  }

  /**
   * Children are laid out by React Native, not by this manager.
   */
  override fun needsCustomLayoutForChildren(): Boolean {
    return false
  }
}
