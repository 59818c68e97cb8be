/*
 * Home feed card with two buttons, periodConfirmYes and periodConfirmNo, each passing clicks to a
 * listener built with this card and a fixed code. The constructor inflates the layout into the
 * card and injects periodV2Dao. The nested holder adjusts the rating prompt preference on every
 * bind.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.weldetra.android.base.GlowApplication
import com.weldetra.android.databinding.HomeCardConfirmPeriodBinding
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import com.weldetra.log.Blaster
import javax.inject.Inject

class ConfirmPeriodCard(context: Context, attrs: AttributeSet?) : BaseHomeFeedCard(context, attrs) {

  companion object {
    const val DEFAULT_INT = 0
  }

  @Inject
  lateinit var periodV2Dao: PeriodV2Dao

  val prefs = WholeLifePrefs(context)

  init {
    val binding = HomeCardConfirmPeriodBinding.inflate(LayoutInflater.from(context), this, true)
    GlowApplication.inject(context, this)

    layoutParams = buildLayoutParams(context)
    with(binding) {
      periodConfirmYes.setOnClickListener(
        CardActionClickListener(
          context,
          this@ConfirmPeriodCard,
          4
        )
      )
      periodConfirmNo.setOnClickListener(CardClickListener(this@ConfirmPeriodCard, 3))
      radius = 0f
    }
  }

  class ConfirmPeriodViewHolder(view: View) : BaseHomeFeedCard.BaseHomeFeedViewHolder(view) {
    val card = view as ConfirmPeriodCard

    override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
      card.visibility = View.VISIBLE
      // reset the rating prompt state unless it is already 3
      if (card.prefs.getInt2("rating_prompt", DEFAULT_INT) != 3) {
        card.prefs.setRatingPrompt(0)
      }
      // This runs on every bind, so a rebound or recycled holder logs the impression again.
      Blaster.logEvent("page_impression_home_period_start", null)
    }
  }
}
