package com.weldetra.android.ui.home.compose.smartcard.logcard

import android.content.Context
import android.graphics.Color
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.SexInput
import com.weldetra.android.ui.home.smart.AboutCycles
import com.weldetra.android.ui.home.smart.AboutCycles.Stage
import com.weldetra.android.ui.home.smart.AboutLogs
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SMTLSexFactory(val context: Context, val aboutCycles: AboutCycles,
                     val aboutLogs: AboutLogs, val includeNonFertile: Boolean,
                     val dailyLogDao: DailyLogDao, val userId: Long) :
    SMT.CardFactory<SMTCardData.SMTClient.SMTLog.SMTLSex>() {

  override suspend fun createClient(): SMTCardData.SMTClient.SMTLog.SMTLSex? {
    // 1: sex not logged today -> null
    // 2: fertile stage without includeNonFertile -> null
    // 3: no log for today, or no sex in it -> null
    // 4: good
    if (!aboutLogs.isLoggedToday(LogConstants.Log.SEX, context)) return null
    // In the Fertile stage the card is built only when includeNonFertile is true.
    if (aboutCycles.stage == Stage.Fertile && !includeNonFertile) return null

    val todayLog = aboutLogs.todayLog ?: return null
    val todaySex = SexInput.Intercourse.fromValue(todayLog.intercourse)
    if (todaySex != SexInput.Intercourse.YES && todaySex != SexInput.Intercourse.MULTIPLE) {
      return null
    }

    // Icon items are built only when predictions are off.
    val loggedItemsData = if (!aboutCycles.isPredictionOn) {
      iconLoggedItemsData(aboutLogs) { dailyLog: DailyLog? ->
        if (dailyLog == null) {
          0
        } else {
          val intercourse = SexInput.NewIntercourse.fromValue(dailyLog.intercourse)
          // 0 means no icon for that day.
          if (intercourse != SexInput.NewIntercourse.UNKNOWN) intercourse.iconRes else 0
        }
      }
    } else null

    val logs = withContext(Dispatchers.IO) {
      dailyLogDao.getRecentLogs(
          userId, aboutCycles.predictedCycle.pb.toString(),
          aboutCycles.predictedCycle.ce.toString()
      )
    }
    val periodBegin = aboutCycles.predictedCycle.pb
    val sexDays = logs.filter {
      SexInput.NewIntercourse.fromValue(it.intercourse) == SexInput.NewIntercourse.YES
    }.map { it.date.daysSince(periodBegin) }
    val multipleDays = logs.filter {
      SexInput.NewIntercourse.fromValue(it.intercourse) == SexInput.NewIntercourse.MULTIPLE
    }.map { it.date.daysSince(periodBegin) }
    // YES days come first, then MULTIPLE days; the list is not sorted by day. Values are day
    // offsets from period begin.
    val allSex = sexDays + multipleDays

    val fertileLoggedItemsData = if (aboutCycles.stage == Stage.Fertile) {
      createFertileLoggedData()
    } else null

    val userPrefs = LocalUserPrefs(context)
    val latestUpdateDate = userPrefs.getLogSaveDateLatestUpdate(LogConstants.Log.SEX)

    val logForStage = if (aboutCycles.stage == Stage.Fertile) {
      // In the Fertile stage fb and fe are asserted non-null; a null throws NullPointerException.
      logs.find { dailyLog ->
        val fertileBegin = aboutCycles.predictedCycle.fb!!
        val fertileEnd = aboutCycles.predictedCycle.fe!!
        dailyLog.date >= fertileBegin &&
            dailyLog.date <= fertileEnd &&
            dailyLog.date == latestUpdateDate
      }
    } else if (aboutCycles.isPredictionOn) {
      logs.find { it.date == latestUpdateDate }
    } else aboutLogs.findLogForType(LogConstants.Log.SEX, context).first

    // When no log matches the stage rule, the card shows today's log.
    val log = logForStage ?: todayLog

    return SMTCardData.SMTClient.SMTLog.SMTLSex(
        aboutLogs.startCdIdx, aboutLogs.todayCdIdx, log.date.daysSince(periodBegin),
        SexInput.Intercourse.fromValue(log.intercourse), aboutCycles.predictedCycle, allSex,
        multipleDays, loggedItemsData, fertileLoggedItemsData
    )
  }

  override fun createState(data: SMTCardData): SMT.SMTUiState<*> {
    // Any other card type throws ClassCastException.
    data as SMTCardData.SMTClient.SMTLog.SMTLSex
    return SMTLSexUiState(aboutCycles.stage == Stage.Fertile, data)
  }

  suspend fun createFertileLoggedData(): FertileLoggedItemsData {
    val cycle = aboutCycles.predictedCycle
    val loggedItems: List<LoggedItemWithFertileData> = withContext(Dispatchers.IO) {
      val begin = cycle.fbIndex
      val end = cycle.feIndex
      // Inclusive range: fbIndex 10 and feIndex 15 give 6 slots.
      val fertileItemsSize = end - begin + 1
      val logs = dailyLogDao.getLogsSince(
          userId,
          cycle.pb.addDay(begin).toString(),
          cycle.pb.addDay(end).toString()
      )
      val sexForAllPeriod: MutableList<SexInput.NewIntercourse> =
        MutableList(fertileItemsSize) {
          SexInput.NewIntercourse.UNKNOWN
        }

      logs.forEach { l ->
        val logIntercourse = SexInput.NewIntercourse.fromValue(l.intercourse)
        // Slot index is the day offset from period begin minus fbIndex; with fbIndex 10, a log on
        // pb+12 lands in slot 2. A log dated outside pb+fbIndex..pb+feIndex would throw
        // IndexOutOfBoundsException.
        val idx = l.date.daysSince(cycle.pb) - begin
        when (logIntercourse) {
          // NO_SEX is stored so it draws differently from an unlogged day; any other value leaves
          // the slot UNKNOWN.
          SexInput.NewIntercourse.NO_SEX, SexInput.NewIntercourse.YES,
          SexInput.NewIntercourse.MULTIPLE -> {
            sexForAllPeriod[idx] = logIntercourse
          }
          else -> {}
        }
      }
      sexForAllPeriod.mapIndexed { i, intercourse ->
        val (drawableRes, color) = when (intercourse) {
          SexInput.NewIntercourse.NO_SEX -> R.drawable.smt_sex_no to 0x99FFFFFF.toInt()
          SexInput.NewIntercourse.YES -> R.drawable.smt_sex_yes to Color.WHITE
          SexInput.NewIntercourse.MULTIPLE -> R.drawable.smt_sex_mutiple to Color.WHITE
          else -> R.drawable.smt_sex_unknown to 0x1AF5F5F5
        }
        LoggedItemWithFertileData(i, intercourse != SexInput.NewIntercourse.UNKNOWN,
            color, drawableRes)
      }
    }
    val ovuDayIdx = cycle.ovIndex - cycle.fbIndex
    // Negative or past the list end when today is outside the fertile window; then no slot is
    // labelled "Today".
    val todayIdx = SimpleDate.now().daysSince(cycle.pb) - cycle.fbIndex
    val logStr = loggedItems.indices.map { i ->
      when {
        // Labels count from ovulation: with ovuDayIdx 4, slot 0 is "-4" and slot 5 is "+1". The
        // order of checks means "Today" shows only before ovulation day.
        i > ovuDayIdx -> "+${i - ovuDayIdx}"
        i == ovuDayIdx -> "Ovu"
        i == todayIdx -> "Today"
        else -> (i - ovuDayIdx).toString()
      }
    }
    return FertileLoggedItemsData(loggedItems, logStr, todayIdx)
  }
}
