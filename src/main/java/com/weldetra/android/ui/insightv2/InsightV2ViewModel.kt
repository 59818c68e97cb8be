/*
 * Builds the data behind the insight page's sex, flow, cm, stress, symptom and mood cards and
 * posts each to its own LiveData. Period data is mapped into cycle summaries in periodLiveData.
 * cycleAndDbLiveData takes that as a source and calls loadCycleData, which reads daily logs on the
 * IO dispatcher for the current cycle, up to six older cycles and the last six calendar months,
 * then posts a CycleAndDB. loadData, the onEvent handlers and reloadData all rebuild cards from
 * that cached bundle, or show sample cards from the companion object when there are no cycles. The
 * selected symptom and emotion are shared state: the card loaders write them and the health tip
 * lookup reads them.
 */
package com.weldetra.android.ui.insightv2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.weldetra.android.binding.BindingAdapter
import com.weldetra.android.event.MoodSelectEvent
import com.weldetra.android.event.PeriodCalendarUpdateEvent
import com.weldetra.android.event.SymptomSelectEvent
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.roomdb.dao.InsightDao
import com.weldetra.android.roomdb.dao.InsightGlowDataDao
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.Insight
import com.weldetra.android.roomdb.entity.InsightGlowData
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.dailylog.Intensity
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import com.weldetra.android.ui.insightv2.card.BaseCard.CardType
import com.weldetra.android.ui.insightv2.card.BaseCard.HealthTipData
import com.weldetra.android.ui.insightv2.card.CMCard
import com.weldetra.android.ui.insightv2.card.FlowCard
import com.weldetra.android.ui.insightv2.card.MoodCard
import com.weldetra.android.ui.insightv2.card.SexCard
import com.weldetra.android.ui.insightv2.card.StressCard
import com.weldetra.android.ui.insightv2.card.StressCard.TimeDate
import com.weldetra.android.ui.insightv2.card.SymptomCard
import com.weldetra.android.ui.insightv2.card.SymptomCard.SymptomPercentageData
import com.weldetra.android.ui.insightv2.chart.CMCircle
import com.weldetra.android.ui.insightv2.chart.CMPeacock
import com.weldetra.android.ui.insightv2.chart.QuarterCycleRing.QuarterCycleDay
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.weldetra.android.ui.widget.calendarview.CalendarUtils
import com.weldetra.android.utils.CycleSummaryUtil
import com.weldetra.log.Blaster
import com.google.gson.Gson
import app.insight.InsightComparator
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * Registers itself with the Train event bus for its whole lifetime, so the onEvent overloads below
 * receive mood, symptom and calendar events until onCleared.
 */
