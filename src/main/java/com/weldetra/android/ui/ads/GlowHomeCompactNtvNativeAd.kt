/*
 * Maps a compact home-feed native ad onto view ids for its label, headline, advertiser text,
 * media, preview and more button, and sends ad link taps to the premium home screen.
 */
package com.weldetra.android.ui.ads

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.ads.nativo.views.NtvNativeAdView
import com.weldetra.android.freeway.util.NativeNavigatorUtil

class GlowHomeCompactNtvNativeAd : NtvNativeAdView() {
  override val labelViewId: Int = R.id.ad_sponsored
  override val titleViewId: Int = R.id.ad_headline
  override val descriptionViewId: Int = R.id.ad_advertiser
  override val callToActionViewId: Int = -1
  override val iconViewId: Int = R.id.ad_media
  override val authorImageViewId: Int = -1
  override val secondaryViewId: Int = R.id.ad_preview
  override val adsMoreViewId: Int = R.id.ads_more
  override val closeViewId: Int = R.layout.ads_nativo_home_article

  override fun onBindAdditionalViews() { }

  /**
   * The second argument puts the creative id before the account id, joined by a colon, so creative
   * "c1" and account "a9" give "c1:a9".
   */
  override fun openAdLink(context: Context, accountUUID: String, creativeUUID: String) {
    NativeNavigatorUtil.openPremiumHome(context, "adfree", "$creativeUUID:$accountUUID")
  }

  companion object
}
