package com.weldetra.android.ui.insight

import android.content.Context
import android.content.res.Resources
import android.os.Looper
import androidx.core.util.component1
import androidx.core.util.component2
import com.weldetra.android.data.LogConstants
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.OpkLogRepository
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.OpkLog
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.SexInput
import com.weldetra.android.ui.insight.SummaryItemView.SummaryNewItem
import com.weldetra.android.ui.opk.OpkConstants
import com.weldetra.android.utils.CycleSummaryUtil
import com.google.common.base.Preconditions
import kotlin.Pair
import timber.log.Timber
import androidx.core.util.Pair as AndroidPair

/**
 * This class provides daily log of a given day to the cycle summary screen.
 */
open class SummaryManager constructor(
  var context: Context,
  val dailyLogRepository: DailyLogRepository,
  val opkLogRepository: OpkLogRepository
) {
  var userPrefs: UserPrefs = UserPrefs.from(context)
  var partnerPrefs: PartnerPrefs = PartnerPrefs(context)
  private var localUserPrefs: LocalUserPrefs = LocalUserPrefs.from(context)
  private val resources = context.applicationContext.resources

  /**
   * Builds the summary items of the given day for the user or the partner.
   * Must not run on the UI thread.
   */
  @Synchronized
  fun calculateSummary(date: SimpleDate, isInPeriod: Boolean, isPartner: Boolean):
      AndroidPair<SimpleDate, List<SummaryNewItem>> {
    Timber.d("daily log calculate, date: %s, isPartner: %s", date.toString(), isPartner)
    // Throws if called on the main thread, since it reads the logs from the database.
    Preconditions.checkState(
        Looper.getMainLooper().thread != Thread.currentThread(),
        "Wrong thread! Summary calculate cannot run on ui thread"
    )

    val (dailyLog, opkLog) = fetchLogs(date, isPartner)
    // A day with neither log yields an empty list, still paired with the requested date.
    if (dailyLog == null && opkLog == null) {
      Timber.d("log is null, date: %s", date.toString())
      return AndroidPair(date, ArrayList<SummaryNewItem>())
    }

    // gets the categories
    val items = if (userPrefs.isFemale) {
      if (userPrefs.isTryingOrUnset) {
        CycleSummaryUtil.tryingCategories().toList()
      } else {
        CycleSummaryUtil.nonTryingCategories().toList()
      }
    } else {
      CycleSummaryUtil.maleCategories()
    }

    // gets items as list
    var items1 = ArrayList<SummaryNewItem>()
    val forbiddenList = CycleSummaryUtil.partnerHiddenCategories()
    for (item in items) {
      //skip forbidden categories
      if (isPartner && forbiddenList.contains(item)) {
        continue
      }
      items1.addAll(buildSummaryItems(context, dailyLog, opkLog, item, isInPeriod))
    }
    return AndroidPair(date, items1)
  }

  /**
   * Fetches the daily log and the OPK log of the given day.
   */
  fun fetchLogs(date: SimpleDate, isPartner: Boolean):
      AndroidPair<DailyLog?, OpkLog?> {
    // The daily log is looked up by the partner's or the user's id, while the OPK log is looked up
    // by date only.
    val userId = if (isPartner) partnerPrefs.id else userPrefs.id
    Timber.d("daily log fetch separately, isPartner: %s, userId: %s", isPartner, userId)

    val dailyLog = dailyLogRepository.fetchLogFromDb(date, userId.toLong())

    val opkLog = opkLogRepository.getMaxOpkLog(date)

    return AndroidPair(dailyLog, opkLog)
  }

  companion object {
    const val defaultTag = SummaryItemView.DEFAULT_FLAG

    /**
     * Builds a list of SummaryNewItem based on the cycle summary category
     */
    fun buildSummaryItems(
      context: Context,
      log: DailyLog?,
      opkLog: OpkLog?,
      category: CycleSummaryUtil.CycleSummaryCategory,
      isInPeriod: Boolean
    ): List<SummaryNewItem> {
      var items = ArrayList<SummaryNewItem>()


      // Daily log items need a log, OPK strip items need an OPK log; an item whose log is null
      // adds nothing.
      loop@ for (item in category.items) {
        if (item is CycleSummaryUtil.CycleSummaryItem && log != null) {
          if (item.shouldShow.check(log, isInPeriod)) {

            items.add(
                SummaryNewItem(
                    item.iconRes, item.name, item.description.describe(log, context),
                    item.iconText(log), defaultTag, item.isSevere(log), log.date, log, item.logType, isInPeriod
                )
            )
          }

        } else if (item is CycleSummaryUtil.CycleSummaryItemList && log != null) {
          if (item.shouldShow.check(log, isInPeriod)) {
            // When any lubricant, position, orgasm or protection detail is encoded in the
            // intercourse value, female users do not see the plain "had sex" row.
            if (item == CycleSummaryUtil.CycleSummaryItemList.SEX_HAD) {
              // female users skip this entry when sex details are logged
              val intercourse = log.intercourse
              val hasSexDetails =
                SexInput.lubricantValues.any { (it and intercourse) > 0 } ||
                    SexInput.positionIndex(intercourse) >= 0 ||
                    SexInput.orgasmIndex(intercourse) >= 0 ||
                    SexInput.protectionIndex(intercourse) >= 0

              // Reads the current preferences from the context here rather than from a
              // SummaryManager instance, because this builder is static.
              if (hasSexDetails && UserPrefs.from(context).isFemale) {
                continue@loop
              }
            }



            items.add(
                SummaryNewItem(
                    item.iconRes,
                    context.getString(item.nameRes),
                    item.description.describe(log, context),
                    item.iconText(log),
                    item.tagRes,
                    item.isSevere(log),
                    log.date,
                    log,
                    item.logType,
                    isInPeriod
                )
            )
          }


        } else if (item is CycleSummaryUtil.OPKStripSummaryItem && opkLog != null) {

          if (item.shouldShow(opkLog)) {
            items.add(
                SummaryNewItem(
                    item.iconRes, item.name, item.description(context),
                    Pair(defaultTag, ""),
                    defaultTag, false, SimpleDate.fromEpochSeconds(opkLog.time),
                    log, item.logType, isInPeriod
                )
            )
          }
        }
      }
      return items
    }

    /**
     * The short text shown under a logged item of the home daily log card: the names of the
     * summary items of that log type that the day's log holds, joined by commas. flowMode picks
     * the flow items over the spotting ones; the flow row shows no text unless
     * shouldShowFlowSummary. An ovulation test row with an OPK status adds the status's result.
     */
    fun getSummary(
      resources: Resources,
      dailyLog: DailyLog,
      log: LogConstants.Log,
      flowMode: Boolean,
      shouldShowFlowSummary: Boolean,
      opkStatus: OpkConstants.Status?
    ): String {
      if (log == LogConstants.Log.FLOW && !shouldShowFlowSummary) {
        return ""
      }
      val names = CycleSummaryUtil.CycleSummaryItemList.values()
          .filter { it.logType == log && it.matches(dailyLog, flowMode) }
          .map { resources.getString(it.nameRes) }
          .distinct()
          .toMutableList()
      if (log == LogConstants.Log.OVULATION_TEST && opkStatus != null) {
        names.add(resources.getString(opkStatus.result.descriptionRes))
      }
      return names.joinToString(", ")
    }
  }

}
