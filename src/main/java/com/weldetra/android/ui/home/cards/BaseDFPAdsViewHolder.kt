/*
 * Binds feed items to a BaseDFPAdsCard: it unwraps either a HomeFeed whose parsed data is
 * BaseDFPAdsData or a bare BaseDFPAdsData and passes the AdRequestConfig to setData. Items of any
 * other shape leave the card untouched.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import com.weldetra.android.data.HomeFeed

class BaseDFPAdsViewHolder(view: View) : BaseHomeFeedCard.BaseHomeFeedViewHolder(view) {
  /**
   * The cast throws if this holder is built around any view that is not a BaseDFPAdsCard.
   */
  internal val adsCard = view as BaseDFPAdsCard

  /** Tells the card which list holds it and where, for the native ads it may fill. */
  fun bindRecyclerView(recyclerViewRef: WeakReference<RecyclerView>?, position: Int) {
    adsCard.recyclerViewRef = recyclerViewRef
    adsCard.position = position
  }

  override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
    val data = cardItem.data
    when {
      data is HomeFeed && (data.parsedData as? BaseDFPAdsData) != null -> {
        val homeFeedDate = data.parsedData as BaseDFPAdsData
        // Only the config is passed on, so the card keys its loads on the config's uuid, not on
        // BaseDFPAdsData.uuid.
        adsCard.setData(homeFeedDate.adRequestConfig)
      }
      data is BaseDFPAdsData -> {
        adsCard.setData(data.adRequestConfig)
      }
    }
  }
}
