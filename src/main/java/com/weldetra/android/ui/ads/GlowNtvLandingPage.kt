/*
 * Configures the landing page with its layout and the ids for the close button, author label and
 * image, date, title, more button and web view. Ad link taps go to the premium home screen.
 */
package com.weldetra.android.ui.ads

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.ads.nativo.views.NtvLandingPage
import com.weldetra.android.freeway.util.NativeNavigatorUtil

class GlowNtvLandingPage : NtvLandingPage() {

  override val containerLayoutId = R.layout.ntv_landing_page
  override val closeViewId = R.id.closeButton
  override val authorLabelViewId = R.id.author_label
  override val authorImageViewId = R.id.authorImageView
  override val dateTextViewId = R.id.dateTextView
  override val titleViewId = R.id.title_label
  override val adsMoreViewId = R.id.adsMore
  override val webViewId = R.id.web_view

  /**
   * Sends the same "adfree" source and "creative:account" tag as the feed ad views, for example
   * "c1:a9".
   */
  override fun openAdLink(context: Context, accountUUID: String, creativeUUID: String) {
    NativeNavigatorUtil.openPremiumHome(context, "adfree", "$creativeUUID:$accountUUID")
  }
}
