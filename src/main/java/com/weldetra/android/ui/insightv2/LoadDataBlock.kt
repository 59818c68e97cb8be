/*
 * Builds the data for the insight screen's sex, flow, cervical-mucus and stress cards from one
 * snapshot of cycles and logs, and posts each card's data to its live data in the view model. run
 * reads the current cycle, past cycles and their logs from db, and queries the daily-log and
 * glow-data DAOs through model. When useGlowData is false, or a query returns no row, it
 * substitutes sample values held on InsightV2ViewModel. The cards are built in a fixed order: sex,
 * flow, mucus, then symptom and mood through model, and stress last. Each call also advances
 * model.refreshCount, so the stress card's image alternates between calls.
 */
package com.weldetra.android.ui.insightv2

import com.weldetra.android.R
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.ui.insightv2.card.CMCard
import com.weldetra.android.ui.insightv2.card.FlowCard
import com.weldetra.android.ui.insightv2.card.SexCard
import com.weldetra.android.ui.insightv2.card.StressCard
import com.weldetra.android.ui.insightv2.chart.CMCircle
import com.weldetra.android.ui.insightv2.chart.CMPeacock
import com.weldetra.android.utils.CycleSummaryUtil
import com.google.gson.Gson
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale

internal class LoadDataBlock(
  private val db: InsightV2ViewModel.CycleAndDB,
  private val model: InsightV2ViewModel,
  private val useGlowData: Boolean
) {
  /**
   * Every card is posted with postValue, so observers receive each result on the main thread
   * rather than inside this call.
   */
  fun run() {
    val summary = db.currentCycle
    val cycleLogs = db.currentCycleLogs
    val pastCycles = db.last6Cycles
    val pastCyclesLogs = db.last6CyclesLogs
    val last6MonthLogs = db.last6MonthLogs

    val userId = model.userId
    // The search window for the latest logged position starts at the pb of the last entry in
    // pastCycles, or at the current cycle's pb when there are no past cycles.
    val cycleStart = if (pastCycles.isEmpty()) summary.pb else pastCycles.last().pb
    // Only the first row returned is used; the value is null when the range has no logs.
    val recentLoggedPosition =
      model.dailyLogDao.getLogsUntil(userId, cycleStart.toString(), model.today.toString())
        .getOrNull(0)
    Timber.d("recent logged position, %s, %s, %s",
      recentLoggedPosition.toString(),
      recentLoggedPosition?.date.toString(),
      recentLoggedPosition?.intercourse
    )

    // These logs cover two years before today up to today and feed only the cycle-streak figures.
    val pastTwoYearsLogs = model.dailyLogDao
      .getLogsBefore(model.userId,
        model.today.plusYears(-2).toString(),
        model.today.toString()
      )

    val curCycleHadSex =
      cycleLogs.filter { CycleSummaryUtil.CycleSummaryItemList.SEX_HAD.logged(it, false) }

    val curCycleMultiTimesOfSex =
      cycleLogs.filter { CycleSummaryUtil.CycleSummaryItemList.SEX_MULTI_TIMES.logged(it, false) }

    // Single-sex days and multiple-times days are joined into one list of dates, and the
    // multiple-times dates are also passed on separately.
    val curCycleSexDates = curCycleHadSex.plus(curCycleMultiTimesOfSex).map { it.date }
    val curCycleMultiTimesOfSexDates = curCycleMultiTimesOfSex.map { it.date }

    // Each entry holds one past cycle's logs that record sex of either kind, at the same index as
    // the matching cycle in pastCycles.
    val last6CyclesSexTimes =
      pastCyclesLogs.map { monthLogs ->
        monthLogs.filter {
          CycleSummaryUtil.CycleSummaryItemList.SEX_HAD.logged(it, false) ||
            CycleSummaryUtil.CycleSummaryItemList.SEX_MULTI_TIMES.logged(it, false)
        }
      }

    val hadSex6Cycle = last6CyclesSexTimes.sumOf { it.size }
    // Sample pairs are used when there are no past cycles or none of them logged sex.
    val noSexIn6Month = pastCycles.isEmpty() || hadSex6Cycle == 0

    val past6MonthsSexTimesDates =
      if (noSexIn6Month) {     // sample
        InsightV2ViewModel.sampleSexDayPairs
      } else {
        // Each past cycle's pb is paired with its sex count, and the pairs are sorted by pb; for
        // example, cycles starting d2 and d1 with counts 3 and 0 give [(d1,0),(d2,3)].
        pastCycles.mapIndexed { index, s ->
          Pair(s.pb, last6CyclesSexTimes[index].size)
        }.sortedBy {
          it.first
        }
      }

    // get user's top sex pattern
    val cycleSexPercentageKeyData =
      if (useGlowData) {
        // Either query yields null when no glow-data row matches the cycle day, so each half of
        // the pair may be null.
        val sexPercentage = model.insightGlowDataDao.queryByCycleDay(
          "percentage_of_sex_or_multiples",
          model.getCycleDayNumber(summary),
          model.buildGlowDataKey(summary),
          model.currentCycleDay,
          model.trackingMode
        ).getOrNull(0)?.dataValue?.toFloat()

        val multiTimesPercentage = model.insightGlowDataDao.queryByCycleDay(
          "percentage_of_multiples",
          model.getCycleDayNumber(summary),
          model.buildGlowDataKey(summary),
          model.currentCycleDay,
          model.trackingMode
        ).getOrNull(0)?.dataValue?.toFloat()

        Pair(sexPercentage, multiTimesPercentage)
      } else {  // sample
        // Without glow data a fixed sample pair is shown instead.
        Pair(0.62f, 0.12f)
      }

    // for target
    val tryingToConceivePercentageKeyData =
      if (model.isTryingToConceive) {
        // A monthIndex of 0 is queried as month 12, and every other value passes through
        // unchanged; a missing row becomes 0.0f.
        val month = if (model.today.monthIndex() != 0) model.today.monthIndex() else 12
        model.insightGlowDataDao.queryByMonth(month, model.currentCycleDay, model.trackingMode)
          .getOrNull(0)?.dataValue?.toFloat() ?: 0.0f
      } else null

    // load sex position percentages
    val sexPositionPercentageList =
      if (useGlowData) {
        // Each SexPosition value gets one query, a missing row counts as 0.0f, and the list is
        // ordered highest share first.
        SexCard.SexPosition.values().map {
          val percentage =
            model.insightGlowDataDao.queryByKey(
              it.percentageKey, model.buildGlowDataKey(summary), model.currentCycleDay, model.trackingMode
            )
              .getOrNull(0)?.dataValue?.toFloat() ?: 0.0f

          Pair(it, percentage)
        }.sortedByDescending {
          it.second
        }
      } else {   // sample
        InsightV2ViewModel.sexPositionPercentages
      }
    // This is true when every share is zero, and also for an empty list, and then the sample
    // percentages replace the list.
    val noSexPositionData = sexPositionPercentageList.all { it.second == 0.0f }
    val mostFrequentlyUsedSexPosition =
      if (noSexPositionData)
        InsightV2ViewModel.sexPositionPercentages
      else
        sexPositionPercentageList

    // intercourse position is stored as bit flags
    val recentUsedSexPosition =
      if (useGlowData) {
        // The bits are tested in a fixed order, so a value with several bits set takes the first
        // match; for example, 0x500 gives ON_BOTTOM. The result is null when there is no recent
        // log.
        recentLoggedPosition?.let {
          when {
            (it.intercourse and 0x100) > 0 -> SexCard.SexPosition.ON_BOTTOM
            (it.intercourse and 0x400) > 0 -> SexCard.SexPosition.ON_TOP
            (it.intercourse and 0x200) > 0 -> SexCard.SexPosition.IN_FRONT
            else -> SexCard.SexPosition.OTHER
          }
        }
      } else {
        InsightV2ViewModel.defaultSexPosition
      }

    // cycle streak
    val dayDistance = model.cycleStreakStats(pastTwoYearsLogs)
    val maxStreak = dayDistance.first.toInt()
    val curStreak = dayDistance.second.toInt()

    val cycleSex = SexCard.CycleSexData(summary, curCycleSexDates, curCycleMultiTimesOfSexDates)

    // view model for sexCardView
    model.sexCardLiveData.postValue(
      SexCard.SexCardData(
      cycleSex, false, past6MonthsSexTimesDates, noSexIn6Month,
      pastCycles.isEmpty(), hadSex6Cycle == 0, cycleSexPercentageKeyData, false, tryingToConceivePercentageKeyData,
      false, mostFrequentlyUsedSexPosition, noSexPositionData,
      noSexPositionData, false, recentUsedSexPosition, model.isTryingToConceive)
    )

    /////////////////////////////////  flow card //////////////////////////////////

    // load flowLevels
    val todayIndexOfCycle = model.today.daysSince(summary.pb)
    val flowLevelsByDay = model.flowLevelsForCycle(summary, cycleLogs)
    // Today's cycle index is capped at peIndex; for example, today 3 and peIndex 5 give 3, so days
    // 0 to 3 are read, with null where no level was logged. A negative index gives an empty list.
    val maxFinalPeriodCycle =
      if (todayIndexOfCycle <= summary.peIndex) todayIndexOfCycle else summary.peIndex
    val last7FlowLevels =
      (0..maxFinalPeriodCycle).map { i -> flowLevelsByDay.find { it.first == i }?.second }

    val last6CycleFlowLevels =
      pastCycles.mapIndexed { index, s ->
        model.flowLevelsForCycle(s, pastCyclesLogs[index])
      }
    // This is true only when the current cycle has no flow levels and no past cycle has any
    // either.
    val hadFlow = flowLevelsByDay.isEmpty() &&
      last6CycleFlowLevels.sumOf { it.size } == 0

    // This collects the day indices whose most common level across past cycles is a tie; those
    // days are dropped from flowLevels.
    val buddyZeroFlowDays = mutableListOf<Int>()

    // number of days to show, at most 10
    val maxDay = run {
      val maxDay = summary.peIndex + 1
      val lastMax = pastCycles.map { it.peIndex + 1 }.lastOrNull() ?: 0
      if (maxDay < lastMax) lastMax
      else maxDay
    }.run { if (this >= 10) 10 else this }

    // most common flow level of each day over the last cycles
    val flowLevels =
      if (useGlowData) {
        (0 until maxDay).mapNotNull {
          // This collects the level each past cycle logged on that day, skipping cycles that
          // logged nothing for it.
          val last6CycleFlowLevel = last6CycleFlowLevels.mapNotNull { cl -> cl.find { cf -> cf.first == it }?.second }

          if (last6CycleFlowLevel.isEmpty())
            null
          else last6CycleFlowLevel.run {
            // Every level is counted, including those with a count of zero. For example, [A, A, B]
            // puts A alone at count 2, so (day, A) is kept. [A, B] puts both at count 1, so the
            // day goes to buddyZeroFlowDays.
            val countMap = mutableMapOf<Int, MutableList<FlowCard.FlowLevel>>()
            FlowCard.FlowLevel.values().forEach { flowLevel ->
              val count = count { it == flowLevel }

              countMap[count] = (countMap[count] ?: listOf()).toMutableList().apply {
                add(flowLevel)
              }
            }

            // The highest count is taken; a level is kept only when it is the single one holding
            // that count.
            countMap[countMap.keys.maxOrNull() ?: 0]?.singleOrNull()?.let { flowLevel ->
              Pair(it, flowLevel)
            } ?: run {
              buddyZeroFlowDays.add(it)
              null
            }
          }
        }
      } else {
        InsightV2ViewModel.flowLevelsByDay
      }

    // no flow logged in the current or the last cycles
    val noFlowDataIn6Cicle =
      useGlowData && hadFlow

    // flow level distribution from glow data
    val flowLevelPercentage =
      run {
        // Except for none flow level, count the others
        val dayNumber = minOf(todayIndexOfCycle, summary.peIndex) + 1
        // NONE is excluded, and dayNumber is one-based; for example, today index 2 and peIndex 4
        // query day 3. These queries run whatever useGlowData is, and a missing row becomes -1.0f
        // as a marker.
        FlowCard.FlowLevel.values().filter {
          it != FlowCard.FlowLevel.NONE
        }.map {
          val percentage = model.insightGlowDataDao.queryByCycleDay(
            it.sqlName, dayNumber, model.buildGlowDataKey(summary), model.currentCycleDay, model.trackingMode
          )
            .getOrNull(0)?.dataValue?.toFloat() ?: -1.0f
          Pair(it, percentage)
        }
      }
    // A single -1.0f marks the whole distribution as unavailable, but only when glow data is in
    // use.
    val cantLoadFlowLevelPercentage =
      useGlowData && flowLevelPercentage.any { it.second < 0.0f }

    val todayFlowLevel =
      if (!cantLoadFlowLevelPercentage && useGlowData) {
        val toCycleIndex = todayIndexOfCycle
        // This is null when nothing was logged for today's index.
        flowLevelsByDay.find { it.first == toCycleIndex }?.second
      } else {
        InsightV2ViewModel.defaultFlowLevel
      }

    // index of today in the cycle, -1 when today is past the period end
    val maxFinalPeriodCycleOfToday = if (todayIndexOfCycle <= summary.peIndex) todayIndexOfCycle else -1

    // model live-data builder
    val hadFlowInOneCycle = !(noFlowDataIn6Cicle || !useGlowData)
    model.flowCardLiveData.postValue(
      FlowCard.FlowCardData(
      if (hadFlow) InsightV2ViewModel.flowLevels else last7FlowLevels, false,
      if (hadFlowInOneCycle) flowLevelsByDay else InsightV2ViewModel.sampleFlowLevelsByDay,
      if (hadFlowInOneCycle) flowLevels else InsightV2ViewModel.flowLevelsByDay,
      maxDay,
      buddyZeroFlowDays, noFlowDataIn6Cicle, summary, if (hadFlowInOneCycle) maxFinalPeriodCycleOfToday else 4,
      if (hadFlowInOneCycle) summary else InsightV2ViewModel.sampleFlowCycleSummary, hadFlow,
      if (cantLoadFlowLevelPercentage) InsightV2ViewModel.flowLevelPercentages else flowLevelPercentage,
      todayFlowLevel,
      cantLoadFlowLevelPercentage, cantLoadFlowLevelPercentage)
    )

    ///////////////////////////////// cm card /////////////////////////////////

    // textures in current cycle
    val cycleTextures: List<Pair<Int, CMCircle.CMTexture?>> =
      cycleLogs.map {
        // Each log is keyed by its day index from the cycle's pb, and a log with no texture gives
        // a null texture.
        Pair(it.date.daysSince(summary.pb), CMCircle.CMTexture.fromDailyLog(it))
      }

    // This holds one slot per day from 0 to today, null where no texture was logged.
    val loadLast7CycleTextures =
      (0..todayIndexOfCycle).map { i ->
        cycleTextures.find { it.first == i }?.second
      }

    // last 6 cycles textures distribution of each day
    val hadTextures =
      pastCyclesLogs.map {
        it.map { next ->
          CMCircle.CMTexture.fromDailyLog(next)
        }
      }

    // This is true only when neither the current days nor any past cycle log holds a texture.
    val noTexturesInCurCycle = loadLast7CycleTextures.filterNotNull().isEmpty() &&
      hadTextures.sumOf { it.filterNotNull().size } == 0

    // dataIsNull is true when the glow-data row is missing; the sample percentages are then used
    // and the today index posted is a fixed 14.
    val (textureCountList, dataIsNull) =
      if (useGlowData) {
        val textureCountMap =
          model.insightGlowDataDao.queryByCycleDay(
            "percentage_of_texture", model.getCycleDayNumber(summary), model.buildGlowDataKey(summary),
            model.currentCycleDay, model.trackingMode
          ).getOrNull(0)?.dataValue
        Pair(
          if (textureCountMap == null) InsightV2ViewModel.cmTexturePercentage
          else Gson().fromJson(textureCountMap, CMCard.TexturePercentage::class.java),
          textureCountMap == null
        )
      } else {    // sample
        Pair(InsightV2ViewModel.cmTexturePercentage, false)
      }

    // Only a log dated today supplies the texture, so this is null when today is unlogged.
    val currentTexture =
      if (useGlowData && !dataIsNull) {
        cycleLogs.lastOrNull { it.date == model.today }?.let { l ->
          CMCircle.CMTexture.fromDailyLog(l)
        }
      } else InsightV2ViewModel.defaultCmTexture

    // Today counts as in the period when its index lies in pbIndex..peIndex, both ends included.
    val todayInPeriod =
      todayIndexOfCycle <= summary.peIndex && summary.pbIndex <= todayIndexOfCycle

    // The most common mucus type per day is fetched only when today is outside the period.
    val loadInPeriodLoggedList =
      if (useGlowData && !todayInPeriod) {
        model.insightGlowDataDao.queryByKey(
          "most_common_cm_type", model.buildGlowDataKey(summary), model.currentCycleDay, model.trackingMode
        ).getOrNull(0)?.dataValue
      } else null

    // This is true when glow data applies and today is outside the period, but no row came back.
    val getInPeriodWindowLogged = useGlowData && !todayInPeriod && loadInPeriodLoggedList == null

    // The window starts four days before today, floored at 0; for example, today 2 gives 0 and
    // today 9 gives 5.
    val periodStartDay =
      if (!useGlowData || todayInPeriod || loadInPeriodLoggedList == null) 0
      else todayIndexOfCycle.minus(4)
          .coerceAtLeast(0)

    val inPeriodWindowLoggedList =
      if (!useGlowData || todayInPeriod || loadInPeriodLoggedList == null) InsightV2ViewModel.cmAmountTextureSamples
      else {
        // four days before and after today
        val days = todayIndexOfCycle.run {
          ((-4 + this)..(4 + this))
        }

        // The JSON is keyed by the one-based day as a string, so index i reads key i+1. Each value
        // must split on "_" into exactly a texture part and an amount part, matched against
        // lower-cased enum names in the default locale. A missing key or any other shape yields
        // nulls.
        val dd = JSONObject(loadInPeriodLoggedList)
        days.map {
          val v = dd.let { p ->
            (if (p.has(it.plus(1).toString())) p.getString(it.plus(1).toString()) else "").let { t ->
              t.split("_")
                .let { j ->
                  if (j.size != 2) Pair(null, null)
                  else
                    Pair(CMPeacock.CMAmount.values().firstOrNull { q -> q.name.lowercase(Locale.getDefault()) == j[1] },
                      CMCircle.CMTexture.values().firstOrNull { q -> q.name.lowercase(Locale.getDefault()) == j[0] })
                }
            }

          }

          val (amount, texture) = v

          // The first matching case wins, so an ovulation index inside the period is labelled
          // PERIOD, and negative indices are NORMAL.
          val cycleDay =
            when {
              it < 0 -> CMPeacock.CycleDay.NORMAL
              it <= summary.peIndex && it >= summary.pbIndex -> CMPeacock.CycleDay.PERIOD
              summary.ovIndex == it -> CMPeacock.CycleDay.OV
              summary.fbIndex <= it && summary.feIndex >= it -> CMPeacock.CycleDay.FERTILE
              else -> CMPeacock.CycleDay.NORMAL
            }

          Triple(cycleDay, amount, texture)
        }
      }

    // Both window flags are combined here, and when either holds, a fixed start of 10 is posted
    // instead of periodStartDay.
    val noInPeriodWindowData = getInPeriodWindowLogged || todayInPeriod

    // The streak stats for the range logs are passed to the card as the second value, then the
    // first.
    val startEndWithLogDaySpan2 = model.dailyLogDao.getRangeLogs(model.userId,
      model.today.plusYears(-2).toString(), model.today.toString()).run {
      model.cycleStreakStats(this)
    }

    model.cmCardLiveData.postValue(
      CMCard.CMCardData(
      if (noTexturesInCurCycle) InsightV2ViewModel.cmTextures else loadLast7CycleTextures,
          if (noTexturesInCurCycle) InsightV2ViewModel.sampleCmCycleSummary else summary,
          noTexturesInCurCycle,
      false, textureCountList, currentTexture,
          if (dataIsNull) 14 else todayIndexOfCycle,
          dataIsNull, dataIsNull, inPeriodWindowLoggedList,
          if (!noInPeriodWindowData && useGlowData) periodStartDay else 10,
      if (useGlowData && !getInPeriodWindowLogged) todayInPeriod else false, getInPeriodWindowLogged,
          noInPeriodWindowData, startEndWithLogDaySpan2.second, startEndWithLogDaySpan2.first, model.isTryingToConceive,
          model.isPremium)
    )

    // load symptom card
    model.loadSymptomCard(summary, cycleLogs, pastCycles, pastCyclesLogs, useGlowData, null)

    // load mood card
    model.loadMoodCard(summary, cycleLogs, pastCycles, pastCyclesLogs, useGlowData, null)

    // Package order comes from the map's values, and either pick can be null when too few packages
    // exist.
    val audio = MusicLibrary.getAudioPackages().values.toList()

    // The parity is taken before the increment, so calls alternate between 0 and 1; for example, a
    // count of 5 gives 1 and leaves the count at 6.
    val randomPosition = (model.refreshCount % 2).apply { model.refreshCount++ }

    val (audioItem, imgBg) =
      if (model.isTryingToConceive) {
        // Trying-to-conceive users get the first package, others get the second, each with one of
        // two images chosen by the parity.
        Pair(audio.firstOrNull(), if (randomPosition == 0) R.drawable.insight_stress_medication_ttc_01 else R.drawable.insight_stress_medication_ttc_02)
      } else {
        Pair(audio.getOrNull(1), if (randomPosition == 0) R.drawable.insight_stress_medication_nonettc_01 else R.drawable.insight_stress_medication_nonettc_02)
      }

    // load stress card
    val stressCardDetail =
      model.insightGlowDataDao.queryStressData(model.getCycleDayNumber(summary), model.buildGlowDataKey(summary),
        model.currentCycleDay, model.trackingMode).getOrNull(0)?.dataValue.run {
          // A null or empty value, or JSON that Gson parses to null, falls back to the default
          // percentages.
          if (this.isNullOrEmpty()) InsightV2ViewModel.defaultStressPercentage else {
            Gson().fromJson(this, StressCard.StressPercentageData::class.java)
              ?: InsightV2ViewModel.defaultStressPercentage
          }
    }

    // The stored stress data is shown only when glow data is in use and the model has cycles;
    // otherwise the defaults are posted.
    model.stressCardLiveData.postValue(
      StressCard.StressCardData(summary, if (!useGlowData || !model.hasCycles) InsightV2ViewModel.defaultStressPercentage else stressCardDetail,
        pastCycles, model.hasCycles, cycleLogs, model.stressTimeDates, last6MonthLogs, model.isPremium, useGlowData,
        audioItem,
        randomPosition, imgBg)
    )
  }
}
