/*
 * Shows a home feed promotion card with a title and a description. Its holder binds only
 * PremiumPromotionData items, and bindData fills the text and attaches a CardClickListener
 * carrying that data and the code 6.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.weldetra.android.databinding.HomeCardPremiumPromotionBinding

class PremiumPromotionCard : BaseHomeFeedCard {

  val binding: HomeCardPremiumPromotionBinding

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  init {
    binding = HomeCardPremiumPromotionBinding.inflate(LayoutInflater.from(context), this, true)
    layoutParams = buildLayoutParams(context)
    // Zero corner radius, as PollProductCard also sets.
    radius = 0F
  }

  class PremiumPromotionHolder(view: CardView) : BaseHomeFeedViewHolder(view) {

    val card: PremiumPromotionCard = view as PremiumPromotionCard

    override fun bind(
      cardItem: CardItem,
      context: Context,
    ) {
      val data = cardItem.data
      if (data is PremiumPromotionData) {
        card.bindData(data)
      }
    }

  }

  data class PremiumPromotionData @JvmOverloads constructor(
    val title: String,
    val desc: String,
    val pageSource: String?,
    val featureTag: String?,
    val logging: String = "button_click_home_analysis_more_insights",
  )

  fun bindData(data: PremiumPromotionData) {
    binding.titleText.text = data.title
    binding.descriptionText.text = data.desc
    setOnClickListener(CardClickListener(data, 6))
  }

  companion object {

    const val DEFAULT_INDEX = 0
  }
}
