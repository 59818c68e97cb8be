package com.weldetra.android.ui.home.cards

import android.content.Context

class SpaceCardViewHolder(card: SpaceCard) : BaseHomeFeedCard.BaseHomeFeedViewHolder(card) {
    // A spacer has no content to bind
    override fun bindItem(cardItem: BaseHomeFeedCard.CardItem, context: Context) {}
}
