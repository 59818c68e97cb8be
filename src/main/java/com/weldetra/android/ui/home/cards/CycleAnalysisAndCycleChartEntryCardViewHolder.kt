/*
 * Forwards an item to its card's setData only when the item is
 * CycleAnalysisAndCycleSummaryChartData; any other item leaves the card's visibility unchanged.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import com.weldetra.android.ui.home.AnalysisTabViewModel

class CycleAnalysisAndCycleChartEntryCardViewHolder(private val card: CycleAnalysisAndCycleChartEntryCard) :
  BaseHomeFeedCard.BaseHomeFeedViewHolder(card) {

  override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
    val feedData = cardItem.data
    if (feedData is AnalysisTabViewModel.CycleAnalysisAndCycleSummaryChartData) {
      card.setData(feedData)
    }
  }
}
