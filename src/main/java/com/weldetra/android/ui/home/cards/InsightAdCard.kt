/*
 * Insight ad card built on DFPAdsCardWithCachedViewHolder with the AdsDfpInsightBinding layout. It
 * gives the card full-width layout params, a 16 dp corner radius, and the INSIGHTS ad unit with
 * the "insights" page source. It also turns text fill off and creates an action animation
 * controller for each ad action container.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.weldetra.android.R
import com.weldetra.android.databinding.AdsDfpInsightBinding
import com.weldetra.android.freeway.rn.ads.AdsActionAnimationController
import com.weldetra.android.ui.ads.GlowNativoAdsManager
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils
import com.weldetra.android.utils.PixelUtil

/**
 * Insight ad card
 */

class InsightAdCard(
    context: Context
) : DFPAdsCardWithCachedViewHolder<AdsDfpInsightBinding>(
    AdsDfpInsightBinding::inflate,
    context,
    null,
    0
) {
    override fun initViews() {
        layoutParams = buildLayoutParams(context)
        setRadius(PixelUtil.dpToPx(16f, resources))
    }

    override val isTextFillEnabled = false

    override val nativoAdType = GlowNativoAdsManager.AdUnit.INSIGHTS

    override val pageSource = PAGE_NAME

    /**
     * Returns null when no action container exists at that index. For example, on a 2400 px tall
     * display where 64 dp is 192 px, the second argument is 2208.
     */
    override fun createActionAnimationController(index: Int): AdsActionAnimationController? {
        val container = getAdsActionContainer(index) ?: return null
        val displayHeight = resources.displayMetrics.heightPixels
        return AdsActionAnimationController(
            container,
            displayHeight - DisplayUtils.dpToPx(context, 64f),
            DisplayUtils.dpToPx(context, 56f),
            ContextCompat.getColor(context, android.R.color.white),
            ContextCompat.getColor(context, R.color.colorAccent)
        )
    }

    /**
     * The height wraps the ad content. The margins are 16 dp on the sides and bottom and zero on
     * top, and toInt truncates fractional pixels.
     */
    override fun buildLayoutParams(context: Context): ViewGroup.MarginLayoutParams {
        val lp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val marginPx = PixelUtil.dpToPx(16f, resources).toInt()
        lp.setMargins(marginPx, 0, marginPx, marginPx)
        return lp
    }

    companion object {
        private val PAGE_NAME = "insights"
    }
}
