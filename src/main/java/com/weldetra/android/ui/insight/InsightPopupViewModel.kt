/*
 * Builds the card list for the insight popup. A MediatorLiveData watches premium status,
 * visibility and ad-unit responses. A change in premium status or visibility reloads insights from
 * the DAO on an IO thread and rebuilds the cards through buildCardItems. A non-premium status also
 * fetches an ad unit, and insertAds splices its ad cards into the current list. The instance is
 * registered with Train in init and unregistered in onCleared, so it receives upvote events until
 * it is cleared.
 */
package com.weldetra.android.ui.insight

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.weldetra.android.ads.rest.DFPAdUnitIdResponse
import com.weldetra.android.event.InsightUpvoteEvent
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.utils.RXUtils
import com.weldetra.android.rest.UserService
import com.weldetra.android.roomdb.dao.InsightDao
import com.weldetra.android.roomdb.entity.Insight
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.ui.home.DFPAdsManager
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard.CardItem
import com.weldetra.android.ui.home.cards.CardType
import com.weldetra.android.ui.home.cards.BaseDFPAdsData
import java.util.UUID
import com.weldetra.android.ui.home.cards.InsightSampleCard.InsightSampleData
import com.weldetra.android.ui.insight.InsightPopup.InsightDateHolder.InsightDateItem
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import timber.log.Timber

class InsightPopupViewModel(val app: Application) : AndroidViewModel(app) {
  lateinit var insightDao: InsightDao
  lateinit var userService: UserService
  lateinit var premiumManager: PremiumManager
  lateinit var userPlanManager: RNUserPlanManager
  lateinit var adsManager: DFPAdsManager

  private val visibleLiveData = MutableLiveData<Boolean>()
  private val countsLiveData = MutableLiveData<Pair<Int, Int>>()
  private val adUnitLiveData = MutableLiveData<DFPAdUnitIdResponse>()
  private val cardsLiveData = MediatorLiveData<List<BaseHomeFeedCard.CardItem>>()

  val localUserPrefs = LocalUserPrefs(app)
  private val today = SimpleDate.today()

  private var lastPremium: Boolean? = null
  private var lastVisible: Boolean? = null

  init {
    // Injection must run before the addSource blocks below, which read the lateinit managers.
    Injection.inject(app, this)

    cardsLiveData.addSource(userPlanManager.getPremiumStatus()) {
      // Repeated emissions of the same status are skipped, so cards are rebuilt and ads requested
      // only on a change. The first emission always differs from the initial null.
      if (it != lastPremium) {
        lastPremium = it
        refreshCards()

        // Load DFP Ads Data
        if (!it) {
          adsManager.loadAdUnit(DFPAdsManager.AdUnit.INSIGHTS.getForLive())
            .compose(RXUtils.applySchedulers())
            .subscribe(Action1 { adUnitLiveData.postValue(it) },
              Action1 { Timber.d(it.message) })
        }
      }
    }

    cardsLiveData.addSource(visibleLiveData) {
      if (it != lastVisible) {
        lastVisible = it
        refreshCards()
      }
    }

    // Builds a new list from the current cards plus the ads and posts it, rather than adding to
    // the list already held as the value.
    cardsLiveData.addSource(adUnitLiveData) { adUnitResponse ->
      val dfpCards = mutableListOf<CardItem>()
      dfpCards.addAll(cardsLiveData.value ?: emptyList())
      insertAds(adUnitResponse, dfpCards)
      cardsLiveData.postValue(dfpCards)
    }
    Train.getInstance().register(this)
  }

  override fun onCleared() {
    Train.getInstance().unregister(this)
  }

  fun getVisibleLiveData(): MutableLiveData<Boolean> {
    return visibleLiveData
  }

  fun getCountsLiveData(): MutableLiveData<Pair<Int, Int>> {
    return countsLiveData
  }

  fun getCardsLiveData(): MediatorLiveData<List<CardItem>> {
    return cardsLiveData
  }

