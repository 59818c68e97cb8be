/*
 * Passes an item to the card's setData only when it is CycleAnalysisCardData, so a mismatched item
 * leaves the label as last bound.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import com.weldetra.android.ui.home.AnalysisTabViewModel

class CycleAnalysisEntryCardViewHolder(private val card: CycleAnalysisEntryCard) :
  BaseHomeFeedCard.BaseHomeFeedViewHolder(card) {

  override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
    val feedData = cardItem.data
    if (feedData is AnalysisTabViewModel.CycleAnalysisCardData) {
      card.setData(feedData)
    }
  }
}
