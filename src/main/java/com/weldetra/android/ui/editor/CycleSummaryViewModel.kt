package com.weldetra.android.ui.editor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.glow.editor.CycleSummaryMapper
import app.glow.editor.CycleSummaryObserver
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.OpkLogRepository
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.OpkLog
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Cycle chart of the period tracker: all cycles, the selected one with the one before it, and
 * the daily and OPK logs of those two cycles.
 */
class CycleSummaryViewModel(
  app: Application,
  private val dailyLogRepository: DailyLogRepository,
  private val opkLogRepository: OpkLogRepository,
  val pregnantStatusManager: PregnantStatusManager,
) : AndroidViewModel(app) {

  /** The logs of one cycle, from its first to its last day. */
  data class LogsIndCycle(val dailyLogs: List<DailyLog>, val opkLogs: List<OpkLog>)

  val userPrefs: UserPrefs = UserPrefs.getInstance(app)

  /**
   * Whether the fertile window is tracked, which the fertile part of the summary needs. Read once
   * at construction, so later preference changes do not affect this value.
   */
  val isCycleSummaryEnabled = userPrefs.isOtherPurpose

  /** All cycles up to today, the latest first, rebuilt whenever the period data changes. */
  val periodChanges: LiveData<List<CycleSummary>> =
    PeriodManager.periodData.map { CycleSummaryMapper(this, 0).apply(it) }

  /** Index into periodChanges of the cycle shown; 0 is the latest. */
  val selectedCycleIndex = MutableLiveData(0)

  /** The cycle before the selected one and the selected one; either may be null. */
  val cycleSummaries = MutableLiveData<Pair<CycleSummary?, CycleSummary?>>()

  /** The logs of the two cycles of cycleSummaries, in the same order. */
  val cycleLogs = MutableLiveData<Pair<LogsIndCycle, LogsIndCycle>>()

  val selectedDate = MutableLiveData<SimpleDate?>()

  /** True while the user has premium, which unlocks the whole chart. */
  val userPlan: LiveData<Boolean> = MutableLiveData(PremiumManager.hasPremium())

  private val allCyclesObserver = CycleSummaryObserver(this, 0)
  private val selectedIndexObserver = CycleSummaryObserver(this, 1)
  private val summariesObserver = CycleSummaryObserver(this, 2)

  init {
    // observeForever has no lifecycle owner, so the observers stay registered until onCleared
    // removes them.
    periodChanges.observeForever(allCyclesObserver)
    selectedCycleIndex.observeForever(selectedIndexObserver)
    cycleSummaries.observeForever(summariesObserver)
  }

  /** Loads the logs of both cycles off the main thread and publishes them in cycleLogs. */
  fun loadLogsForCycle(last: CycleSummary?, current: CycleSummary?) {
    viewModelScope.launch(Dispatchers.IO) {
      val logs = logsOf(last) to logsOf(current)
      Timber.d("loaded cycle logs, last: ${logs.first.dailyLogs.size}, current: ${logs.second.dailyLogs.size}")
      cycleLogs.postValue(logs)
    }
  }

  /** Loads the logs of the shown cycles again, after a log has changed. */
  fun reloadData() {
    cycleSummaries.value?.let { loadLogsForCycle(it.first, it.second) }
  }

  private fun logsOf(cycle: CycleSummary?): LogsIndCycle {
    if (cycle == null) {
      return LogsIndCycle(emptyList(), emptyList())
    }
    val userId = dailyLogRepository.userPrefs.id.toLong()
    val dailyLogs = dailyLogRepository.dailyLogDao
      .getLogs(userId, cycle.pb.toString(), cycle.ce.toString())
    val opkLogs = opkLogRepository.getOpkLogsBetween(cycle.pb, cycle.ce)
    return LogsIndCycle(dailyLogs, opkLogs)
  }

  override fun onCleared() {
    periodChanges.removeObserver(allCyclesObserver)
    selectedCycleIndex.removeObserver(selectedIndexObserver)
    cycleSummaries.removeObserver(summariesObserver)
  }
}
