/*
 * bind is empty because the card has no data-dependent views to refresh.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context

class NurtureDownloadViewHolder(card: NurtureDownloadCard): BaseHomeFeedCard.BaseHomeFeedViewHolder(card) {
  override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
  }
}
