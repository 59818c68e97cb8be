/*
 * Mixes ad items into a copy of the notification list, using the start position and frequency from
 * the response, and passes the copy to the adapter. Nothing happens unless the fragment is at
 * least STARTED, the frequency is positive and the start lies strictly inside the list.
 */
package app.dispatch

import androidx.lifecycle.Lifecycle
import com.weldetra.android.ads.rest.DFPAdUnitIdResponse
import com.weldetra.android.ui.alert.NotificationAdapter
import com.weldetra.android.ui.alert.NotificationFragment
import com.weldetra.android.ui.home.cards.BaseDFPAdsData
import java.util.UUID
import rx.functions.Action1

class AdInsertAction(val fragment: NotificationFragment,
                     val items: MutableList<NotificationAdapter.BaseItem>) : Action1<Any> {

  override fun call(t: Any) {
    val response = t as DFPAdUnitIdResponse
    val list: MutableList<NotificationAdapter.BaseItem> = mutableListOf()
    list.addAll(items)
    if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
      val initialIndex = response.startPosition
      val frequency = response.frequency
      val length = items.size
      if (frequency > 0 && initialIndex < length && initialIndex > 0) {
        var index = initialIndex
        // An ad is inserted every (frequency + 1) positions, starting at the configured position
        while (index < items.size) {
          val id = response.createAdRequestConfig(index.toString() + response.adUnitId, false)
          val data = BaseDFPAdsData(id, UUID.randomUUID().toString())
          list.add(index, NotificationAdapter.AdsItem(data))
          index += frequency + 1
        }
        fragment.notificationAdapter.updateItems(list)
      }
    }
  }

}
