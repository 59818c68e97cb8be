/*
 * Shows health tips as a card of its own, inflating a separate layout and overriding
 * setHealthTipCard rather than using the base's embedded tip. With no tip, a tap opens the tip
 * history; with a tip, it shows the unread badge and a tap opens that tip. Both setData and
 * setHealthTipCard call setOnClickListener on this view, so whichever runs last decides where a
 * tap goes.
 */
package com.weldetra.android.ui.insightv2.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.weldetra.android.databinding.CardHealthTipBinding
import com.weldetra.android.databinding.CardHealthTipsBinding
import com.weldetra.android.roomdb.entity.Insight
import com.weldetra.android.ui.insightv2.HealthTipActivity

class HealthTipsCard : BaseCard {

  override fun getCardType(): CardType {
    return CardType.HEALTH_TIPS
  }

  /**
   * A null binding makes the base version of setHealthTipCard return early, though this class
   * overrides it anyway.
   */
  override val healthTipBinding: CardHealthTipBinding?
    get() = null

  override fun setHealthTipCard(data: HealthTipData?) {
    if (data == null) {
      setOnClickListener { navigateToHealthTipHistory() }
    } else {
      with(data) {
        val tip = insight
        // An unread count of 3 shows "3"; zero or less hides the badge.
        if (unread > 0) {
          binding.unreadCount.visibility = View.VISIBLE
          binding.unreadCount.text = unread.toString()
        } else {
          binding.unreadCount.visibility = View.GONE
        }

        setOnClickListener { navigateToHealthTipDetail(tip) }
      }
    }
  }

  override fun setCardActive(isActive: Boolean) {
    // do nothing
  }

  private fun navigateToHealthTipHistory() {
    context.startActivity(HealthTipActivity.createIntent(context, "insightv2"))
  }

  private fun navigateToHealthTipDetail(tip: Insight) {
    context.startActivity(HealthTipActivity.createIntentWithInsight(context, tip.id ?: 0, "insightv2"))
  }

  /**
   * Inflated and attached to this view as soon as the super constructor returns, before the
   * constructor body runs.
   */
  val binding: CardHealthTipsBinding =
      CardHealthTipsBinding.inflate(LayoutInflater.from(context), this, true)

  constructor(
      context: Context,
      attrs: AttributeSet?
  ) : super(context, attrs, 0) {
  }
}
