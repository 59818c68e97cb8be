/*
 * Binds a home-feed card item to its BBTOverlayView, and only passes the item's data on when it is
 * BBTOverlayData; any other payload leaves the view unchanged.
 */
package com.weldetra.android.ui.home.cards.charts

import android.content.Context
import com.weldetra.android.ui.home.AnalysisTabViewModel
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard

class BBTOverlayViewHolder (val bbtOverlayView: BBTOverlayView) : BaseHomeFeedCard.BaseHomeFeedViewHolder(bbtOverlayView) {
  override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
    val data = cardItem.data
    if (data is AnalysisTabViewModel.BBTOverlayData) {
      bbtOverlayView.setData(data)
    }
  }
}
