package com.weldetra.android.freeway.util

import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

/**
 * Builds the payload of the "rn_page_lifecycle" event, telling JS whether the page of a root view
 * became visible or hidden.
 */
object RNLifecycleUtil {
  @JvmStatic
  fun createLifecycleParams(visible: Boolean, rootView: ReactRootView): WritableMap {
    val params = Arguments.createMap()
    params.putBoolean("visible", visible)
    params.putString("module_name", rootView.jsModuleName)
    return params
  }
}
