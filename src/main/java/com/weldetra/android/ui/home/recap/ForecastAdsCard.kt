/*
 * An ad card for the prediction page, built on the DFP base card with a cached view holder and the
 * forecast ad binding. It sets the page source, uses no native ad unit, enables text fill, and
 * builds one action animation controller per ad slot.
 */
package com.weldetra.android.ui.home.recap

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.weldetra.android.R
import com.weldetra.android.databinding.AdsDfpForecastBinding
import com.weldetra.android.freeway.rn.ads.AdsActionAnimationController
import com.weldetra.android.ui.ads.GlowNativoAdsManager
import com.weldetra.android.ui.home.cards.DFPAdsCardWithCachedViewHolder
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils
import timber.log.Timber

class ForecastAdsCard(context: Context, attrs: AttributeSet?)
  : DFPAdsCardWithCachedViewHolder<AdsDfpForecastBinding>(AdsDfpForecastBinding::inflate, context, attrs, 0) {

  init {
    Timber.i("forecast init")
  }

  /**
   * No setup beyond what the base class does.
   */
  override fun initViews() {}

  override val pageSource: String
    get() = "prediction-page"

  override val nativoAdType: GlowNativoAdsManager.AdUnit? = null

  override val isTextFillEnabled: Boolean = true

  /**
   * Returns null when the slot at index has no action container.
   */
  override fun createActionAnimationController(index: Int): AdsActionAnimationController? {
    val containerView = getAdsActionContainer(index) ?: return null
    // Dp values are converted to pixels. For example, at density 3.0 on a 2400 px tall screen,
    // this passes 2400 − 192 = 2208, then 168.
    return AdsActionAnimationController(containerView,
        resources.displayMetrics.heightPixels - DisplayUtils.dpToPx(context, 64F),
        DisplayUtils.dpToPx(context, 56F),
        ContextCompat.getColor(context, android.R.color.white),
        ContextCompat.getColor(context, R.color.colorAccent))
  }
}
