/*
 * View holder for HomeTopCard; bind ignores the card item because the card fills its content
 * itself when it is built.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context

class HomeTopCardViewHolder(itemView: HomeTopCard) :
    BaseHomeFeedCard.BaseHomeFeedViewHolder(itemView) {
    override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
        // nothing to do here
    }
}