class InsightV2ViewModel(
  app: Application,
  periodManager: PeriodManager,
  val pregnantStatus: PregnantStatusManager,
  private val insightDao: InsightDao,
  val dailyLogDao: DailyLogDao,
  val insightGlowDataDao: InsightGlowDataDao,
  rnUserPlanManager: RNUserPlanManager
) : AndroidViewModel(app) {
  val userPrefs = UserPrefs.getInstance(app)
  /**
   * Stores the insight read marker and the health tip unread count read by loadHealthTipData, and
   * the sort order used when no symptom or mood is chosen.
   */
  private val localUserPrefs = LocalUserPrefs(app)

  /**
   * currentCycle is cycles[0] and last6Cycles are the next summaries, up to six, each paired by
   * index with a log list. last6MonthLogs holds one list per entry of stressTimeDates, in the same
   * order, oldest month first.
   */
  data class CycleAndDB(
    val currentCycle: CycleSummary,
    val currentCycleLogs: List<DailyLog>,
    val last6Cycles: List<CycleSummary>,
    val last6CyclesLogs: List<List<DailyLog>>,
    val last6MonthLogs: List<List<DailyLog>>
  )

  /**
   * Fixed when the ViewModel is built, so every cycle day offset and each "is today" check in this
   * class uses that day even if the page stays open past midnight.
   */
  val today = SimpleDate.now()
  /**
   * Holds the whole years from the stored birthday, or its default, to today. It is only passed as
   * the last argument of the glow data queries in the symptom and mood loaders.
   */
  val currentCycleDay = today.yearsSince(SimpleDate.parse(userPrefs.birthdayOrDefault))
  val isTryingToConceive = userPrefs.isTryingOrUnset

  val trackingMode = if (isTryingToConceive) "ttc" else "non_ttc"
  /**
   * Read once from isOtherPurpose at construction. Unlike the isPremium parameters of loadData and
   * the card loaders, this property is what CycleSummary.create and countQuarterCycleDays branch
   * on.
   */
  val isPremium = UserPrefs.getInstance(app).isOtherPurpose
  var pageSource: String = ""
  /**
   * Only loadCycleData writes this, setting it to false when the cycle list is empty; nothing
   * shown sets it back to true.
   */
  var hasCycles = true

  val loadingProgress = MutableLiveData(0F)
  // true while the page is the glow chart's bottom sheet, which is closed rather than left
  val isInChart = MutableLiveData(false)
  private val isLoading = MutableLiveData(false)

  private var count: Int = 0

  // how many times the cards were loaded; picks the stress card's meditation background
  var refreshCount = 0

  /**
   * The cast holds because LiveData.map returns a MediatorLiveData; cycleAndDbLiveData adds
   * this as a source, so every period update reloads the cycle data.
   */
  val periodLiveData: MediatorLiveData<List<CycleSummary>> =
    PeriodManager.periodData.map {
      // Runs on each period update while periodLiveData has an active observer. With
      // cycleAndDbLiveData as its only shown consumer, that means only while the cycle bundle is
      // observed.
      CycleSummary.create(pregnantStatus, it, isPremium, userPrefs.isPredictionOn)
    } as MediatorLiveData<List<CycleSummary>>

  /**
   * Receives null when there are no cycles, so observers must handle a null bundle.
   */
  val cycleAndDbLiveData = MediatorLiveData<CycleAndDB>()

  /**
   * The cast requires premiumStatus to be a MutableLiveData at runtime, or construction fails with
   * ClassCastException. Its value, false when unset, is the premium flag the selection events use.
   */
  val premiumLiveData = rnUserPlanManager.premiumStatus as MutableLiveData<Boolean>

  /**
   * These defaults stay in place until a card loader or a selection event replaces them.
   * loadHealthTipData builds the SYMPTOMS and MOODS tags from these fields.
   */
  var selectedSymptom = Symptom.ACNE
  var selectedEmotion = Emotion.ANGRY

  /**
   * Keyed by card type. A null value means no insight was found for that type. loadHealthTipData
   * updates only the keys it is given, and every other entry stays.
   */
  val healthTipLiveData =
    MutableLiveData<MutableMap<CardType, HealthTipData?>>()

  val sexCardLiveData = MutableLiveData<SexCard.SexCardData>()

  val flowCardLiveData = MutableLiveData<FlowCard.FlowCardData>()

  val cmCardLiveData = MutableLiveData<CMCard.CMCardData>()

  val symptomCardLiveData = MutableLiveData<SymptomCard.SymptomCardData>()

  val moodCardLiveData = MutableLiveData<MoodCard.MoodCardData>()

  val stressCardLiveData = MutableLiveData<StressCard.StressCardData>()

  // month ranges for the stress card, oldest first
  val stressTimeDates = mutableListOf<TimeDate>()

  /**
   * addSource only forwards periodLiveData while cycleAndDbLiveData is active. So loadCycleData
   * runs for each period emission only while the bundle has an observer.
   */
  init {
    Train.getInstance().register(this)
    cycleAndDbLiveData.addSource(periodLiveData) {
      loadCycleData(it)
    }
  }

  // flow card
  fun flowLevelsForCycle(cycleSummary: CycleSummary, logs: List<DailyLog>) =
    logs.filter { it.date in cycleSummary.pb..cycleSummary.pe }
      .mapNotNull { log ->
        FlowCard.FlowLevel.fromDailyLog(log)?.let {
          // daysSince(pb) gives a zero-based offset, so a log on the period begin day becomes (0,
          // level) and one two days later becomes (2, level). Logs with no flow level are dropped
          // by mapNotNull.
          Pair(log.date.daysSince(cycleSummary.pb), it)
        }
      }

  /**
   * Counts logs per cycle phase over all cycles and returns every phase tied for the highest
   * count, together with that count. cycleLogs must have at least as many entries as
   * cyclesSummaries. Example: PERIOD 4, FERTILE 4, LPA 2 gives ([PERIOD, FERTILE], 4), in map
   * insertion order. No cycles gives ([], 0).
   */
  fun countQuarterCycleDays(
    cyclesSummaries: List<CycleSummary>,
    cycleLogs: List<List<DailyLog>>
  ): Pair<List<QuarterCycleDay>, Int> {
    val result: MutableMap<QuarterCycleDay, Int> = mutableMapOf()
    cyclesSummaries.forEachIndexed { idx, cycle ->
      if (!isPremium) {
        val periodCount = cycleLogs[idx].count {
          it.date in cycle.pb..cycle.pe
        }
        // The non-premium branch splits each cycle's logs only into inside and outside pb..pe.
        result[QuarterCycleDay.PERIOD] = (result[QuarterCycleDay.PERIOD] ?: 0) + periodCount

        val noPeriodCount = cycleLogs[idx].count {
          it.date !in cycle.pb..cycle.pe
        }
        result[QuarterCycleDay.NO_PERIOD] = (result[QuarterCycleDay.NO_PERIOD] ?: 0) + noPeriodCount
      } else {
        // The premium branch needs fb and fe to be non-null, or the !! operators throw. It splits
        // the cycle into period, pe+1..fb-1, fb..fe and fe+1..ce.
        val periodCount = cycleLogs[idx].count {
          it.date in cycle.pb..cycle.pe
        }
        result[QuarterCycleDay.PERIOD] = (result[QuarterCycleDay.PERIOD] ?: 0) + periodCount

        val fpbCount = cycleLogs[idx].count {
          // When the fertile window starts the day after the period ends, this range is empty and
          // adds 0.
          it.date in cycle.pe.plusDays(1)..cycle.fb!!.plusDays(-1)
        }
        result[QuarterCycleDay.FPB] = (result[QuarterCycleDay.FPB] ?: 0) + fpbCount

        val fertileCount = cycleLogs[idx].count {
          it.date in cycle.fb!!..cycle.fe!!
        }
        result[QuarterCycleDay.FERTILE] = (result[QuarterCycleDay.FERTILE] ?: 0) + fertileCount

        val lpaCount = cycleLogs[idx].count {
          it.date in cycle.fe!!.plusDays(1)..cycle.ce
        }
        result[QuarterCycleDay.LPA] = (result[QuarterCycleDay.LPA] ?: 0) + lpaCount
      }
    }

    // Zero-count phases are still stored as keys, so when every count is 0 all those phases are
    // returned, with 0 as the count.
    val maxValue = result.values.maxOrNull() ?: 0
    val maxQuarterCycles = mutableListOf<QuarterCycleDay>()
    for (key in result.keys) {
      if (result[key] == maxValue) {
        maxQuarterCycles.add(key)
      }
    }
    return Pair(maxQuarterCycles, maxValue)
  }

  /**
   * Returns the longest run of consecutive days and the length of the run ending today, or 0.
   * Dates are taken in list order. A gap of 0 days or a negative gap neither extends nor resets
   * the run. Example: days 1,2,3,5,6 with 6 as today gives (3, 2). An empty list gives (0, 0).
   */
  fun cycleStreakStats(logs: List<DailyLog>): Pair<Int, Int> {
    val dates = logs.map { it.date }
    val first = dates.getOrNull(0) ?: return Pair(0, 0)
    var streak = 1
    var maxStreak = 1
    var streakLastDay = 0
    var lastDate = first
    // maxStreak, streakLastDay
    for (date in dates) {
      // On the first pass the date is compared with itself (gap 0), so the starting streak of 1 is
      // left unchanged.
      if (date.daysSince(lastDate) == 1) {
        streak++
      }
      if (date.daysSince(lastDate) > 1) {
        if (maxStreak < streak) maxStreak = streak
        streak = 1
      }
      lastDate = date
    }
    if (maxStreak < streak) maxStreak = streak

    // The final run only counts toward the second value when the last date in the list equals
    // today.
    streakLastDay = if (dates.last() == today) streak else 0

    return Pair(maxStreak, streakLastDay)
  }

  val userId: Long
    get() {
      val id = userPrefs.id
      // An empty stored id becomes 0. A non-numeric id makes toLong throw NumberFormatException.
      return if (id.isEmpty()) 0 else id.toLong()
    }

  /**
   * Queries run on the IO dispatcher under a lock on cycleAndDbLiveData, so overlapping calls from
   * period updates and the reloadData timer do their queries one at a time. postValue delivers the
   * result on the main thread, and when posts follow each other closely only the latest may reach
   * observers.
   */
  fun loadCycleData(cycles: List<CycleSummary>) {
    viewModelScope.launch(Dispatchers.IO) {
      synchronized(cycleAndDbLiveData) {
        if (cycles.isEmpty()) {
          hasCycles = false
          cycleAndDbLiveData.postValue(null)
        } else {
          val currentCycleSummary = cycles[0]
          // pb and ce are passed as strings to bound the current cycle's log query.
          val currentCycleLogs = dailyLogDao.getRecentLogs(
            userId,
            currentCycleSummary.pb.toString(),
            currentCycleSummary.ce.toString()
          )

          // The end index is capped at 7, so subList(1, end) yields at most six older cycles. With
          // one cycle, subList(1, 1) is empty. With four, it takes indices 1 to 3.
          val last6CyclesEnd = if (7 > cycles.size) cycles.size else 7
          val last6CyclesSummaries = cycles.subList(1, last6CyclesEnd)
          val last6CyclesLogs = last6CyclesSummaries.map {
            dailyLogDao.getRecentLogs(
              userId,
              it.pb.toString(),
              it.ce.toString()
            )
          }

          val calendar = CalendarUtils.currentCalendar()
          val currentYear = CalendarUtils.getYear(calendar)
          val currentMonth = CalendarUtils.getMonth(calendar)
          // Builds six month ranges from offsets 5 down to 0 against the current year and month,
          // oldest first. loadEmptyCards builds the same sequence for the sample stress card.
          val stressCardTimeDates = listOf(
            TimeDate(BindingAdapter.decrementIfNotAfter(currentYear, currentMonth, 5),
              BindingAdapter.cyclicDifference(currentMonth, 5)),
            TimeDate(BindingAdapter.decrementIfNotAfter(currentYear, currentMonth, 4),
              BindingAdapter.cyclicDifference(currentMonth, 4)),
            TimeDate(BindingAdapter.decrementIfNotAfter(currentYear, currentMonth, 3),
              BindingAdapter.cyclicDifference(currentMonth, 3)),
            TimeDate(BindingAdapter.decrementIfNotAfter(currentYear, currentMonth, 2),
              BindingAdapter.cyclicDifference(currentMonth, 2)),
            TimeDate(BindingAdapter.decrementIfNotAfter(currentYear, currentMonth, 1),
              BindingAdapter.cyclicDifference(currentMonth, 1)),
            TimeDate(BindingAdapter.decrementIfNotAfter(currentYear, currentMonth, 0),
              BindingAdapter.cyclicDifference(currentMonth, 0)),
          )
          // The public list is refilled in place inside the lock, so its order keeps matching the
          // per-month log lists in the bundle.
          stressTimeDates.clear()
          stressTimeDates.addAll(stressCardTimeDates)
          // Makes one log query per month range, from firstDay to lastDay.
          val stressCardDays = stressTimeDates.map {
            dailyLogDao.getRecentLogs(
              userId,
              it.firstDay.toString(),
              it.lastDay.toString()
            )
          }

          val cycleAndDB = CycleAndDB(
            currentCycleSummary,
            currentCycleLogs,
            last6CyclesSummaries,
            last6CyclesLogs,
            stressCardDays
          )
          cycleAndDbLiveData.postValue(cycleAndDB)
        }
      }
    }
  }

  fun loadData(cycleAndDB: CycleAndDB, isPremium: Boolean) {
    viewModelScope.launch(Dispatchers.IO) {
      // the sex, flow, cm and stress cards; non-premium users get the sample data. It loads the
      // symptom and mood cards for the most recent ones, so the user's picks are reloaded after it.
      val symptom = selectedSymptom
      val emotion = selectedEmotion
      // LoadDataBlock gets this ViewModel and is run before the symptom and mood loads in the same
      // coroutine. The values captured above come from non-null fields, so the null fallbacks in
      // the card loaders are not used from here.
      LoadDataBlock(cycleAndDB, this@InsightV2ViewModel, isPremium).run()
      loadSymptomCard(
        cycleAndDB.currentCycle,
        cycleAndDB.currentCycleLogs,
        cycleAndDB.last6Cycles,
        cycleAndDB.last6CyclesLogs,
        isPremium,
        symptom
      )
      loadMoodCard(
        cycleAndDB.currentCycle,
        cycleAndDB.currentCycleLogs,
        cycleAndDB.last6Cycles,
        cycleAndDB.last6CyclesLogs,
        isPremium,
        emotion
      )
    }
  }

  /**
   * For each card type, finds the newest insight and an unread count, then posts the merged map.
   * HEALTH_TIPS reads its unread count from local prefs. The other types add up countByKey over
   * their tags since the read marker, up to the start of today.
   */
  private fun loadHealthTipData(cardTypes: List<CardType>) {
    viewModelScope.launch(Dispatchers.IO) {
      Timber.d("health tip data map old value: ${healthTipLiveData.value}")
      // Starts from the current map, when one exists, so entries for card types not in this call
      // are kept.
      val healthTipDataMap = healthTipLiveData.value ?: mutableMapOf()
      // Long.MIN_VALUE is used when the read marker was never written.
      val lastSeenInsightMillis = localUserPrefs.getLong("lastSeeInsights", Long.MIN_VALUE)
      cardTypes.forEach {
        val latestInsights = mutableListOf<Insight>()
        var unreadCount = 0
        val tags =
          when (it) {
            CardType.SYMPTOMS -> CardType.symptomTags(
              selectedSymptom
            )
            CardType.MOODS -> CardType.moodTags(selectedEmotion)
            else -> it.getTriggerTags()
          }

        if (it == CardType.HEALTH_TIPS) {
          unreadCount = localUserPrefs.getInt("health_tips_unread", 0)
        } else {
          tags.forEach { tag ->
            unreadCount += insightDao.countByKey(
              tag,
              lastSeenInsightMillis,
              today.startOfDayEpochSeconds()
            ).toInt()
          }
        }
        val comparator = InsightComparator.DATE_DESC

        if (it != CardType.HEALTH_TIPS) {
          tags.forEach {
            latestInsights.addAll(
              insightDao.getByKeyAndUser(
                it,
                today.startOfDayEpochSeconds()
              )
            )
          }
        } else {
          // Health tips pick their query by unread count: getByType when nothing is unread,
          // getByUser otherwise.
          val allInsights = if (unreadCount == 0) {
            insightDao.getByType(lastSeenInsightMillis)
          } else {
            insightDao.getByUser(lastSeenInsightMillis)
          }
          val filteredInsights = allInsights.run {
            if (unreadCount != 0) {
              // When tips are unread, any insight whose id matches an insight already stored in
              // the map is removed, so the tips card does not repeat one shown on another card.
              healthTipDataMap.values.fold(this) { healthTips, currentHealthTipData ->
                healthTips.filterNot { it.id == currentHealthTipData?.insight?.id }
              }
            } else {
              this
            }
          }
          latestInsights.addAll(filteredInsights)
        }
        // DATE_DESC puts the newest first, so index 0 is the latest. An empty list gives null.
        val latestInsight = latestInsights.sortedWith(comparator).getOrNull(0)
        Timber.d("cardType: $it, latest insight: $latestInsight")

        healthTipDataMap[it] =
          latestInsight?.let { HealthTipData(it, unreadCount) }
      }
      Timber.d("health tip map: $healthTipDataMap")
      healthTipLiveData.postValue(healthTipDataMap)
    }
  }

  /**
   * Mood card data from the current cycle and up to 5 previous cycles
   */
  fun loadMoodCard(
    currentCycleSummary: CycleSummary,
    currentCycleLogs: List<DailyLog>,
    last6CyclesSummaries: List<CycleSummary>,
    last6Cycles: List<List<DailyLog>>,
    isPremium: Boolean,
    mood: Emotion?
  ) {
    // Zero-based offset of today from the period begin; getCycleDayNumber returns this plus one.
    val cycleDay = today.daysSince(currentCycleSummary.pb)

    // get current selected mood
    val selectedMood = mood ?: MoodCard.getSortedEmotions(localUserPrefs)[0]
    // Writing the resolved mood back makes later health tip loads and event reloads use it. With a
    // null argument, the first of the sorted emotions from local prefs is used.
    selectedEmotion = selectedMood
    // One item per intensity. A log matching any of the three counts as a day with this mood.
    val moodItems = listOf(
      Intensity.MILD,
      Intensity.MODERATE,
      Intensity.SEVERE
    ).map {
      CycleSummaryUtil.getMoodItem(selectedMood, it)
    }

    // Day offsets are grouped by intensity, MILD first, then MODERATE, then SEVERE. They are not
    // sorted by day.
    val currentCycleMoodDays = moodItems.map { moodItem ->
      currentCycleLogs.filter { moodItem.filter(it, false) }
    }.flatten().map { dailyLog ->
      dailyLog.date.daysSince(currentCycleSummary.pb)
    }

    val last5CyclesStartIndex = 0
    // Caps the older cycles at five, so with the current cycle at most six are counted. Example:
    // six older summaries give indices 0..4 plus the current cycle, six in all. Summaries and log
    // lists are capped separately, but loadCycleData builds them one to one.
    val last5CyclesEndIndex =
      if (last6CyclesSummaries.size > 5) 5 else last6CyclesSummaries.size
    val last5CycleLogsEndIndex =
      if (last6Cycles.size <= 5) last6Cycles.size else 5

    val after6CyclesSummaries = listOf(currentCycleSummary) + last6CyclesSummaries.subList(
      last5CyclesStartIndex,
      last5CyclesEndIndex
    )
    val after6Cycles = listOf(currentCycleLogs) + last6Cycles.subList(
      last5CyclesStartIndex,
      last5CycleLogsEndIndex
    )

    // Keeps the matching DailyLog objects rather than day offsets, because countQuarterCycleDays
    // checks dates against each cycle's phase ranges.
    val after6MoodCycleDays = after6Cycles.map {
      moodItems.map { moodItem ->
        it.filter {
          moodItem.filter(it, false)
        }
      }.flatten()
    }

    val countedQuarterCycleDays = countQuarterCycleDays(
      after6CyclesSummaries,
      after6MoodCycleDays
    )
    val calculatedCycleDays = countedQuarterCycleDays.first
    // The premium parameter chooses between the computed maximum count and the fixed 4 with PERIOD
    // only. The phase counting inside countQuarterCycleDays follows the isPremium property
    // instead.
    val cycleCount = if (isPremium) {
      countedQuarterCycleDays.second
    } else {
      4
    }

    val quarterCycleDays = if (isPremium) {
      calculatedCycleDays
    } else {
      listOf(QuarterCycleDay.PERIOD)
    }

    val percentageInGlowData = mutableListOf<Pair<Int, Float>>()

    // The row name is the mood name with spaces removed. The tag is buildGlowDataKey of the
    // current cycle. Only the first matching row is used.
    val percentageGlowData: InsightGlowData? = insightGlowDataDao.queryByNameAndTag(
      String.format("mood_percentage_of_%s", selectedMood.getName().replace(" ", "")),
      buildGlowDataKey(currentCycleSummary),
      this.currentCycleDay
    ).getOrNull(0)
    val glowDataValue = percentageGlowData?.dataValue

    // JSON keys are one-based day numbers, stored at zero-based index i. Example: cl 28 reads keys
    // "1" to "28", and key "3" with 0.4 becomes (2, 0.4). Keys that are missing are skipped. When
    // a row exists, the flag is false; when none exists, the flag equals the premium parameter.
    val calculatedShowDefaultMoodCard =
      if (glowDataValue != null) {
        val jsonData = JSONObject(glowDataValue)
        for (i in 0 until currentCycleSummary.cl) {
          val key = (i + 1).toString()
          if (jsonData.has(key)) {
            percentageInGlowData.add(i to jsonData.getDouble(key).toFloat())
          }
        }
        false
      } else {
        isPremium
      }

    val moodCardData = MoodCard.MoodCardData(
      selectedMood,
      currentCycleMoodDays.map { day ->
        day to
            when {
              // Premium days get the glow percentage at the same offset, or null when that day has
              // none. Non-premium days get 0.
              isPremium -> percentageInGlowData.firstOrNull { it.first == day }?.second
              else -> 0f
            }
      },
      cycleCount,
      currentCycleSummary,
      quarterCycleDays,
      false,
      percentageInGlowData,
      calculatedShowDefaultMoodCard,
      calculatedShowDefaultMoodCard,
      false,
      if (!calculatedShowDefaultMoodCard && isPremium) {
        currentCycleSummary
      } else {
        defaultCycleSummary
      },
      currentCycleSummary,
      this.isPremium,
      isTryingToConceive,
      cycleDay
    )

    moodCardLiveData.postValue(moodCardData)
  }

  /**
   * Fills the mood card entirely from companion samples. It uses setValue, so it must run on the
   * main thread, unlike the loaders that post.
   */
  fun showEmptyMoodCard(mood: Emotion?) {
    val moodCardData = MoodCard.MoodCardData(
      mood,
      moodPercentages,
      4,
      defaultCycleSummary,
      listOf(QuarterCycleDay.PERIOD),
      true,
      listOf(),
      false,
      true,
      true,
      defaultCycleSummary,
      defaultCycleSummary,
      isPremium,
      isTryingToConceive,
      defaultCycleDay
    )

    moodCardLiveData.value = moodCardData
  }

  /**
   * Updates the selection and the MOODS health tip first. If the cycle bundle has not been posted
   * yet, only that and the analytics event happen.
   */
  fun onEvent(event: MoodSelectEvent) {
    selectedEmotion = event.mood
    loadHealthTipData(listOf(CardType.MOODS))

    periodLiveData.value?.run {
      if (isEmpty()) {
        // An empty cycle list shows the sample card through setValue, so this path needs the
        // caller on the main thread.
        showEmptyMoodCard(event.mood)
      } else {
        cycleAndDbLiveData.value?.let { cycleAndDB ->
          Timber.d("load data mood, current cycles and db data: %s", cycleAndDB.toString())
          viewModelScope.launch(Dispatchers.IO) {
            // Rebuilds only the mood card from the cached bundle, using the premium LiveData value
            // rather than the property.
            loadMoodCard(
              cycleAndDB.currentCycle,
              cycleAndDB.currentCycleLogs,
              cycleAndDB.last6Cycles,
              cycleAndDB.last6CyclesLogs,
              premiumLiveData.value ?: false,
              event.mood
            )
          }
        }
      }

      // Logged only when periodLiveData already holds a value, since it runs inside that run
      // block.
      val mapData = mapOf("page_source" to pageSource, "log_type" to event.mood.getName())
      Blaster.logEvent("page_impression_insight_mood", mapData)
    }
  }

  /**
   * Sets all six cards synchronously from companion samples with setValue, so callers must be on
   * the main thread. Called when the cycle list is empty.
   */
  fun loadEmptyCards() {
    sexCardLiveData.value =
      SexCard.SexCardData(
        sampleCycleSexData,
        true,
        sampleSexDayPairs,
        true,
        false,
        false,
        Pair(0.62F, 0.12F),
        true,
        7.5f,
        true,
        sexPositionPercentages,
        true,
        false,
        true,
        defaultSexPosition,
        isTryingToConceive
      )

    flowCardLiveData.value =
      FlowCard.FlowCardData(
        flowLevels,
        true,
        flowLevelsByDay,
        sampleFlowLevelsByDay,
        flowLevelsByDay.size,
        listOf(),
        true,
        sampleFlowCycleSummary,
        4,
        sampleFlowCycleSummary,
        false,
        flowLevelPercentages,
        defaultFlowLevel,
        false,
        true
      )

    cmCardLiveData.value =
      CMCard.CMCardData(
        cmTextures,
        sampleCmCycleSummary,
        false,
        true,
        cmTexturePercentage,
        defaultCmTexture,
        14,
        false,
        true,
        cmAmountTextureSamples,
        10,
        false,
        false,
        true,
        0,
        0,
        isTryingToConceive,
        isPremium
      )

    // The stress card shows its sample over the six months up to now, with no logs and no
    // meditation.
    val calendar = CalendarUtils.currentCalendar()
    stressCardLiveData.value =
      StressCard.StressCardData(
        defaultCycleSummary, defaultStressPercentage, listOf(), false, listOf(),
        (5 downTo 0).map {
          // Uses offsets 5 down to 0 like loadCycleData, paired with six empty log lists, one per
          // month.
          TimeDate(BindingAdapter.decrementIfNotAfter(CalendarUtils.getYear(calendar), CalendarUtils.getMonth(calendar), it),
            BindingAdapter.cyclicDifference(CalendarUtils.getMonth(calendar), it))
        },
        List(6) { listOf() }, isTryingToConceive, isPremium, null, 0, 0
      )

    // The symptom and mood samples keep the current selections.
    showEmptySymptomCard(selectedSymptom)
    showEmptyMoodCard(selectedEmotion)
  }

  fun loadSymptomCard(
    currentCycleSummary: CycleSummary,
    currentCycleLogs: List<DailyLog>,
    last6CyclesSummaries: List<CycleSummary>,
    last6Cycles: List<List<DailyLog>>,
    isPremium: Boolean,
    symptom: Symptom?
  ) {
    // Zero-based cycle day used to look up today's percentage below.
    val cycleDay = today.daysSince(currentCycleSummary.pb)

    // get current selected symptom
    val currentSymptom = symptom ?: SymptomCard.getSortedSymptoms(localUserPrefs)[0]
    // Same write-back as in loadMoodCard: later health tip loads and event reloads use this
    // symptom. A null argument falls back to the first entry from local prefs.
    selectedSymptom = currentSymptom

    val symptomItems =
      listOf(Intensity.MILD, Intensity.MODERATE, Intensity.SEVERE).map {
        CycleSummaryUtil.getSymptomItem(
          currentSymptom,
          it
        )
      }

    // Day offsets of current-cycle logs showing the symptom at any intensity, grouped by intensity
    // and not sorted by day.
    val currentCycleSymptomDays = symptomItems.map { symptomItem ->
      currentCycleLogs.filter { symptomItem.filter(it, false) }
    }.flatten().map {
      it.date.daysSince(currentCycleSummary.pb)
    }

    val last5CyclesStartIndex = 0
    // Same cap as in loadMoodCard: the current cycle plus at most five older ones.
    val last5CyclesEndIndex =
      if (last6CyclesSummaries.size > 5) 5 else last6CyclesSummaries.size
    val last5CycleLogsEndIndex =
      if (last6Cycles.size <= 5) last6Cycles.size else 5

    val after6CyclesSummaries = listOf(currentCycleSummary) + last6CyclesSummaries.subList(
      last5CyclesStartIndex,
      last5CyclesEndIndex
    )
    val after6Cycles = listOf(currentCycleLogs) + last6Cycles.subList(
      last5CyclesStartIndex,
      last5CycleLogsEndIndex
    )

    val after6SymptomCycleDays = after6Cycles.map {
      symptomItems.map { symptomItem ->
        it.filter {
          symptomItem.filter(it, false)
        }
      }.flatten()
    }

    val countedQuarterCycleDays = countQuarterCycleDays(
      after6CyclesSummaries,
      after6SymptomCycleDays
    )
    val calculatedCycleDays = countedQuarterCycleDays.first
    // The premium parameter chooses between the computed maximum count and the fixed 4 with PERIOD
    // only.
    val cycleCount = if (isPremium) {
      countedQuarterCycleDays.second
    } else {
      4
    }

    val quarterCycleDays = if (!isPremium) {
      listOf(QuarterCycleDay.PERIOD)
    } else {
      calculatedCycleDays
    }

    var percentages = mutableListOf<Pair<Int, SymptomPercentageData>>()

    // Same lookup scheme as the mood card, with the symptom name and spaces removed.
    val percentageGlowData: InsightGlowData? = insightGlowDataDao.queryByNameAndTag(
      String.format("symptom_percentage_of_%s", currentSymptom.getName().replace(" ", "")),
      buildGlowDataKey(currentCycleSummary),
      this.currentCycleDay
    ).getOrNull(0)
    val glowDataValue = percentageGlowData?.dataValue

    // Each JSON value here is itself a JSON string that Gson parses into SymptomPercentageData.
    // One-based keys map to zero-based offsets, as in the mood card.
    val showDefaultSymptomCard =
      if (glowDataValue != null) {
        val jsonData = JSONObject(glowDataValue)
        for (i in 0 until currentCycleSummary.cl) {
          val j = i + 1
          if (jsonData.has(j.toString())) {
            percentages.add(
              i to Gson().fromJson(
                jsonData.getString(
                  j.toString()
                ), SymptomPercentageData::class.java
              )
            )
          }
        }
        false
      } else {
        isPremium
      }

    // Only the total of each day's breakdown feeds the per-day chart.
    val symptomPercentages = percentages.map {
      it.first to it.second.total
    }

    val symptomDayPercentages = currentCycleSymptomDays.map { day ->
      day to
          when {
            // Premium days take the parsed total at the same offset, or null when that day has
            // none. Non-premium days get 0.
            isPremium -> percentages.firstOrNull { it.first == day }?.second?.total
            else -> 0f
          }
    }

    val todayLog = currentCycleLogs.firstOrNull {
      it.date == today
    }
    // Looks up today's zero-based cycle day. Example: today three days after pb looks for offset
    // 3, and a miss falls back to the default breakdown.
    val selectedCyclePercentage = percentages.firstOrNull {
      it.first == cycleDay
    }?.second
    val symptomPercentage = selectedCyclePercentage ?: defaultSymptomPercentage

    // check whether show default card
    val sc = (isPremium && selectedCyclePercentage == null)
    // Null when there is no log for today.
    val todayIntensity = todayLog?.let {
      SymptomTracker(todayLog.physicalSymptom).getIntensity(currentSymptom)
    }

    val symptomCardData = SymptomCard.SymptomCardData(
      currentSymptom,
      symptomDayPercentages,
      cycleCount,
      currentCycleSummary,
      quarterCycleDays,
      false,
      symptomPercentages,
      showDefaultSymptomCard,
      showDefaultSymptomCard,
      false,
      if (!showDefaultSymptomCard && isPremium) {
        currentCycleSummary
      } else {
        defaultCycleSummary
      },
      if (!isPremium) defaultSymptomPercentage else symptomPercentage,
      sc,
      sc,
      if (isPremium && !sc) todayIntensity else defaultIntensity,
      currentCycleSummary,
      this.isPremium,
      isTryingToConceive,
      cycleDay
    )

    symptomCardLiveData.postValue(symptomCardData)
  }

  /**
   * Uses moodPercentages as the sample per-day series, the same list the empty mood card uses. It
   * sets the value directly, so it needs the main thread.
   */
  fun showEmptySymptomCard(symptom: Symptom?) {
    val symptomCardData = SymptomCard.SymptomCardData(
      symptom,
      moodPercentages,
      4,
      defaultCycleSummary,
      listOf(QuarterCycleDay.PERIOD),
      true,
      listOf(),
      false,
      true,
      true,
      defaultCycleSummary,
      defaultSymptomPercentage,
      false,
      true,
      defaultIntensity,
      defaultCycleSummary,
      isPremium,
      isTryingToConceive,
      defaultCycleDay
    )

    symptomCardLiveData.value = symptomCardData
  }

  /**
   * Does nothing until period data has a value. Sample cards load at once. A non-empty list
   * schedules loadCycleData on a new Timer thread after 1000 ms and reuses the cycle list read
   * now.
   */
  fun reloadData() {
    val cycles = periodLiveData.value
    if (cycles != null) {
      if (cycles.isEmpty()) {
        loadEmptyCards()
      } else {
        Timber.d("load data: reload for daily data update")
        Timer("Reload data").schedule(object : TimerTask() {
          override fun run() {
            loadCycleData(cycles)
          }
        }, 1000)
      }
    }
  }

  /**
   * Same flow as the mood selection event, for the symptom card and the SYMPTOMS health tip.
   */
  fun onEvent(event: SymptomSelectEvent) {
    selectedSymptom = event.symptom
    loadHealthTipData(listOf(CardType.SYMPTOMS))

    periodLiveData.value?.run {
      if (isEmpty()) {
        showEmptySymptomCard(event.symptom)
      } else {
        cycleAndDbLiveData.value?.let { cycleAndDB ->
          Timber.d("load data symptom, current cycles and db data: %s", cycleAndDB.toString())
          viewModelScope.launch(Dispatchers.IO) {
            loadSymptomCard(
              cycleAndDB.currentCycle,
              cycleAndDB.currentCycleLogs,
              cycleAndDB.last6Cycles,
              cycleAndDB.last6CyclesLogs,
              premiumLiveData.value ?: false,
              event.symptom
            )
          }
        }
      }

      val mapData = mapOf("page_source" to pageSource, "log_type" to event.symptom.getName())
      Blaster.logEvent("page_impression_insight_symptom", mapData)
    }
  }

  /**
   * Rebuilds every card from the cached bundle without querying the logs again. Premium here comes
   * from PremiumManager.hasPremium(), not from premiumLiveData.
   */
  fun onEvent(event: PeriodCalendarUpdateEvent) {
    periodLiveData.value?.run {
      if (isEmpty()) {
        loadEmptyCards()
      } else {
        cycleAndDbLiveData.value?.run {
          loadData(this, PremiumManager.hasPremium())
        }
      }
    }
  }

  override fun onCleared() {
    // Balances the registration in init, so the bus stops delivering events to a cleared
    // ViewModel.
    Train.getInstance().unregister(this)
  }

  /**
   * Day number in the cycle, counting the period begin date as 1
   */
  fun getCycleDayNumber(cycleSummary: CycleSummary) = today.daysSince(cycleSummary.pb) + 1

  /**
   * Example: cl 28 and peIndex 4 give "28_5". Both card loaders use this as the glow data tag.
   */
  fun buildGlowDataKey(cycleSummary: CycleSummary) =
    "${cycleSummary.cl}_${cycleSummary.peIndex + 1}"

  /**
   * Fixed sample values shared by all instances. They fill the sample cards and serve as defaults
   * for non-premium users. Properties initialise in the order written, so later entries may only
   * refer to earlier ones.
   */
  companion object {

    private val sampleSexDates = listOf(
      SimpleDate.parse("2021/01/04")!!,
      SimpleDate.parse("2021/01/08")!!,
      SimpleDate.parse("2021/01/10")!!,
      SimpleDate.parse("2021/01/15")!!,
      SimpleDate.parse("2021/01/23")!!
    )

    private val sampleHighlightedSexDates = listOf(SimpleDate.parse("2021/01/15")!!)

    private val sampleCycleSexData = SexCard.CycleSexData(
      CycleSummary(
        28,
        SimpleDate.parse("2021/01/01")!!,
        SimpleDate.parse("2021/01/05")!!,
        SimpleDate.parse("2021/01/16")!!,
        SimpleDate.parse("2021/01/12"),
        SimpleDate.parse("2021/01/20")!!,
        false,
        false
      ),
      sampleSexDates,
      sampleHighlightedSexDates
    )

    val sampleSexDayPairs = listOf(
      SimpleDate.parse("2021/01/01")!! to 6,
      SimpleDate.parse("2021/01/29")!! to 8,
      SimpleDate.parse("2021/02/26")!! to 7,
      SimpleDate.parse("2021/03/25")!! to 5,
      SimpleDate.parse("2021/04/22")!! to 6,
      SimpleDate.parse("2021/05/19")!! to 8
    )

    /**
     * The four shares add up to 1.00: 0.65 + 0.14 + 0.08 + 0.13.
     */
    val sexPositionPercentages = listOf(
      SexCard.SexPosition.ON_BOTTOM to 0.65F,
      SexCard.SexPosition.IN_FRONT to 0.14F,
      SexCard.SexPosition.ON_TOP to 0.08F,
      SexCard.SexPosition.OTHER to 0.13F
    )

    val defaultSexPosition = SexCard.SexPosition.IN_FRONT

    val flowLevels = listOf(
      FlowCard.FlowLevel.LIGHT,
      FlowCard.FlowLevel.HEAVY,
      FlowCard.FlowLevel.HEAVY,
      FlowCard.FlowLevel.MEDIUM,
      FlowCard.FlowLevel.SPOTTING
    )

    /**
     * Seven sample days, offsets 0 to 6, ending in NONE. flowLevelsByDay below has five days, and
     * its size of 5 is passed as a count in loadEmptyCards.
     */
    val sampleFlowLevelsByDay = listOf(
      0 to FlowCard.FlowLevel.SPOTTING,
      1 to FlowCard.FlowLevel.HEAVY,
      2 to FlowCard.FlowLevel.HEAVY,
      3 to FlowCard.FlowLevel.MEDIUM,
      4 to FlowCard.FlowLevel.LIGHT,
      5 to FlowCard.FlowLevel.SPOTTING,
      6 to FlowCard.FlowLevel.NONE
    )

    val flowLevelsByDay = listOf(
      0 to FlowCard.FlowLevel.LIGHT,
      1 to FlowCard.FlowLevel.HEAVY,
      2 to FlowCard.FlowLevel.HEAVY,
      3 to FlowCard.FlowLevel.MEDIUM,
      4 to FlowCard.FlowLevel.SPOTTING
    )

    val sampleFlowCycleSummary = CycleSummary(
      28,
      SimpleDate.parse("2021/01/01")!!,
      SimpleDate.parse("2021/01/07")!!,
      SimpleDate.parse("2021/01/16")!!,
      SimpleDate.parse("2021/01/12"),
      SimpleDate.parse("2021/01/20")!!,
      false,
      false
    )

    /**
     * The four shares add up to 1.000: 0.293 + 0.461 + 0.174 + 0.072.
     */
    val flowLevelPercentages = listOf(
      FlowCard.FlowLevel.SPOTTING to 0.293F,
      FlowCard.FlowLevel.LIGHT to 0.461F,
      FlowCard.FlowLevel.MEDIUM to 0.174F,
      FlowCard.FlowLevel.HEAVY to 0.072F
    )

    val defaultFlowLevel = FlowCard.FlowLevel.LIGHT

    /**
     * Fifteen sample days: twelve DRY, two STICKY, one EGGWHITE.
     */
    val cmTextures = listOf(
      CMCircle.CMTexture.DRY,
      CMCircle.CMTexture.DRY,
      CMCircle.CMTexture.DRY,
      CMCircle.CMTexture.DRY,
      CMCircle.CMTexture.DRY,
      CMCircle.CMTexture.DRY,
      CMCircle.CMTexture.DRY,
      CMCircle.CMTexture.DRY,
      CMCircle.CMTexture.DRY,
      CMCircle.CMTexture.DRY,
      CMCircle.CMTexture.DRY,
      CMCircle.CMTexture.DRY,
      CMCircle.CMTexture.STICKY,
      CMCircle.CMTexture.STICKY,
      CMCircle.CMTexture.EGGWHITE
    )

    /**
     * The five values add up to 1.00: 0.32 + 0.16 + 0.08 + 0.08 + 0.36.
     */
    val cmTexturePercentage = CMCard.TexturePercentage(0.32F, 0.16F, 0.08F, 0.08F, 0.36F)

    val defaultCmTexture = CMCircle.CMTexture.EGGWHITE

    /**
     * Refers to defaultCmTexture, which must stay declared above this list or it would still be
     * null during initialisation.
     */
    val cmAmountTextureSamples = listOf(
      Triple(CMPeacock.CycleDay.NORMAL, CMPeacock.CMAmount.LIGHT, CMCircle.CMTexture.DRY),
      Triple(CMPeacock.CycleDay.NORMAL, CMPeacock.CMAmount.LIGHT, CMCircle.CMTexture.STICKY),
      Triple(CMPeacock.CycleDay.NORMAL, CMPeacock.CMAmount.MEDIUM, CMCircle.CMTexture.CREAMY),
      Triple(CMPeacock.CycleDay.FERTILE, CMPeacock.CMAmount.MEDIUM, CMCircle.CMTexture.CREAMY),
      Triple(CMPeacock.CycleDay.FERTILE, CMPeacock.CMAmount.MEDIUM, CMCircle.CMTexture.WATERY),
      Triple(CMPeacock.CycleDay.FERTILE, CMPeacock.CMAmount.HEAVY, CMCircle.CMTexture.WATERY),
      Triple(CMPeacock.CycleDay.FERTILE, CMPeacock.CMAmount.HEAVY, defaultCmTexture),
      Triple(CMPeacock.CycleDay.OV, CMPeacock.CMAmount.HEAVY, defaultCmTexture),
      Triple(CMPeacock.CycleDay.FERTILE, CMPeacock.CMAmount.MEDIUM, CMCircle.CMTexture.WATERY)
    )

    val sampleCmCycleSummary = CycleSummary(
      28,
      SimpleDate.parse("2021/01/01")!!,
      SimpleDate.parse("2021/01/05")!!,
      SimpleDate.parse("2021/01/18")!!,
      SimpleDate.parse("2021/01/10"),
      SimpleDate.parse("2021/01/20")!!,
      false,
      false
    )

    /**
     * The same object as sampleCmCycleSummary, so it must stay declared after it. The empty mood,
     * symptom and stress cards all use it.
     */
    private val defaultCycleSummary = sampleCmCycleSummary

    /**
     * Pairs of a zero-based cycle day and a share. Both the empty mood card and the empty symptom
     * card use them.
     */
    private val moodPercentages = listOf(
      0 to 0.87F,
      7 to 0.15F,
      13 to 0.38F,
      20 to 0.31F
    )

    private val defaultCycleDay = 20

    /**
     * The first three values add up to 1.0: 0.33 + 0.46 + 0.21.
     */
    private val defaultSymptomPercentage = SymptomPercentageData(0.33F, 0.46F, 0.21F, 1.0F)

    val defaultStressPercentage = StressCard.StressPercentageData(0.18F, 0.18F, 0.3F, 0.44F)

    private val defaultIntensity = Intensity.MODERATE
  }
}
