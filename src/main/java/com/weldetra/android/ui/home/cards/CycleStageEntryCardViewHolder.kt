/*
 * Routes CycleStageReportCardData through CycleStageEntryCard.updateCard, the card's only public
 * way to bind. Any other item type is ignored and nothing is bound.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import com.weldetra.android.ui.home.AnalysisTabViewModel

class CycleStageEntryCardViewHolder(private val card: CycleStageEntryCard) :
  BaseHomeFeedCard.BaseHomeFeedViewHolder(card) {

  override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
    val feedData = cardItem.data
    if (feedData is AnalysisTabViewModel.CycleStageReportCardData) {
      CycleStageEntryCard.updateCard(card, feedData)
    }
  }
}
