package com.weldetra.android.ui.ads

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.ads.nativo.views.NtvLandingPage
import com.weldetra.android.freeway.util.NativeNavigatorUtil

/**
 * Landing page shown for Nativo content. The IDs name the close button, author, date, title, more
 * button and web view.
 */
class GlowNtvLandingPage : NtvLandingPage() {

  override val containerLayoutId = R.layout.ntv_landing_page
  override val closeButtonViewId = R.id.closeButton
  override val authorLabelViewId2 = R.id.author_label
  override val authorImageViewId2 = R.id.authorImageView
  override val dateTextViewId2 = R.id.dateTextView
  override val titleViewId2 = R.id.title_label
  override val adsMoreViewId2 = R.id.adsMore
  override val webViewId2 = R.id.web_view

  /**
   * A click routes to the premium home with "adfree" and "creativeUUID:accountUUID", as the ad
   * views do.
   */
  override fun onAdClicked(context: Context, accountUUID: String, creativeUUID: String) {
    NativeNavigatorUtil.openPremiumHome(context, "adfree", "$creativeUUID:$accountUUID")
  }
}
