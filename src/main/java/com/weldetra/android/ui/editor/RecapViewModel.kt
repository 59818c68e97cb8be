/*
 * Holds the recap screen's selected date and computes summary items for it on the IO dispatcher.
 * The user's results go to calculationResult and, with a partner linked, the partner's go to
 * partnerCalculationResult. At creation it reads all daily logs off the main thread and selects
 * the newest logged date not after today, or today when none qualifies. A MediatorLiveData
 * recomputes for the current date when period data or the selected date changes; it only does so
 * while it has an active observer, because its sources are observed only then. Selecting a date
 * also posts ShowTodayButtonEvent.
 */
package com.weldetra.android.ui.editor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.weldetra.android.event.ShowTodayButtonEvent
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.insight.SummaryItemView
import com.weldetra.android.ui.insight.SummaryManager
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class RecapViewModel(
  app: Application,
  dailyLogRepository: DailyLogRepository,
  private val summaryManager: SummaryManager,
  periodManager: PeriodManager,
  val pregnantStatusManager: PregnantStatusManager,
) :
  AndroidViewModel(app) {
  val dateLiveData = MutableLiveData<SimpleDate>()
  private val dateSource = dateLiveData.distinctUntilChanged()
  val userPrefs: UserPrefs = UserPrefs.getInstance(app)
  /**
   * Read once at construction and passed to every calculation as needRefreshData.
   */
  val isTrackingEnabled = UserPrefs.getInstance(app).isOtherPurpose

  val periodDataLiveData =
    PeriodManager.periodData.map { it }
  val cycleSummaryLiveData: MediatorLiveData<CycleSummary> = MediatorLiveData()

  val calculationResult = MutableLiveData<Pair<SimpleDate, List<SummaryItemView.SummaryNewItem>>>()
  val partnerCalculationResult = MutableLiveData<Pair<SimpleDate, List<SummaryItemView.SummaryNewItem>>>()

  init {
    /**
     * Select the latest logged date up to today, once during the life time of view model.
     * */
    viewModelScope.launch {
      val date = withContext(Dispatchers.IO) {
        // get all logs
        val now = SimpleDate.now()
        val logs = dailyLogRepository.dailyLogDao
          .getAllLogs(dailyLogRepository.userPrefs.id.toLong())
        // Example: with logs on the 3rd and 9th and today the 7th, only the 3rd remains; with no
        // logged entry up to today, today is chosen.
        val latestLoggedDate = logs
          .filter { it.isLogged() && it.date <= now }
          .sortedByDescending { it.date }
          .getOrNull(0)?.date ?: now
        latestLoggedDate
      }
      updateSelectedDate(date)
    }
    cycleSummaryLiveData.addSource(periodDataLiveData) {
      // Does nothing until a date is selected, and recomputes only the user's summary, never the
      // partner's.
      dateSource.value?.let { date -> calculate(date, isTrackingEnabled) }
    }
    // A date change recomputes the user's summary and, with a partner linked, the partner's;
    // distinctUntilChanged skips re-selecting the same date.
    cycleSummaryLiveData.addSource(dateSource) { date ->
      calculate(date, isTrackingEnabled)
      if (summaryManager.partnerPrefs.hasPartner()) calculateForPartner(date, isTrackingEnabled)
    }
  }

  fun updateSelectedDate(date: SimpleDate) {
    dateLiveData.value = date
    // update today button visibility
    val train = Train.getInstance()
    train.post(ShowTodayButtonEvent())
  }

  fun calculate(selectedDate: SimpleDate, needRefreshData: Boolean) {
    viewModelScope.launch(Dispatchers.IO) {
      Timber.d("recap calculate data: $selectedDate")
      val data = summaryManager.calculateSummary(
        selectedDate, needRefreshData, false
      )
      Timber.d(
        "recap calculate date result: ${data.first}, ${data.second.size}"
      )
      // postValue is needed off the main thread; quick successive posts may collapse so that only
      // the latest is delivered.
      calculationResult.postValue(Pair(data.first, data.second))
    }
  }

  fun calculateForPartner(selectedDate: SimpleDate, needRefreshData: Boolean) {
    viewModelScope.launch(Dispatchers.IO) {
      // calculateSummary is @Synchronized on summaryManager, so this run and calculate take turns.
      val data = synchronized(summaryManager) {
        summaryManager.calculateSummary(
          selectedDate, needRefreshData, true
        )
      }

      partnerCalculationResult.postValue(Pair(data.first, data.second))
    }
  }
}
