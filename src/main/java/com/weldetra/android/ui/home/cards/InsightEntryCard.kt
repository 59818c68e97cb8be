/*
 * Shows a home feed entry for insights. With unread insight types it draws up to three overlapping
 * type icons followed by a red badge with the total count; with none it shows only the plain card.
 * The view holder calls setData on every bind, so each call rebuilds the icon row and replaces the
 * click listener to match the current list.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.weldetra.android.R
import com.weldetra.android.databinding.HomeCardInsightEntryBinding
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.ui.insightv2.card.BaseCard
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils

class InsightEntryCard(context: Context, attrs: AttributeSet?) : BaseHomeFeedCard(context, attrs) {

  private val binding: HomeCardInsightEntryBinding

  init {
    binding = HomeCardInsightEntryBinding.inflate(LayoutInflater.from(context), this, false)
    addView(binding.root)
    layoutParams = ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
      val margin = DisplayUtils.dpToPx(context, 10f)
      // The top margin is defaultValue, 0, while the sides and bottom get 10dp.
      setMargins(margin, defaultValue, margin, margin)
    }
  }

  fun setData(types: List<BaseCard.CardType>) {
    if (types.isEmpty()) {
      binding.unreadContainer.visibility = View.GONE
      // An empty list returns before any icon or badge is built, so only this listener changes.
      setOnClickListener(CardClickListener(this, 5))
      return
    } else {
      binding.unreadContainer.visibility = View.VISIBLE
      // The card is reused across binds; without clearing, each call would append another set of
      // icons and another badge.
      binding.unreadContainer.removeAllViews()
    }

    val iconSize = PixelUtils.dpToPx(28, resources).toInt()
    // Negative margin makes the icons overlap each other
    val iconGap = -PixelUtils.dpToPx(12, resources).toInt()

    val showCardsCount = 3
    // Takes at most the first three types. With five types the sub list covers indexes 0 to 2,
    // while the badge below still shows 5.
    val subList = types.subList(
        defaultValue,
        if (showCardsCount > types.size) types.size else showCardsCount
    )
    subList.forEachIndexed { index, card ->
      // Health tips are counted but get no icon
      if (card == BaseCard.CardType.HEALTH_TIPS) {
        return@forEachIndexed
      }
      val iconView = ImageView(context)
      LinearLayout.LayoutParams(iconSize, iconSize).apply {
        // The first position sits flush and later ones are pulled 12dp left so they overlap.
        setMargins(if (index == 0) 0 else iconGap, 0, 0, 0)
        iconView.layoutParams = this
        iconView.setBackgroundResource(R.drawable.glow_homepage_analysis_insight_logitem_bg_white)
        iconView.setImageResource(card.iconRes)
        binding.unreadContainer.addView(iconView)
      }
    }

    val numView = TextView(context)
    LinearLayout.LayoutParams(iconSize, iconSize).apply {
      // The child count decides the overlap: if no icon was added, for example when every shown
      // type is a health tip, the badge starts flush.
      setMargins(if (binding.unreadContainer.childCount == 0) 0 else iconGap, 0, 0, 0)
      numView.layoutParams = this
      numView.gravity = Gravity.CENTER
      numView.setBackgroundResource(R.drawable.glow_homepage_analysis_insight_reddot)
      numView.setTextColor(Color.WHITE)
      numView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
      numView.text = types.size.toString()
      binding.unreadContainer.addView(numView)
    }

    // The listener gets the full list, not only the shown sub list.
    setOnClickListener(CardActionClickListener(this,
        types, 7
    ))
  }

  override fun createViewHolder(): BaseHomeFeedViewHolder {
    return InsightEntryViewHolder(this)
  }

  data class InsightEntryCardData(
      val unreadTypes: List<BaseCard.CardType>,
  )

  companion object {
    private const val defaultValue = 0
  }
}
