package com.weldetra.android.model

import android.content.Context
import com.weldetra.android.job.PushJob
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.OnboardingUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.StatusHistoryRepository
import com.weldetra.android.roomdb.entity.StatusHistory
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.signup.TTCLengthPicker
import timber.log.Timber

class StatusChangeManager(context: Context, statusHistoryRepository: StatusHistoryRepository,
                                   periodManager: PeriodManager, accounts: GlowAccounts?) {
  private val historyRepository = statusHistoryRepository
  private val periodManager = periodManager
  private val userPrefs = UserPrefs.from(context)
  private val localPrefs = LocalUserPrefs(context)
  private val onboardingPrefs = OnboardingUserPrefs(context)

  /**
   * return true for status change, otherwise false
   */
  fun changeStatus(newStatusRecord: StatusHistory): Boolean {
    val newStatus = newStatusRecord.status
    // Returns early without touching history, prefs or push when the status is unchanged.
    if (userPrefs.appPurpose == newStatus) {
      // no change
      return false
    }
    val previousStatus = userPrefs.appPurpose
    // Reads the old purpose, since appPurpose is not updated until changeInUserPrefs.
    if (userPrefs.appPurpose != 2) {
      localPrefs.setShowPeriodRestartCard(false)
    }
    // only statuses 2 and 4 add a range to the status history
    if (newStatusRecord.status == 2
        || newStatusRecord.status == 4) {
      // Only history entries that start before the new record are kept; later ones are dropped
      // when the table is rewritten below.
      val historyList = historyRepository.all.filter { checkNotNull(newStatusRecord.startDate) >
          checkNotNull(it.startDate) }.map {
        // ensure the history don't overlap
        val historyEndDate = SimpleDate.parse(it.endDate)
        val newStartDate = checkNotNull(SimpleDate.parse(newStatusRecord.startDate))

        // only when the end date of history is null or not before the new start date,
        // the end date of the history is moved before the new start date.
        if (historyEndDate == null || !newStartDate.isAfter(historyEndDate)) {
          it.endDate = newStartDate.plusDays(-1).toString()
        }
        // Id 0 lets the rows be inserted again as new rows after the table is cleared.
        it.id = 0
        return@map it
      }.toMutableList()
      historyList += newStatusRecord

      // Clear must come before insertAll, because the kept rows are reinserted with fresh ids.
      historyRepository.clear()
      historyRepository.dao.insertAll(historyList.toTypedArray())
      historyRepository.pregnantStatusManager.loadRangeSet()

      localPrefs.statusHistoryChanged = true
    }

    changeInUserPrefs(previousStatus, newStatusRecord)

    periodManager.setRefreshNeeded(true)

    // if actual information is changed, trigger a push
    PushJob.scheduleNow()

    return true
  }

  private fun changeInUserPrefs(previousStatus: Int, newStatusRecord: StatusHistory) {
    val newStatus = newStatusRecord.status
    // change status
    Timber.i("change user pref app purpose")
    userPrefs.appPurpose = newStatus

    // transfer onboarding prefs to user pref
    val defaultPb0 = if (onboardingPrefs.pb0 == null) userPrefs else onboardingPrefs
    val defaultCycle = if (onboardingPrefs.cycleLength == -1) userPrefs else onboardingPrefs
    val defaultPl0 = if (onboardingPrefs.pl0 == -1) userPrefs else onboardingPrefs
    val pb0 = defaultPb0.pb0
    val cycleLength = defaultCycle.cycleLength
    val pl0 = defaultPl0.pl0
    // Leaving status 2 only turns prediction back on, so onboarding values are not copied even
    // when the new status is 0 or 3.
    if (previousStatus == 2) {
      // leaving status 2, just turn on prediction
      userPrefs.setPredictionSwitch(true)
    } else {
      when (newStatus) {
        0 -> {
          // set all related status and prefs
          userPrefs.childNumber = onboardingPrefs.childNumber
          userPrefs.ttcInSeconds = TTCLengthPicker.calculateStartTimeSeconds(onboardingPrefs)
          userPrefs.cycleLength = cycleLength
          userPrefs.pb0 = pb0
          userPrefs.pl0 = pl0
          userPrefs.setPredictionSwitch(true)
        }
        3 -> {
          userPrefs.timePlannedToConceive = onboardingPrefs.timePlannedToConceive
          userPrefs.birthControl = onboardingPrefs.birthControl
          userPrefs.cycleLength = cycleLength
          userPrefs.pb0 = pb0
          userPrefs.pl0 = pl0
          userPrefs.setPredictionSwitch(true)
        }
        2 -> {
          userPrefs.setPredictionSwitch(false)
        }
        4 -> {
          userPrefs.setPredictionSwitch(true)
        }
      }
    }
  }
}
