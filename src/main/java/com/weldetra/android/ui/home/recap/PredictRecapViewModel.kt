package com.weldetra.android.ui.home.recap

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.weldetra.android.model.ForecastManager
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.recap.chart.ChartData
import com.weldetra.android.ui.home.recap.todayTops.TodayTopsCardView
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.google.common.collect.Range

import rx.Observable

import rxutil.SchedulersTransformer

class PredictRecapViewModel(val app: Application,
  val pregnantStatusManager: PregnantStatusManager) : AndroidViewModel(app) {

  val todayChanceCard = MutableLiveData<TodayChanceCardInfo>()

  val todayTopsCard = MutableLiveData<TodayTopsCardInfo>()

  val pregnancyChanceCard = MutableLiveData<PregnancyChanceChart.ChanceCardData>()

  val next7DaysCard = MutableLiveData<Next7DaysCardInfo>()

  val cycleInfoList = MutableLiveData<List<CycleInfoView.CycleInfoViewData>>()

  val upcomingCycleCard = MutableLiveData<UpcomingCycleCardInfo>()

  /**
   * Fixed when the view model is built, so a screen kept open past midnight still reports against
   * the earlier day.
   */
  private val date = SimpleDate.now()

  val localUserPrefs = LocalUserPrefs(app)

  val userPrefs: UserPrefs

  val isSpecialStatus: Boolean

  private val isPregnantOrPlanning: Boolean

  val isPregnantToday: Boolean

  val hasPartnerLink: Boolean

  init {
    val partnerPrefs = PartnerPrefs(app)
    val ownPrefs = UserPrefs.getInstance(app)
    // a user who is not the primary one sees the partner's prefs when a partner exists
    userPrefs = if (partnerPrefs.hasPartnerName() && !ownPrefs.isPrimary) {
      partnerPrefs
    } else {
      ownPrefs
    }
    // Both appPurpose 3 and birthControl 4 must match; either alone leaves the status off.
    isSpecialStatus = (ownPrefs.appPurpose == 3 && ownPrefs.birthControl == 4)
    isPregnantOrPlanning = ownPrefs.isPrimary && ownPrefs.isMale
    isPregnantToday = pregnantStatusManager.containsDate(date)
    hasPartnerLink = ownPrefs.isOtherPurpose
  }


  fun updateRecapCards(periodData: PeriodManager.PeriodRelatedData) {
    // The load runs through the scheduler transformer, and the card is posted from the
    // subscription via l().
    val observable = Observable.b { PredictRecapCardLoader(this, periodData).getTodayChanceCard() }
    SchedulersTransformer.INSTANCE.apply(observable)
      .m { todayChanceCard.l(it) }
    // the other cards are hidden while pregnant, without logged periods or with prediction turned off
    val isFuturePregnant = periodData.getCycleDay(date) >= 0 && !date.isAfter(
        SimpleDate.now())
    // Every other card stays unset when this is true; only the today-chance card, loaded above, is
    // always posted.
    val hideCards = isPregnantOrPlanning || isPregnantToday || isFuturePregnant ||
        periodData.periodRange.isEmpty() || !userPrefs.isPredictionOn
    if (!hideCards) {
      // The upcoming-cycle card is skipped under the special status, but the cycle list below is
      // still built.
      if (!isSpecialStatus) {
        SchedulersTransformer.INSTANCE.apply(
            Observable.b { PredictRecapCardLoader(this, periodData).getUpcomingCycleData() }
        ).m { upcomingCycleCard.l(it) }
      }
      // The confirmed range with the largest o() is taken as the latest; null when the set is
      // empty.
      val latestRecordedPeriod: Range<SimpleDate>? =
        periodData.confirmedRangeSet
          .asRanges()
          .maxByOrNull { it.o() }

      val latestRecordedPeriodBegin: SimpleDate? = latestRecordedPeriod?.o()

      // With no confirmed period, every predicted cycle is kept; otherwise only cycles starting
      // after the latest confirmed period's begin survive.
      val realisticPredictedCycle = if (latestRecordedPeriodBegin == null) {
        periodData.predictedCycles
      } else {
        periodData.predictedCycles.filter { it.getPB().isAfter(latestRecordedPeriodBegin) }
      }
      if (!realisticPredictedCycle.isEmpty()) {
        // At most three cycles are shown. The end date counts the begin day itself: a begin on the
        // 1st with cl 28 ends on the 28th.
        cycleInfoList.l(realisticPredictedCycle.take(3).map {
          CycleInfoView.CycleInfoViewData(
              it.getPB(),
              it.getPB().plusDays(it.cl - 1),
              if (isSpecialStatus) null else it.ov
          )
        }

        )
      }
    }
  }

  data class UpcomingCycleCardInfo(
    val radarInfo: List<RadarView.SumData>,
    val chartInfo: List<ChartData>,
    val fromCrowd: Boolean
  )

  data class Next7DaysItem(
    val date: String,
    val icon: Int,
    val name: String,
    val level: ForecastManager.Level,
    val possibility: String
  )

  data class Next7DaysCardInfo(
    val data: List<Next7DaysItem>,
    val fromCrowd: Boolean
  )

  class TodayTopsCardInfo(
    val items: List<TodayTopsCardView.TodayTopsItem>,
    val fromCrowd: Boolean
  )

  data class TodayChanceCardInfo(
    val circleBigText: Array<String>,
    val circleSmallText: String,
    val fertilePhase: String,
    val color: Int,
    val bigCircleRes: Int,
    val desc: String?,
    val cycleInfo: HashMap<String, String>,
    val status: ForecastManager.ForecastSpecialStatus?
  )
}
