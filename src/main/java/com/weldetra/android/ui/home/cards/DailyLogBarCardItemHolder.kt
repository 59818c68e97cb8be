/*
 * Binds a home feed item to a DailyLogBarCard view, calling setData only when the item holds
 * DailyLogCardData and leaving the card untouched otherwise.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context

class DailyLogBarCardItemHolder(card: DailyLogBarCard) :
    BaseHomeFeedCard.BaseHomeFeedViewHolder(card) {
  override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
    val cardData = cardItem.data
    if (cardData is DailyLogCard.DailyLogCardData) {
      (itemView as DailyLogBarCard).setData(cardData)
    }
  }
}