  fun refreshCards() {
    // Both sources call this method, so cards first load only when the second of visibility and
    // premium status has a value.
    val isVisible = visibleLiveData.value ?: return
    val isPremium = userPlanManager.getPremiumStatus().value ?: return

    Observable.just(isPremium to isVisible)
      .observeOn(Schedulers.io())
      .map {
        val (premium, visible) = it
        // Visible queries state 1, hidden queries state 0. Premium users pass 0L as the time
        // argument, and others pass the epoch seconds of the start of the day seven days ago.
        val eventStates = if (visible) 1 else 0

        val weekAgoInt = SimpleDate.today().plusDays(-7).startOfDayEpochSeconds()
        val insights = insightDao.getInsights(eventStates,
          if (premium) 0L else weekAgoInt)

        return@map buildCardItems(insights, premium, visible)
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(Action1 {
        cardsLiveData.setValue(it)
      })
  }

  fun loadInsightCounts() {
    // Long.MIN_VALUE is used when no timestamp has been stored yet.
    val sinceTime = localUserPrefs.getLong2("lastSeeInsights", Long.MIN_VALUE)
    Observable.just(sinceTime)
      .observeOn(Schedulers.io())
      .map {
        // The pair holds the count for state 0 first and the count for state 1 second.
        val unreadCount = insightDao.countInsights(0, sinceTime).toInt()
        val losingCount = insightDao.countInsights(1, sinceTime).toInt()
        return@map unreadCount to losingCount
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(Action1 { countsLiveData.setValue(it) })
  }

  fun onEvent(event: InsightUpvoteEvent) {
    // Events without an insight are ignored. On success the DAO row is updated with the insight's
    // type, like count and liked flag (1 or 0). Errors are dropped.
    val insight = event.insight ?: return
    userService.likeInsight(insight.getRequestObject())
      .observeOn(Schedulers.io())
      .subscribeOn(Schedulers.io())
      .subscribe(Action1 {
        insightDao.update(insight.type, insight.likeCount,
          if (insight.liked) 1L else 0L)
      }, Action1 {

      })
  }

  fun buildCardItems(
    insights: List<Insight>,
    isPremium: Boolean,
    isVisible: Boolean
  ): List<CardItem> {
    var lastDate = ""
    val insightCardItems = mutableListOf<CardItem>()
    for (insight in insights) {
      // A null date is parsed as an empty string.
      val date = SimpleDate.parse(insight.date ?: "")
      val dateDiff = SimpleDate.today().daysSince(date)
      val label: String = when (dateDiff) {
        0 -> "Today"
        1 -> "Yesterday"
        else -> if (date != null) date.format("EEEE, MMM dd") ?: "" else ""
      }

      // A header is added whenever the label differs from the previous insight's label. For
      // example, today, today, yesterday gives a Today header, two cards, a Yesterday header and
      // one card. A label that comes back after a different one gets a second header.
      if (label != lastDate) {
        insightCardItems.add(CardItem.create(today, CardType.INSIGHT_DATE,
          InsightDateItem(label, isVisible), "insight popup"))
        lastDate = label
      }
      insightCardItems.add(CardItem.create(today, CardType.INSIGHT,
        insight, "insight popup"))
    }

    // Append sample card
    if (!isPremium) {
      // Non-premium users get sample cards when the popup is visible and ad cards when it is not.
      // Premium users get neither.
      if (isVisible) {
        insightCardItems.add(CardItem.create(today, CardType.INSIGHT_DATE,
          InsightDateItem("SAMPLE", isVisible), "insight popup"))

        var popularSamples = if (UserPrefs.getInstance(app).isTryingOrUnset)
          listOf(
            InsightSampleData.TTC_CM,
            InsightSampleData.TTC_SYMPTOM,
            InsightSampleData.TTC_MOOD,
            InsightSampleData.TTC_SEX,
            InsightSampleData.TTC_FLOW,
            InsightSampleData.TTC_STRESS
          )
        else listOf(
          InsightSampleData.NON_TTC_CM,
          InsightSampleData.NON_TTC_SYMPTOM,
          InsightSampleData.NON_TTC_MOOD,
          InsightSampleData.NON_TTC_SEX,
          InsightSampleData.NON_TTC_FLOW,
          InsightSampleData.NON_TTC_STRESS
        )

        if (!insights.isEmpty()) {
          // Samples whose type group matches insights[0] are removed. The thousands digit is
          // compared when either value has one. For example, 2130 removes 2050 but keeps 1120.
          // Otherwise the tens and hundreds digits are compared, so 130 removes 135.
          val lastType = insights[0].type.toInt()
          popularSamples = popularSamples
            .filter {
              if (lastType % 10000 / 1000 > 0
                || it.eventId % 10000 / 1000 > 0
              ) {
                return@filter lastType % 10000 / 1000 != it.eventId % 10000 / 1000
              } else {
                return@filter lastType % 1000 / 10 != it.eventId % 1000 / 10
              }
            }
        }

        popularSamples.forEach {
          insightCardItems.add(CardItem.create(today, CardType.INSIGHT_SAMPLE,
            it, "insight popup"))
        }
      } else {
        // Show Ads for freemium users
        insertAds(adUnitLiveData.value, insightCardItems)
      }
    }

    // Append log more or see more card
    if (!insightCardItems.isEmpty()) {
      // The trailing card is added only when at least one card exists, so an empty result stays
      // empty.
      insightCardItems.add(if (isPremium)
        CardItem.create(today, CardType.INSIGHT_LOG_MORE, isVisible, "insight popup")
      else CardItem.create(today, CardType.INSIGHT_HAS_MORE, "", "insight popup")
      )
    }
    return insightCardItems
  }

  /**
   * Insert ads into the cards
   * @param adUnit the ads to insert
   * @param cards the list of cards to insert into
   */
  fun insertAds(adUnit: DFPAdUnitIdResponse?, cards: MutableList<CardItem>) {
    // Nothing is inserted without an ad unit, into an empty list, or with a frequency of 0.
    if (adUnit == null || cards.isEmpty()) return

    val frequency = adUnit.frequency
    if (frequency == 0) return

    val adUnitId = adUnit.adUnitId ?: ""
    val startPosition = adUnit.startPosition
    // Position is 1-based: cards[position - 1] is checked, and an ad goes right after it. Index
    // starts at frequency - 1, so the first INSIGHT card found gets an ad. For example, with start
    // 1, frequency 2 and [DATE, I, I, I], the result is [DATE, I, AD, I, I, AD]. Inserted ads are
    // not INSIGHT cards, so they are stepped over. A start position of 0 or less inserts nothing.
    var index = frequency - 1
    var position = startPosition
    while (position > 0 && position <= cards.size) {
      val cardType = cards[position - 1].type
      if (cardType != CardType.INSIGHT) {
        position += 1
        continue
      }

      index += 1
      if (index == frequency) {
        cards.add(position, CardItem.create(today, CardType.INSIGHT_ADS,
          BaseDFPAdsData(adUnit.createAdRequestConfig(position.toString() + adUnitId, false),
            UUID.randomUUID().toString()), "insight popup"))
        index = 0
      }
      position += 1
    }
  }
}
