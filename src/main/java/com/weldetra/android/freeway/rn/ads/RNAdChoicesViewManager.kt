/*
 * Exposes the ads SDK's AdChoicesView to React Native as a native view group, registered under the
 * name the JavaScript side uses to render it.
 */
package com.weldetra.android.freeway.rn.ads

import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.google.android.gms.ads.nativead.AdChoicesView

class RNAdChoicesViewManager : ViewGroupManager<AdChoicesView>() {
  override fun getName() = RN_CLS_NAME

  override fun createViewInstance(reactContext: ThemedReactContext): AdChoicesView {
    return AdChoicesView(reactContext)
  }

  companion object {
    private const val RN_CLS_NAME = "RNGADAdChoicesView"
  }
}
