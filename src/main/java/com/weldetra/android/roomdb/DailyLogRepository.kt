/*
 * Reads and saves one user's daily logs through a Room DAO, with an LRU cache keyed by date and
 * user id in front of it. Reads go to the cache first, and the cache loads missing entries from
 * the DAO by itself. Saving does more than write. It compares the saved log with the value the
 * upsert returns, then records analytics events, unread insight cards, popup hints, chart red dots
 * and counters in preferences. At the end it evicts the cached entry so the next read reloads the
 * log. When the prefs say the user is not primary and a partner name is set, chart reads use the
 * partner's id or temperatures.
 */
package com.weldetra.android.roomdb

import android.content.Context
import android.util.LruCache
import com.weldetra.android.data.LogConstants
import com.weldetra.android.data.isChanged
import com.weldetra.android.data.isChartLog
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.popup.PopupManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.Period
import com.weldetra.android.triggerpref.reviewcard.ReviewCardTriggerPref
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.dailylog.Intensity
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import com.weldetra.android.ui.home.DFPAdsManager
import com.weldetra.android.ui.insightv2.card.BaseCard.CardType
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.weldetra.log.Blaster
import com.google.common.base.Objects
import events.ChartEvents
import timber.log.Timber

class DailyLogRepository(
  val context: Context,
  val dailyLogDao: DailyLogDao,
  val periodManager: PeriodManager,
  val pregnantStatusManager: PregnantStatusManager,
  val dfpAdsManager: DFPAdsManager
) {

  val userPrefs: UserPrefs = UserPrefs.from(context)
  val partnerPrefs: PartnerPrefs = PartnerPrefs(context)

  val dailyLogCache: DailyLogLruCache = DailyLogLruCache()

  /**
   * LruCache.get calls create() on a miss, so this reads through to the DAO and caches any log it
   * finds.
   */
  fun getCachedLog(simpleDate: SimpleDate): DailyLog? {
    val key = DailyLogCacheKey(simpleDate, userId)
    return dailyLogCache[key]
  }

  fun fetchLogFromDb(date: SimpleDate, userId: Long): DailyLog? {
    val dateStr = date.toString()
    val logs = dailyLogDao.getLogsByDate(dateStr, userId)
    Timber.d("daily log fetch, date: %s, userId: %s, log: %s", date.toString(), userId.toString(), logs.toString())
    return if (logs.isNotEmpty()) logs[0] else null
  }

  /**
   * On a miss the cache's create() has already queried the DAO, so the direct query below runs
   * only after that lookup found nothing.
   */
  fun getLogFromCacheOrDb(date: SimpleDate, userId: Long): DailyLog? {
    val key = DailyLogCacheKey(date, userId)
    val dailyLog = dailyLogCache[key]
    if (dailyLog != null) return dailyLog

    val logs = dailyLogDao.getLogsByDate(date.toString(), userId)
    return if (logs.isNotEmpty()) logs[0] else null
  }

  fun getLogsInRange(startDate: SimpleDate, endDate: SimpleDate): List<DailyLog> =
    getLogsInRangeForUser(startDate, endDate, userId)

  /**
   * Both ends are included. For 1 Jan to 3 Jan, daysSince is 2, so i takes 0, 1 and 2. Days with
   * no log are skipped, so the result can be shorter than the day count. If the count is negative,
   * the loop runs zero times.
   */
  fun getLogsInRangeForUser(startDate: SimpleDate, endDate: SimpleDate, userId: Long): List<DailyLog> {
    val list = mutableListOf<DailyLog>()
    for (i in 0..endDate.daysSince(startDate)) {
      // Day i of the range: startDate plus i days.
      val date = startDate.plusDays(i)
      val cache = dailyLogCache[DailyLogCacheKey(date, userId)]
      if (cache != null) {
        list.add(cache)
      } else {
        getLogFromCacheOrDb(date, userId)?.let { list.add(it) }
      }
    }
    return list
  }

  fun getLogsWithTemperature(startDate: SimpleDate, endDate: SimpleDate): List<DailyLog> {
    val logs = getLogsInRange(startDate, endDate).toMutableList()
    // A primary user, or one without a partner name, gets their own logs unchanged.
    if (userPrefs.isPrimary || !partnerPrefs.hasPartnerName()) return logs

    // Own temperatures are cleared so that only the partner's values show.
    logs.forEach { it.temperature = 0f }
    val pLogs = dailyLogDao.getRecentLogs(partnerUserId, startDate.toString(), endDate.toString())
    pLogs.forEach { pLog ->
      var exist = false
      for (log in logs) {
        if (log.date == pLog.date) {
          log.temperature = pLog.temperature
          exist = true
          break
        }
      }
      // A partner day with no own log is appended at the end as an empty log under the partner's
      // id. The list is not re-sorted.
      if (!exist) {
        val log = DailyLog.createEmptyLog(pLog.date, pLog.userId)
        log.temperature = pLog.temperature
        logs.add(log)
      }
    }
    return logs
  }

  fun createEmptyLog(simpleDate: SimpleDate): DailyLog =
    DailyLog.createEmptyLog(simpleDate, userId)

  /**
   * Any log created here is upserted but not cached. The next getCachedLog loads it from the DAO
   * through create().
   */
  fun getOrCreateLog(simpleDate: SimpleDate): DailyLog {
    var log = getCachedLog(simpleDate)
    if (log == null) {
      log = createEmptyLog(simpleDate)
      dailyLogDao.upsert(log)
    }
    return log
  }

  fun saveDailyLog(dailyLog: DailyLog) = saveDailyLogWithSource(dailyLog, "", "")

  fun saveDailyLogWithSource(
    dailyLog: DailyLog,
    loggingPageSource: String,
    pageSource: String
  ) {
    // The value upsert returns is used as the earlier version of this log. Every comparison below
    // (isChanged, changeDetector, the old trackers) is made against it, and null means there was
    // no earlier version.
    val currentCycle = dailyLogDao.upsert(dailyLog)
    val today = SimpleDate.now()
    val localUserPrefs = LocalUserPrefs(context)
    val userPrefs = UserPrefs.from(context)
    val isOtherPurpose = userPrefs.isOtherPurpose
    // False while period data has not loaded.
    val isPeriodDay =
      periodManager.periodData.value?.isPeriodDay(dailyLog.date) ?: false

    val cs = periodManager.periodData.value?.let { periodData ->
      CycleSummary.buildSummaries(
        pregnantStatusManager,
        periodData,
        userPrefs.isPredictionOn,
        isOtherPurpose
      )
    }
    // The pb of the first summary. It stays null when period data or summaries are missing, and
    // then the whole card and popup block is skipped.
    val latestCycleBeginDate = cs?.getOrNull(0)?.pb

    // Each changed log type gets one analytics event and two prefs entries: the date of the log
    // and the date the change was made.
    val dailyLogUpdateList = LogConstants.Log.values().filter { it.isChanged(currentCycle, dailyLog) }
    dailyLogUpdateList.forEach {
      Blaster.logEvent(
        "client_daily_data_updated",
        mapOf(
          "date" to dailyLog.date.toString(),
          "data_key" to it.logType.replace(" ", "_"),
          "data_value" to "${dailyLog.getEntryValue(it.fieldName)}",
          "page_source" to loggingPageSource
        )
      )
      localUserPrefs.putString(
        "log_save_date_latest_update_${it.logType}",
        dailyLog.date.toString()
      )
      localUserPrefs.putString("log_modify_last_date_${it.logType}", today.toString())
    }

    val clearDotUpdateList = dailyLogUpdateList.filter { it.isChartLog(dailyLog) }
    // The red dot is not posted when the save comes from the cycle chart itself.
    if (clearDotUpdateList.isNotEmpty() && pageSource.contains("cycle_chart").not()) {
      ChartEvents.postChartRedDotEvent(1, true, Train.getInstance())
    }

    // Cards and popups only react to logs dated on or after the start of the latest cycle.
    if (latestCycleBeginDate != null && !dailyLog.date.isBefore(latestCycleBeginDate)) {

      val cardList: MutableList<CardType> = mutableListOf()
      CardType.values().forEach { type ->
        if (!pageSource.contains("insight") && type.changeDetector.invoke(currentCycle, dailyLog, isPeriodDay)) {
          localUserPrefs.markCardUnread(type)
          cardList.add(type)
        }
        // record new symptom and emotion list
        when (type) {
          CardType.SYMPTOMS -> {
            val oldTracker = currentCycle?.let { SymptomTracker(it.physicalSymptom) }
            val newTracker = SymptomTracker(dailyLog.physicalSymptom)
            val oldList = oldTracker?.symptoms ?: listOf()
            var newList: List<Symptom> = newTracker.symptoms
            // With an earlier log, only symptoms that are new or whose intensity changed are kept.
            // Without one, every current symptom counts as new.
            if (oldTracker != null) {
              newList = newList.filter {
                if (!oldList.contains(it)) {
                  return@filter true
                } else {
                  return@filter oldTracker.getIntensity(it) != newTracker.getIntensity(it)
                }
              }
            }
            if (newList.isNotEmpty()) {
              localUserPrefs.markCardUnread(CardType.SYMPTOMS)
              newList.forEach { symptom ->
                val unreadSymptoms = localUserPrefs.getStringSet2(
                  "insight_v2_symptom_unread",
                  HashSet<String>()
                )
                unreadSymptoms.add(symptom.getName())
                localUserPrefs.putStringSet(
                  "insight_v2_symptom_unread",
                  unreadSymptoms
                )

                // update latest date
                val newDate = dailyLog.date
                val latestDate = SimpleDate.parse(
                  localUserPrefs.getString2("symptom_latest_date_${symptom.name}", "")
                )
                // The stored latest date only moves forward. It is replaced when parsing gives
                // null or when it is older than this log's date.
                if (latestDate == null || latestDate.isBefore(newDate)) {
                  localUserPrefs.putString(
                    "symptom_latest_date_${symptom.name}",
                    newDate.toString()
                  )
                }
              }
            }
            if (newList.isNotEmpty()) {
              cardList.add(type)
            }
          }
          // record new symptom and emotion list
          CardType.MOODS -> {
            val oldTracker = currentCycle?.let { EmotionTracker(it.emotionalSymptom) }
            val newTracker = EmotionTracker(dailyLog.emotionalSymptom)
            val oldList = oldTracker?.selectedEmotions ?: listOf()
            var newList: List<Emotion> = newTracker.selectedEmotions
            // Same filter as for symptoms: keep a mood when it is new or its intensity changed.
            if (oldTracker != null) {
              newList = newList.filter {
                if (!oldList.contains(it)) {
                  return@filter true
                } else {
                  return@filter oldTracker.getIntensity(it) != newTracker.getIntensity(it)
                }
              }
            }
            if (newList.isNotEmpty()) {
              // Any new mood marks the card unread, but only MODERATE moods go into the unread set
              // and the latest-date keys.
              localUserPrefs.markCardUnread(CardType.MOODS)
              newList.forEach { mood ->
                if (newTracker.getIntensity(mood) == Intensity.MODERATE) {
                  val unreadMood = localUserPrefs.getStringSet2(
                    "insight_v2_mood_unread",
                    HashSet<String>()
                  )
                  unreadMood.add(mood.getName())
                  localUserPrefs.putStringSet(
                    "insight_v2_mood_unread",
                    unreadMood
                  )

                  // update latest date
                  val newDate = dailyLog.date
                  val latestDate = SimpleDate.parse(
                    localUserPrefs.getString2("mood_latest_date_${mood.name}", "")
                  )
                  if (latestDate == null || latestDate.isBefore(newDate)) {
                    localUserPrefs.putString(
                      "mood_latest_date_${mood.name}",
                      newDate.toString()
                    )
                  }
                }
              }
            }
            if (newList.isNotEmpty()) {
              cardList.add(type)
            }
          }
          else -> {}
        }

      }
      // Popup hints are written only for these page sources.
      if (pageSource.contains("home")
        || pageSource.contains("chart")
        || pageSource.contains("recap")
        || pageSource.contains("calendar")
        || "bottom_sheet_log".equals(pageSource)
      ) {
        localUserPrefs.putString("popup_page_source", pageSource)
        val today = SimpleDate.now()
        // Card ordinals are joined with commas. Ordinals 2 and 5 give "2,5", and an empty list
        // gives "".
        if (dailyLog.date == today && !pageSource.contains("chart")) {
          val sBuilder = StringBuilder()
          cardList.forEach { cardType ->
            sBuilder.append(cardType.ordinal).append(",")
          }
          // drop the trailing separator
          if (cardList.isNotEmpty()) sBuilder.setLength(sBuilder.length - 1)
          localUserPrefs.putString("popup_insight_v2_page", sBuilder.toString())
        }
        // record fertile logs
        localUserPrefs.putBoolean("popup_bbt_page", LogConstants.Log.BBT in clearDotUpdateList)
        // Only ever set to 1 here, never cleared.
        if (LogConstants.Log.OVULATION_TEST in clearDotUpdateList) {
          localUserPrefs.putInt("popup_opk_page", 1)
        }
        // record chart updates
        if (pageSource.contains("home") && clearDotUpdateList.isNotEmpty()) {
          localUserPrefs.putString("popup_chart_page", dailyLog.date?.toString() ?: "")
        }
      }
    }

    PopupManager.popupEnabled = true
    if (dfpAdsManager.shouldLoad()) {
      dfpAdsManager.loading.set(true)
    }

    // Raises the saved-log count by one on each save.
    ReviewCardTriggerPref.from(context).also {
      val count = it.saveLogCount
      it.putInt("key.save.log", count + 1)
    }

    //remove this log from cache to get the fresh one next time
    val key = DailyLogCacheKey(dailyLog.date, dailyLog.userId)
    // A key with the same date and userId matches the cached entry, because DailyLogCacheKey
    // compares by value.
    dailyLogCache.remove(key)
    Timber.d("save daily log data and remove cache")
  }

  /**
   * Logs of a chart range given as day numbers counted from SimpleDate.referenceDate (as
   * CycleBrief.startDay is), both ends included, with the temperatures of the user the chart
   * shows. A missing end gives an empty list.
   */
  fun getDailyLogs(context: Context, startDay: Int?, endDay: Int?): List<DailyLog> {
    // SimpleDate.referenceDate plus 0 days is the reference date itself, and both ends are
    // included.
    if (startDay == null || endDay == null) return emptyList()
    return getLogsWithTemperature(
      SimpleDate.referenceDate.plusDays(startDay),
      SimpleDate.referenceDate.plusDays(endDay)
    )
  }

  fun getLogsInRangeForActiveUser(
    startDate: SimpleDate,
    endDate: SimpleDate
  ): List<DailyLog> {
    // The partner's logs are read when the user is not primary and a partner name is set.
    val activeUserId = if (userPrefs.isPrimary || !partnerPrefs.hasPartnerName())
      userId else partnerUserId
    return getLogsInRangeForUser(startDate, endDate, activeUserId)
  }

  val partnerUserId: Long
    get() = partnerPrefs.id.let { if (it.isEmpty()) 0 else it.toLong() }

  val userId: Long
    get() = userPrefs.id.let { if (it.isEmpty()) 0 else it.toLong() }

  /**
   * Every day of the user's with a period flow logged, oldest first.
   */
  val cycleFlowsDuringPeriod: List<DailyLog>
    get() = dailyLogDao.getLogsFrom(userId, "0000/01/01", "9999/12/31")

  /**
   * Every log of the active user first has period reset to 0. Each period's pb day is then set to
   * 1 and its pe day to 3, creating empty logs for days with no row. When pb equals pe, that day
   * ends as 3.
   */
  fun applyPeriodsToLogs(periods: List<Period>): List<DailyLog> {
    val activeUserId = if (userPrefs.isPrimary || !partnerPrefs.hasPartnerName())
      userPrefs.id else partnerPrefs.id
    // The cast throws ClassCastException if the DAO returns a list that is not an ArrayList.
    val logs = dailyLogDao.getUserLogs(activeUserId.toLong()) as ArrayList<DailyLog>
    val dateLogMap = mutableMapOf<String, DailyLog>()
    logs.forEach {
      it.period = 0
      dateLogMap[it.date.toString()] = it
    }

    periods.forEach { period ->
      val startLog = dateLogMap[period.pb]
      val endLog = dateLogMap[period.pe]
      if (startLog != null) {
        startLog.period = 1
      } else {
        // pb must parse; !! throws if it does not. An empty pe means the period has no end day,
        // and no log is made for it.
        val date = SimpleDate.parse(period.pb)!!
        // Created logs take userPrefs.id, even when the logs were read with the partner id.
        val log = DailyLog.createEmptyLog(date, userPrefs.id.toLong())
        log.period = 1
        logs.add(log)
      }
      if (endLog != null) {
        endLog.period = 3
      } else if (period.pe != EMPTY_STRING) {
        val date = SimpleDate.parse(period.pe)!!
        val log = DailyLog.createEmptyLog(date, userPrefs.id.toLong())
        log.period = 3
        logs.add(log)
      }
    }
    // log2 is compared before log1, so the result is newest first.
    logs.sortWith(Comparator { log1, log2 -> compareValues(log2.date, log1.date) })
    //sort by date
    return logs
  }

  /**
   * The default sizeOf is 1 per entry, so at most 999 logs are kept. A null from create() is
   * returned but not cached.
   */
  inner class DailyLogLruCache : LruCache<DailyLogCacheKey, DailyLog>(999) {
    public override fun create(key: DailyLogCacheKey): DailyLog? {
      Timber.d("daily log cache create")
      return fetchLogFromDb(key.date, key.userId)
    }
  }

  /**
   * Value equality is what lets a freshly built key find an entry cached under another key
   * instance.
   */
  class DailyLogCacheKey(val date: SimpleDate, val userId: Long) {
    override fun equals(o: Any?): Boolean {
      if (this === o) return true
      if (o !is DailyLogCacheKey) return false
      return date == o.date && userId == o.userId
    }

    override fun hashCode(): Int = Objects.hashCode(date, userId)
  }

  companion object {
    const val EMPTY_STRING: String = ""
  }
}
