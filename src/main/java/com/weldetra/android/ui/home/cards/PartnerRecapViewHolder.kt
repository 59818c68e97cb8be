/*
 * Binds a home feed item to a PartnerRecapCard by passing only the item's date to setData.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context

class PartnerRecapViewHolder(val card: PartnerRecapCard)
  : BaseHomeFeedCard.BaseHomeFeedViewHolder(card) {
  override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
    card.setData(cardItem.date)
  }
}
