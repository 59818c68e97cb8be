package com.weldetra.android.ui.home.cards

import android.content.Context
import android.view.View
import com.weldetra.android.data.HomeFeed

class BaseDFPAdsViewHolder(view: View) : BaseHomeFeedCard.BaseHomeFeedViewHolder(view) {
  internal val adsCard = view as BaseDFPAdsCard

  override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
    val data = cardItem.data
    when {
      data is HomeFeed && (data.parsedData as? BaseDFPAdsData) != null -> {
        val homeFeedDate = data.parsedData as BaseDFPAdsData
        adsCard.setData(homeFeedDate.adRequestConfig)
      }
      data is BaseDFPAdsData -> {
        adsCard.setData(data.adRequestConfig)
      }
    }
  }
}
