/*
 * Builds the compact home ad card over DFPAdsCardWithViewStub from AdsDfpHomeCompactBinding, using
 * the HOME_COMPACT Nativo unit and the "home_compact" page source. It has the same layout
 * defaults, action-controller arguments and text sizes as GlowDFPAdsCard. It differs in two ways:
 * it does not fill banners, and a divider's visibility follows its elevation state.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.weldetra.android.R
import com.weldetra.android.ads.DFPAdsViewImpl
import com.weldetra.android.databinding.AdsDfpHomeCompactBinding
import com.weldetra.android.freeway.rn.ads.AdsActionAnimationController
import com.weldetra.android.ui.ads.GlowNativoAdsManager
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils
import com.google.android.gms.ads.admanager.AdManagerAdView
import timber.log.Timber

class GlowDFPAdsCompactCard(
  context: Context
) : DFPAdsCardWithViewStub(AdsDfpHomeCompactBinding::inflate, context, null, 0) {

  override fun fillBanner(
    publisherAdView: AdManagerAdView,
    adUnitId: String,
    uuid: String
  ): Boolean {
    // Returns false for every ad unit and uuid without touching the banner view.
    return false
  }

  override val nativoAdType = GlowNativoAdsManager.AdUnit.HOME_COMPACT
  override val pageSource = "home_compact"
  override val isTextFillEnabled = true

  override fun initViews() {
    if (layoutParams == null) {
      layoutParams = buildLayoutParams(context)
      Timber.d("np layoutParams")
    }
    radius = 0f
  }

  override fun updateElevation(shouldElevate: Boolean) {
    // An elevated card gets initialElevation back and shows the divider. Otherwise elevation is 0
    // and the divider is GONE, so it takes no space.
    elevation = if (shouldElevate) initialElevation else 0f
    // The lookup is nullable, so a layout without R.id.divider skips the visibility change.
    val divider: View? = findViewById(R.id.divider)
    divider?.visibility = if (shouldElevate) View.VISIBLE else View.GONE
  }

  override fun createActionAnimationController(index: Int): AdsActionAnimationController? {
    val actionContainer = findActionContainer(index)
    // If there is no action container at this index, no controller is built and the caller gets
    // null.
    actionContainer ?: return null
    // The second argument is the screen height in pixels minus 64dp converted to pixels. The third
    // is 56dp in pixels, followed by the white and accent colours.
    return AdsActionAnimationController(
      actionContainer,
      resources.displayMetrics.heightPixels - DisplayUtils.dpToPx(context, 64f),
      DisplayUtils.dpToPx(context, 56f),
      ContextCompat.getColor(context, android.R.color.white),
      ContextCompat.getColor(context, R.color.colorAccent))
  }

  override fun getAdsViewHolder(index: Int): DFPAdsViewImpl.AdsViewHolder? {
    return super.getAdsViewHolder(index)?.apply {
      mTitleTextView?.run {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        setLineSpacing(0f, 24f / 18f)
      }
      mDescTextView?.run {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setLineSpacing(0f, 17f / 14f)
      }
    }
  }
}
