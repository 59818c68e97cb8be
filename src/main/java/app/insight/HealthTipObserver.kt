/*
 * LiveData observer for the health tip view model whose mode selects what it expects and does.
 * Mode 0 takes a Boolean flag and may request an ad unit. Any other mode takes a
 * DFPAdUnitIdResponse and republishes the card list with ads inserted. Each mode casts the
 * incoming value to its own type, so it must observe a source of that type.
 */
package app.insight

import androidx.lifecycle.Observer
import app.callbacks.ResponseCallbackDispatcher
import com.weldetra.android.trion.utils.RXUtils
import com.weldetra.android.ads.rest.DFPAdUnitIdResponse
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.insightv2.HealthTipViewModel

internal class HealthTipObserver(
    private val viewModel: HealthTipViewModel,
    private val mode: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val isAdsEnabled = value as Boolean

                // Only a change from the cached flag acts, so repeated equal emissions start no
                // new request.
                if (isAdsEnabled != viewModel.cachedAdsEnabled) {
                    viewModel.cachedAdsEnabled = isAdsEnabled

                    // The ad unit is requested only when the new flag is false; the result is
                    // subscribed with ResponseCallbackDispatcher(viewModel, 14).
                    if (!isAdsEnabled) {
                        viewModel.adsManager
                            .loadAdUnit("/glow/insights")
                            .compose(RXUtils.applySchedulers())
                            .subscribe(ResponseCallbackDispatcher(viewModel, 14), ErrorActions.silentHandler)
                    }
                }
            }
            else -> {
                val dfpResponse = value as DFPAdUnitIdResponse
                // A fresh list is built from the current cards, or is empty when there are none,
                // so observers receive a new list instance rather than a mutated one.
                val insightCards = ArrayList<BaseHomeFeedCard.CardItem>()
                insightCards.addAll(viewModel.cardsLiveData.value ?: emptyList())

                viewModel.insertAds(dfpResponse, insightCards)       // ads logic

                // The LiveData value setter must be called on the main thread.
                viewModel.cardsLiveData.value = insightCards
            }
        }
    }

}
