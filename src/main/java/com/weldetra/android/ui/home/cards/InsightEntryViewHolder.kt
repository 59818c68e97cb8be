/*
 * Binds only InsightEntryCardData, passing its unread types to the card; other data leaves the
 * card unchanged.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context

class InsightEntryViewHolder(private val card: InsightEntryCard) :
    BaseHomeFeedCard.BaseHomeFeedViewHolder(card) {
  override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) =
      with(cardItem.data) {
        if (this is InsightEntryCard.InsightEntryCardData) {
          card.setData(this.unreadTypes)
        }
      }
}
