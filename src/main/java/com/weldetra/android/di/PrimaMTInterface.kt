/*
 * Connects the meditation feature's MTInterface to this app's data. Plan status and premium
 * navigation come from RNUserPlanManager and PremiumManager, the session id comes from
 * GlowAccounts, and daily logs come from DailyLogRepository. getTodayInfo reads meditation logs
 * synchronously and counts a streak of consecutive days that ends today. setLastPlayedTime passes
 * a log call to an Rx chain that runs when the chain is subscribed.
 */
package com.weldetra.android.di

import android.content.Context

import androidx.lifecycle.LiveData

import app.data.daily.DailyLogDeleteCall
import app.data.daily.MeditationLogAction

import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.meditation.MeditationViewModel
import com.weldetra.android.meditation.di.MTInterface
import com.weldetra.android.model.GlowAccounts
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.views.MeditationLog
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.utils.RXUtils

import rx.Observable
import rx.functions.Func0

class PrimaMTInterface(
  @JvmField val dailyLogRepository: DailyLogRepository,
  @JvmField val userPlanManager: RNUserPlanManager,
  @JvmField val accounts: GlowAccounts,
  @JvmField val context: Context
) : MTInterface {
  override val playingState: LiveData<Boolean>
    get() = userPlanManager.premiumStatus

  /**
   * The time goes to DailyLogDeleteCall, which runs only once the deferred Observable is
   * subscribed below, and MeditationLogAction receives its result.
   */
  override fun setLastPlayedTime(time: Long) {
    Observable.defer(DailyLogDeleteCall(dailyLogRepository, time) as Func0<Observable<Unit>>)
      .compose(RXUtils.applySchedulers())
      .subscribe(MeditationLogAction(context))
  }

  override fun getTodayInfo(): MeditationViewModel.MeditationTodayInfo {
    val todayLogList: List<MeditationLog> =
      dailyLogRepository.dailyLogDao.getMeditationLogs(dailyLogRepository.userId)
    val today = SimpleDate.now()
    // The last log is taken as the newest one. So an empty list, or a newest log not dated today,
    // gives 0 for both the streak and the meditation value.
    if (todayLogList.isEmpty() || todayLogList.last().date != today) {
      return MeditationViewModel.MeditationTodayInfo(0, 0)
    } else {
      // Today's log counts as day one before the loop walks back through earlier logs.
      var dayCount = 1
      // counts neighbouring log pairs that lie one day apart, walking back from today's log
      for (it in todayLogList.size - 2 downTo 0) {
        // The first pair that is not one day apart ends the streak, so dates 1, 2, 5, 6 give 2.
        if (todayLogList[it + 1].date.daysSince(todayLogList[it].date) == 1) dayCount++ else break
      }
      return MeditationViewModel.MeditationTodayInfo(
        dayCount,
        todayLogList.last().meditation
      )
    }
  }

  override fun startMeditation(from: Context, source: String) {
    PremiumManager.navigateToPremium(from, "meditation", source)
  }

  override val isMeditationActive: Boolean
    get() = userPlanManager.isPremium()

  override val sessionId: String
    get() = accounts.userToken

  /**
   * There is nothing to clear, because the class keeps no state of its own beyond its injected
   * fields.
   */
  override fun reset() {
  }

}
