/*
 * Binds nothing, since ReminderCard sets up its views and listeners when it is constructed.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context

class ReminderCardViewHolder(card: ReminderCard) : BaseHomeFeedCard.BaseHomeFeedViewHolder(card) {

  override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
  }
}
