/*
 * Builds the full-width home-feed ad card on top of DFPAdsCardWithViewStub, using the HOME_FEED
 * Nativo unit and the "home-feeds" page source. The base class calls the overridden hooks.
 * initViews sets default layout params, createActionAnimationController builds a controller for
 * each index, and getAdsViewHolder restyles each holder's title and description text. These hooks
 * are final, so subclasses of this open class keep the same layout and text styling.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.weldetra.android.R
import com.weldetra.android.ads.DFPAdsViewImpl
import com.weldetra.android.databinding.AdsDfpHomeBinding
import com.weldetra.android.freeway.rn.ads.AdsActionAnimationController
import com.weldetra.android.ui.ads.GlowNativoAdsManager
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils
import timber.log.Timber

open class GlowDFPAdsCard(
  context: Context
) : DFPAdsCardWithViewStub(AdsDfpHomeBinding::inflate, context, null, 0) {
  init {
    Timber.d("GlowDFPAdsCard init")
  }

  override val nativoAdType = GlowNativoAdsManager.AdUnit.HOME_FEED
  override val pageSource = "home-feeds"
  final override val isTextFillEnabled = true

  final override fun initViews() {
    // Layout params are built only when none have been assigned, so params a parent set earlier
    // are kept.
    if (layoutParams == null) {
      layoutParams = buildLayoutParams(context)
      Timber.d("np layoutParams")
    }
    radius = 0f
  }

  final override fun createActionAnimationController(index: Int): AdsActionAnimationController? {
    val actionContainer = findActionContainer(index)
    actionContainer ?: return null
    return AdsActionAnimationController(
      actionContainer,
      resources.displayMetrics.heightPixels - DisplayUtils.dpToPx(context, 64f),
      DisplayUtils.dpToPx(context, 56f),
      ContextCompat.getColor(context, android.R.color.white),
      ContextCompat.getColor(context, R.color.colorAccent))
  }

  final override fun getAdsViewHolder(index: Int): DFPAdsViewImpl.AdsViewHolder? {
    return super.getAdsViewHolder(index)?.apply {
      mTitleTextView?.run {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        // The multiplier makes the line height about 24sp for 18sp title text (18 × 24/18 = 24).
        // The description below gets about 17sp for 14sp text.
        setLineSpacing(0f, 24f / 18f)
      }
      mDescTextView?.run {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setLineSpacing(0f, 17f / 14f)
      }
    }
  }
}
