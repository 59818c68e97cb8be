/*
 * Ad card for the me page that inflates its AdsDfpMoreBinding layout through the base class and
 * supplies the hooks that base uses to fill and animate it. After each fill result, the card
 * passes the filled state to an optional listener. The listener is dropped when the view leaves
 * the window.
 */
package com.weldetra.android.ui.ads.dfp

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.weldetra.android.R
import com.weldetra.android.databinding.AdsDfpMoreBinding
import com.weldetra.android.freeway.rn.ads.AdsActionAnimationController
import com.weldetra.android.ui.ads.GlowNativoAdsManager
import com.weldetra.android.ui.home.cards.DFPAdsCardWithCachedViewHolder
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils

@SuppressLint("ViewConstructor")
class MorePageAds(
  context: Context,
  attrs: AttributeSet? = null
) : DFPAdsCardWithCachedViewHolder<AdsDfpMoreBinding>(
  {inflater, parent, attachToParent ->
    AdsDfpMoreBinding.inflate(inflater, parent, attachToParent)
  }, context, attrs, 0
) {
  override fun initViews() {
    setElevation(0f)
    setRadius(0f)
  }

  override val pageSource: String
    get() = "me page"

  override val isTextFillEnabled: Boolean
    get() = true

  // Returns null when the base has no action container for this position. Otherwise the controller
  // gets the screen height minus 24dp, the 24dp value itself, white and the accent colour.
  override fun createActionAnimationController(position: Int): AdsActionAnimationController? {
    val actionContainer = getAdsActionContainer(position) ?: return null
    return AdsActionAnimationController(
      actionContainer, resources.displayMetrics.heightPixels - DisplayUtils.dpToPx(context, 24f),
      DisplayUtils.dpToPx(context, 24f), ContextCompat.getColor(context, android.R.color.white),
      ContextCompat.getColor(context, R.color.colorAccent)
    )
  }

  interface OnFillStateChangedListener {
    fun onFillStateChanged(isFilled: Boolean)
  }

  var onFillStateChangedListener: OnFillStateChangedListener? = null

  override val nativoAdType: GlowNativoAdsManager.AdUnit?
    get() = null

  // Super runs first, so the base handles the fill before the listener hears whether it succeeded.
  override fun onAfterFill(uuid: String, isFilled: Boolean) {
    super.onAfterFill(uuid, isFilled)
    this.onFillStateChangedListener?.onFillStateChanged(isFilled)
  }

  // The listener is cleared before detaching so the detached card stops notifying it. A caller
  // must set it again if the card is reattached.
  override fun onDetachedFromWindow() {
    this.onFillStateChangedListener = null
    super.onDetachedFromWindow()
  }
}
