package com.weldetra.android.ui.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.weldetra.android.base.GlowApplication
import com.weldetra.android.data.HomeFeed
import com.weldetra.android.event.DailyLogUpdateEvent
import com.weldetra.android.event.HideByCardNameEvent
import com.weldetra.android.event.InsightUnreadClearEvent
import com.weldetra.android.event.NotifyNewInsightsEvent
import com.weldetra.android.event.UpdateChartRedDotEvent
import com.weldetra.android.feature.FeatureManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.ad.AdPrefs
import com.weldetra.android.rest.UserService
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.home.cards.CardType
import com.weldetra.android.ui.home.cards.InsightEntryCard
import com.weldetra.android.ui.insightv2.card.BaseCard
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.listeners2.ErrorLogger
import app.dailylog.PeriodStateMapper
import app.home.observers.EventCallback
import app.home.observers.HomeObserver
import rx.subscriptions.CompositeSubscription
import app.rx.util.SharedFunctions

class AnalysisTabViewModel(app: Application) :
  AndroidViewModel(app) {

  val subscriptions = CompositeSubscription()

  @Inject
  lateinit var userService: UserService

  @Inject
  lateinit var adPrefs: AdPrefs

  @Inject
  lateinit var featureManager: FeatureManager

  val userPrefs = UserPrefs.get(app)
  val partnerPrefs = PartnerPrefs(app)
  val localUserPrefs = LocalUserPrefs(app)

  val gsonOnlyExposed: Gson =
    GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
  val plainGson = Gson()

  val insightCards = MutableLiveData<List<BaseHomeFeedCard.CardItem>>()
  val filteredCards = MutableLiveData<List<BaseHomeFeedCard.CardItem>>()
  val unreadInsightCount = MutableLiveData<Int>()

  val redDotCards = MutableLiveData<MutableMap<Int, BaseHomeFeedCard.CardItem>>()
  val mappedRedDots = redDotCards.map(
    PeriodStateMapper.monthlyStatsFunction::apply
  ) as MediatorLiveData<List<BaseHomeFeedCard.CardItem>?>
  val redDotCount = MediatorLiveData<Int>()

  /** Analyses new since the analysis tab was last opened; zero hides the home screen's tip. */
  val newAnalysisCount = MutableLiveData<Int>()

  /** Analyses generated but not seen yet; reset when the analysis tab is selected. */
  val unseenAnalysisCount = MutableLiveData<Int>()

  val contentTypes: Array<String>

  init {
    GlowApplication.inject(app, this)
    // Registration makes the onEvent methods receive bus events; it is undone in onCleared.
    Train.getInstance().register(this)
    // Runs before subscriptions so insightCards has an entry card as early as possible.
    updateUnReadInsightCount()

    subscriptions.add(
      userService.getAnalysisFeed().compose(
        SharedFunctions.booleanDataMapperAlt
      )
        .subscribe(EventCallback(this, 3)) { ErrorLogger.analysisError.call(it) }
    )

    redDotCount.addSource(
      redDotCards,
      HomeObserver(this, 1)
    )
    contentTypes = arrayOf("ad", "article", "group", "topic")
  }

  override fun onCleared() {
    // Both the subscriptions and the bus registration are released here, so no callback reaches
    // this view model after it is cleared.
    subscriptions.unsubscribe()
    Train.getInstance().unregister(this)
  }

  fun updateUnReadInsightCount() {
    // Male or non-primary users get no insight entry card and the unread count is never posted.
    if (userPrefs.isMale || !userPrefs.isPrimary) return

    viewModelScope.launch(Dispatchers.IO) {
      val unreadCardTypes = BaseCard.CardType.values().filter {
        localUserPrefs.hasUnreadCard(it)
      }

      // Posted from a background dispatcher, so the value arrives on the main thread later, not at
      // once.
      insightCards.postValue(
        listOf(
          BaseHomeFeedCard.CardItem.create(
            SimpleDate.now(),
            CardType.INSIGHT_ENTRY,
            InsightEntryCard.InsightEntryCardData(unreadCardTypes),
            "analysis"
          )
        )
      )
      unreadInsightCount.postValue(unreadCardTypes.size)
    }
  }

  fun onEvent(evt: UpdateChartRedDotEvent) {
    // Index 2 and unknown indexes store no preference but still update the red dot map.
    when (evt.chartIndex) {
      0 -> localUserPrefs.putBoolean("cycle_analysis_red_dot", evt.showRedDot)
      1 -> localUserPrefs.putBoolean("cycle_chart_red_dot", evt.showRedDot)
      3 -> localUserPrefs.putBoolean("cycleChartNewData", evt.showRedDot)
      4 -> localUserPrefs.putBoolean("bbtOverlyNewData", evt.showRedDot)
      5 -> localUserPrefs.putBoolean("opkTestNewData", evt.showRedDot)
      6 -> localUserPrefs.putBoolean("patternChartNewData", evt.showRedDot)
    }
    updateRedDotMap(evt.chartIndex, evt.showRedDot)
  }

  private fun updateRedDotMap(key: Int, showRedDot: Boolean) {
    // Locked so concurrent events do not read and rewrite the map at the same time.
    synchronized(redDotCards) {
      val map = redDotCards.value ?: mutableMapOf()
      // Index 1 updates the card stored under 7
      val index = if (key == 1) 7 else key
      // If nothing is stored under the index, only key 0 has a fallback: it sets cycleShowRedDot
      // on the chart card under 7. Other keys change nothing but still republish the map.
      val item = map[index]
      if (item != null) {
        // The cast assumes every card in this map holds RedDotItem data; other data would throw.
        val redDotData = item.data as RedDotItem
        redDotData.showRedDot = showRedDot
        map[index] = item.copyWithData(redDotData)
      } else if (key == 0) {
        map[7]?.let {
          val chartData = it.data as CycleAnalysisAndCycleSummaryChartData
          chartData.cycleShowRedDot = showRedDot
          map[7] = it.copyWithData(chartData)
        }
      }
      // The same map instance is reposted so observers run again even when no entry changed.
      redDotCards.postValue(map)
    }
  }

  fun onEvent(e: NotifyNewInsightsEvent) {
    updateUnReadInsightCount()
  }

  fun onEvent(e: DailyLogUpdateEvent) {
    updateUnReadInsightCount()
  }

  fun onEvent(evt: HideByCardNameEvent) {

    // Does nothing until filteredCards has a value. Keeps every item except HomeFeed cards whose
    // name matches the event, so all matching cards are removed, not just the first.
    filteredCards.value?.let {
      val nonDuplicateCards = arrayListOf<BaseHomeFeedCard.CardItem>()
      it.forEach { item ->
        if (item.data !is HomeFeed ||
          (item.data !is com.weldetra.android.data.HomeFeed ||
            (item.data as com.weldetra.android.data.HomeFeed).name != evt.cardName)
        ) {
          nonDuplicateCards.add(item)
        }
      }
      filteredCards.setValue(nonDuplicateCards)
    }
  }

  fun onEvent(evt: InsightUnreadClearEvent) {
    updateUnReadInsightCount()
  }

  open class RedDotItem {
    var showRedDot: Boolean = false

  }

  class CycleAnalysisCardData : RedDotItem()

  class CycleStageReportCardData : RedDotItem()

  /**
   * Has a second flag so the chart card under 7 can show the cycle analysis dot (key 0) separately
   * from its own dot (key 1).
   */
  class CycleAnalysisAndCycleSummaryChartData : RedDotItem() {
    var cycleShowRedDot: Boolean = false
    /** Whether the card shows its cycle analysis half and its cycle chart half; both by default. */
    var showAnalysis: Boolean = true
    var showChart: Boolean = true
  }

  class PatternChartData : RedDotItem()

  class OPKChartData : RedDotItem()

  class BBTOverlayData : RedDotItem()

  class BBTChartData : RedDotItem()

  companion object {
    const val defaultValue: Int = 0
  }
}
