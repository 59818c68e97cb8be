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

import app.recap.predict.PredictRecapCardLoader
import rx.functions.Func0
import rxutil.applyApiSchedulers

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

  /** The day the cards are built for; the card loader reads it. */
  val today: SimpleDate
    get() = date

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
    // The load runs on the io scheduler, and the card is set from the subscription on the main
    // thread.
    val observable = Observable.defer(PredictRecapCardLoader(this, periodData, 0) as Func0<Observable<TodayChanceCardInfo>>)
    observable.applyApiSchedulers()
      .subscribe { todayChanceCard.setValue(it) }
    // the other cards are hidden while pregnant, without logged periods or with prediction turned off
    val isFuturePregnant = periodData.getCycleDay(date) >= 0 && !date.isAfter(
        SimpleDate.now())
    // Every other card stays unset when this is true; only the today-chance card, loaded above, is
    // always posted.
    val hideCards = isPregnantOrPlanning || isPregnantToday || isFuturePregnant ||
        periodData.periodRange.isEmpty() || !userPrefs.isPredictionOn
    if (!hideCards) {
      // The seven-day chance chart is skipped under the special status, but the cycle list below
      // is still built.
      if (!isSpecialStatus) {
        Observable.defer(PredictRecapCardLoader(this, periodData, 1) as Func0<Observable<PregnancyChanceChart.ChanceCardData>>)
          .applyApiSchedulers()
          .subscribe { pregnancyChanceCard.setValue(it) }
      }
      // The logged range with the latest begin is taken as the latest; null when the set is
      // empty.
      val latestRecordedPeriod: Range<SimpleDate>? =
        periodData.loggedPeriodRange
          .asRanges()
          .maxByOrNull { it.lowerEndpoint() }

      val latestRecordedPeriodBegin: SimpleDate? = latestRecordedPeriod?.lowerEndpoint()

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
        cycleInfoList.setValue(realisticPredictedCycle.take(3).map {
          CycleInfoView.CycleInfoViewData(
              it.getPB(),
              it.getPB().plusDays(it.cl - 1),
              if (isSpecialStatus) null else it.getOV()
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
