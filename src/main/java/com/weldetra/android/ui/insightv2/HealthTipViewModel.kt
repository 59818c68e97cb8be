/*
 * Builds the health tip card list from the stored insights and publishes it through cardsLiveData.
 * load rebuilds the list on a background coroutine, and it is called again whenever the premium
 * status or the ad response changes, since both are mediator sources. Insights are sorted newest
 * first and grouped under date headers, and for non-premium users ad cards are spliced in from the
 * latest ad response. The instance registers with Train on creation and unregisters in onCleared,
 * and onEvent sends upvotes to UserService.
 */
package com.weldetra.android.ui.insightv2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.insight.HealthTipObserver
import com.weldetra.android.ads.rest.DFPAdUnitIdResponse
import com.weldetra.android.event.InsightUpvoteEvent
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.rest.UserService
import com.weldetra.android.roomdb.dao.InsightDao
import com.weldetra.android.roomdb.entity.Insight
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.DFPAdsManager
import com.weldetra.android.ui.home.cards.BaseDFPAdsData
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard.CardItem
import com.weldetra.android.ui.home.cards.CardType
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rx.schedulers.Schedulers

class HealthTipViewModel(
    app: Application,
    val insightDao: InsightDao,
    private val userService: UserService,
    val adsManager: DFPAdsManager,
    private val rnUserPlanManager: RNUserPlanManager) : AndroidViewModel(app) {

    val adResponseLiveData = MutableLiveData<DFPAdUnitIdResponse>()
    val cardsLiveData = MediatorLiveData<List<CardItem>>()
    var cachedAdsEnabled: Boolean? = null
    /**
     * Captured once at construction and used as the date of every card created. The date labels in
     * load compare against a fresh SimpleDate.now() instead.
     */
    private val today: SimpleDate = SimpleDate.now()

    companion object {
        const val NO_AD_FREQUENCY = 0
    }

    init {
        // Each premium status change passes through HealthTipObserver before the list is rebuilt,
        // while a new ad response rebuilds it directly.
        cardsLiveData.addSource(rnUserPlanManager.premiumStatus) { HealthTipObserver(this, 0).onChanged(it); load() }
        cardsLiveData.addSource(adResponseLiveData) { load() }
        Train.getInstance().register(this)
    }

    override fun onCleared() {
        Train.getInstance().unregister(this)
    }

    // Inserts an ad after every `frequency` health tips, beginning at the response's start position.
    fun insertAds(adResponse: DFPAdUnitIdResponse?, cardItems: MutableList<CardItem>) {
        if (adResponse == null || cardItems.isEmpty() || adResponse.frequency == 0) {
            return
        }

        val adId = adResponse.adUnitId ?: ""
        var pos = adResponse.startPosition
        var adDistance = adResponse.frequency - 1

        // The size bound is read again on each pass, so inserted ads extend the walk. Only tips
        // count, and adDistance starts at frequency − 1, so the first ad follows the first tip
        // found from index startPosition − 1 on. Example with frequency 3, startPosition 2 and
        // [header, T1, T2, T3, T4]: pos 2 sees T1 and puts an ad at index 2; T2 and T3 raise the
        // count to 2, and T4 puts the next ad at index 6. A startPosition of 0 or less inserts
        // nothing.
        while (pos > 0 && pos <= cardItems.size) {
            if (cardItems[pos - 1].cardType == CardType.INSIGHT_HEALTH_TIP) {
                adDistance++
                if (adDistance == adResponse.frequency) {
                    cardItems.add(pos, CardItem.create(today, CardType.INSIGHT_ADS,
                            BaseDFPAdsData(adResponse.createAdRequestConfig("$pos$adId", false),
                                    UUID.randomUUID().toString()), "insight popup"))
                    adDistance = 0
                }
            }
            pos++
        }
    }

    fun onEvent(e: InsightUpvoteEvent) {
        // Upvotes without an insight are ignored. The like request runs on the computation
        // scheduler, and both its result and any error are discarded.
        val insight = e.insight ?: return

        userService.likeInsight(insight.getRequestObject())
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe({ }, { })
    }

    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on Dispatchers.IO because the DAO is queried directly here, for user id 0.
            val insights = insightDao.getByUser(0L)
            val isPremiumUser: Boolean = rnUserPlanManager.isPremium()
            var preDateText = ""
            val cards = ArrayList<CardItem>()
            // Dates compare as strings, newest first; a missing date compares as an empty string
            // and so sorts last.
            for (item in insights.sortedWith(Comparator<Insight> { first, second ->
                (second.date ?: "").compareTo(first.date ?: "")
            })) {
                val insightDate = SimpleDate.parse(item.date ?: "")
                val daysSince = SimpleDate.now().daysSince(insightDate)
                val dateText = when (daysSince) {
                    0 -> "Today"
                    1 -> "Yesterday"
                    else -> insightDate.format("EEEE, MMM dd") ?: ""
                }
                // A header is added only when the label differs from the previous one, so insights
                // that share a label sit under one header. A null result from format gives an
                // empty label.
                if (dateText != preDateText) {
                    preDateText = dateText
                    cards.add(CardItem.create(today, CardType.INSIGHT_HEALTH_TIP_DATE,
                            HealthTipActivity.InsightDateHolder.InsightDateItem(preDateText), "free insights"))
                }
                cards.add(CardItem.create(today, CardType.INSIGHT_HEALTH_TIP, item, "insight popup"))
            }

            if (!isPremiumUser) {
                insertAds(adResponseLiveData.value, cards)
            }
            // postValue is needed because this code runs off the main thread.
            cardsLiveData.postValue(cards)
        }
    }

}
