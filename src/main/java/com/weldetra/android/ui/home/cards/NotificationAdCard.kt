/*
 * Shows a native ad card in the notifications list. It reuses the cached-view-holder ad card base
 * and supplies a notification page source, ad unit and text fill. It builds full-width layout
 * params only when none are set and keeps the card flat. It also supplies an action animation
 * controller when the given position has an action container.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.R
import com.weldetra.android.databinding.AdsDfpNotificationBinding
import com.weldetra.android.freeway.rn.ads.AdsActionAnimationController
import com.weldetra.android.ui.ads.GlowNativoAdsManager
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils
import timber.log.Timber

class NotificationAdCard(
    context: Context,
) : DFPAdsCardWithCachedViewHolder<AdsDfpNotificationBinding>(
    AdsDfpNotificationBinding::inflate,
    context,
    null,
    0,
) {
  override val pageSource: String = "notifications"
  override val nativoAdType = GlowNativoAdsManager.AdUnit.NOTIFICATION
  override val isTextFillEnabled = true

  override fun initViews() {
    if (layoutParams == null) {
      layoutParams = buildLayoutParams(context)
      Timber.d("np layoutParams")
    }

    radius = 0f
    elevation = 0f
  }

  override fun createActionAnimationController(position: Int): AdsActionAnimationController? {
    // Returns no controller when the position has no action container.
    val adsActionContainer = getAdsActionContainer(position) ?: return null

    return AdsActionAnimationController(
        containerView = adsActionContainer,
        screenHeight = resources.displayMetrics.heightPixels - DisplayUtils.dpToPx(context, 64f),
        minTopOffset = DisplayUtils.dpToPx(context, 56f),
        defaultTextColor = ContextCompat.getColor(context, android.R.color.white),
        emphasizeColor = ContextCompat.getColor(context, R.color.colorAccent)
    )
  }

  override fun buildLayoutParams(context: Context): ViewGroup.MarginLayoutParams =
      RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
