/*
 * Implements openAdLink by opening the premium home through NativeNavigatorUtil. It passes
 * "adfree" and the unit id and package name joined by a colon.
 */
package com.weldetra.android.freeway.rn.ads

import android.content.Context
import com.weldetra.android.ads.nativo.views.GlowNtvBaseInterface
import com.weldetra.android.freeway.util.NativeNavigatorUtil

class RNNativoAdViewAdLoadedCallback : GlowNtvBaseInterface {
  override fun openAdLink(context: Context, packageName: String, unitId: String) {
    NativeNavigatorUtil.openPremiumHome(context, "adfree", "$unitId:$packageName")
  }
}
