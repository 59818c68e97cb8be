/*
 * Shows a standard home-screen display ad inside a web view container. It logs each page finish or
 * error through Timber at debug level and sends ad link taps to the premium home screen.
 */
package com.weldetra.android.ui.ads

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.ads.nativo.views.NtvStandardDisplay
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import timber.log.Timber

class GlowHomeNtvStandard : NtvStandardDisplay() {
  override val contentViewId: Int = R.id.bannerContainer
  override val webViewContainerId: Int = R.id.webViewContainer
  override val adsMoreViewId: Int = R.id.buttonMore
  override val closeViewId: Int = R.layout.ads_nativo_banner
  override fun onPageFinished() {
    Timber.d("nativo content webView page finished")
  }

  /**
   * Only logs the message; this override does not retry, hide or replace anything.
   */
  override fun onPageError(message: String) {
    Timber.d("natvio content webview page error: $message")
  }

  /**
   * Creative "c1" and account "a9" give the tag "c1:a9".
   */
  override fun openAdLink(context: Context, accountUUID: String, creativeUUID: String) {
    NativeNavigatorUtil.openPremiumHome(context, "adfree", "$creativeUUID:$accountUUID")
  }
}
