/*
 * Builds the cycle analysis screen state from a user's daily logs and cycle summaries, then
 * publishes it through viewModel.uiState. refreshUiStateBlock first folds every log into two maps
 * keyed by the day value from daysSinceReference: a net mood score per day and the list of items
 * logged that day. Both maps are then shared by each createEnergyIdxTriple call, which returns a
 * current chart, a recent-cycles chart and a most-logged panel for one EnergyIdxType. The Fertile
 * triple and the sex pattern data are built only when the shown cycle has an fb date.
 */
package com.weldetra.android.ui.cycleanalysis

import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.Intensity
import com.weldetra.android.ui.dailylog.StressInput
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import com.weldetra.android.ui.home.smart.SMTUserState

/**
 * Reads both DAO queries before any chart is built, because every triple is computed from the
 * finished logMap and logItemMap. The view model state is written once, at the very end.
 */
internal suspend fun refreshUiStateBlock(viewModel: CycleAnalysisViewModel, userState: SMTUserState, currentCycleSummary: CycleSummary, includeRecentCycles: Boolean, userCurrentCycleSummary: CycleSummary?, allCycleSummaries: List<CycleSummary>, recentCycleSummaries: List<CycleSummary>) {
    // Day key to summed score. Symptoms and stress only lower it, and emotions can raise or lower
    // it.
    val logMap = mutableMapOf<Int, Int>()
    val logItemMap = mutableMapOf<Int, MutableList<Any>>()
    viewModel.dailyLogDao.getDailyLogs(userState.primaryUserId).forEach { dailyLogData ->
        val daysSinceOffset = dailyLogData.date.daysSinceReference()
        var score = logMap.getOrDefault(daysSinceOffset, 0)
        // A fresh list from getOrDefault is not stored in the map, so the write-back after scoring
        // is what keeps these items.
        val logItems = logItemMap.getOrDefault(daysSinceOffset, mutableListOf())
        // Each symptom scores -1, -2 or -3 for mild, moderate or severe. For example, one moderate
        // symptom plus one severe symptom gives -5.
        SymptomTracker(dailyLogData.physicalSymptom).let { symptomTracker ->
            Symptom.values().forEach { symptom ->
                score += when (symptomTracker.getIntensity(symptom)) {
                    Intensity.MILD -> -1
                    Intensity.MODERATE -> -2
                    Intensity.SEVERE -> -3
                    else -> 0
                }
                // Only symptoms with a present intensity are recorded as items, so unlogged
                // symptoms never reach the most-logged lists.
                if (symptomTracker.getIntensity(symptom).isPresent()) {
                    logItems.add(symptom)
                }
            }
        }
        EmotionTracker(dailyLogData.emotionalSymptom).let { emotionTracker ->
            Emotion.values().forEach { emotion ->
                score += if (emotionTracker.getIntensity(emotion).isPresent()) {
                    // A present emotion scores by its switchMapIntensity value: 1 to 6 gives +3, 7
                    // or 8 gives 0, and 9 to 19 gives -3. Any other value, including a missing
                    // key, throws NoWhenBranchMatchedException and aborts the whole refresh.
                    when (viewModel.switchMapIntensity[emotion]) {
                        1, 2, 3, 4, 5, 6 -> 3
                        7, 8 -> 0
                        in 9..19 -> -3
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    0
                }
                if (emotionTracker.getIntensity(emotion).isPresent()) {
                    logItems.add(emotion)
                }
            }
        }
        // Writing back under the same key lets a later log for the same day add to this score
        // instead of replacing it.
        logMap[daysSinceOffset] = score
        logItemMap[daysSinceOffset] = logItems
    }
    // Stress is added on top of whatever the first pass stored for that day. For example, a day at
    // -2 from symptoms with STRESS_HIGH ends at -5.
    viewModel.dailyLogDao.getAllLogs(userState.primaryUserId).forEach {
        val daysSinceOffset = it.date.daysSinceReference()
        var score = logMap.getOrDefault(daysSinceOffset, 0)
        val logItems = logItemMap.getOrDefault(daysSinceOffset, mutableListOf())
        // A stress value that fromValue cannot map leaves both the score and the item list
        // unchanged. The day is still written back, with its score defaulting to 0.
        val stressLevel = StressInput.Stress.fromValue(it.stress)
        if (stressLevel != null) {
            when (stressLevel) {
                StressInput.Stress.STRESS_HIGH -> {
                    score = score - 3
                    logItems.add(stressLevel)
                }
                StressInput.Stress.STRESS_MED -> {
                    score -= 2
                    logItems.add(stressLevel)
                }
                StressInput.Stress.STRESS_LOW -> {
                    score--
                    logItems.add(stressLevel)
                }
                else -> Unit
            }
        }
        logMap[daysSinceOffset] = score
        logItemMap[daysSinceOffset] = logItems
    }
    val energyIdxMap = mutableMapOf<EnergyIdxType, Triple<EnergyIdxCurrent, EnergyIdxRecent, EnergyIdxMostLogged>>()
    energyIdxMap[EnergyIdxType.Period] = createEnergyIdxTriple(
        viewModel,
        currentCycleSummary,
        allCycleSummaries,
        logMap,
        includeRecentCycles,
        logItemMap,
        EnergyIdxType.Period
    )
    energyIdxMap[EnergyIdxType.PMS] = createEnergyIdxTriple(
        viewModel,
        currentCycleSummary,
        allCycleSummaries,
        logMap,
        includeRecentCycles,
        logItemMap,
        EnergyIdxType.PMS
    )
    // Without an fb date the shown cycle has no fertile window to chart, so the Fertile entry is
    // left out of energyIdxMap.
    val shouldShowFertile = currentCycleSummary.fb != null
    if (shouldShowFertile) {
        energyIdxMap[EnergyIdxType.Fertile] = createEnergyIdxTriple(
            viewModel,
            currentCycleSummary,
            allCycleSummaries,
            logMap,
            includeRecentCycles,
            logItemMap,
            EnergyIdxType.Fertile
        )
    }
    val menstrualFlows = getMenstrualFlowIcons(viewModel, currentCycleSummary)

    // Both sex pattern values are computed only alongside the Fertile chart. Otherwise null is
    // passed for both.
    if (shouldShowFertile) {
        val sexPatternCurrent = viewModel.createSexPatternCurrent(currentCycleSummary)
        val sexPatternRecent = viewModel.createSexPatternRecent(includeRecentCycles, allCycleSummaries)
        viewModel.uiState.value = CycleAnalysisUiState(includeRecentCycles, currentCycleSummary, userCurrentCycleSummary, allCycleSummaries, recentCycleSummaries, menstrualFlows, energyIdxMap, sexPatternCurrent, sexPatternRecent)
    } else {
        viewModel.uiState.value = CycleAnalysisUiState(includeRecentCycles, currentCycleSummary, userCurrentCycleSummary, allCycleSummaries, recentCycleSummaries, menstrualFlows, energyIdxMap, null, null)
    }
}

/**
 * Returns the three Energy Index views for one type. The recent view is a fixed placeholder unless
 * recent cycles are included and there are at least two summaries. The most-logged panel shows a
 * real list only in that same case, and only when that list is non-empty.
 */
@Suppress("LongParameterList")
private fun createEnergyIdxTriple(viewModel: CycleAnalysisViewModel, cycleSummaryShown: CycleSummary, cycleSummaries: List<CycleSummary>, scoreMap: MutableMap<Int, Int>, includeRecentCycles: Boolean, logItemMap: MutableMap<Int, MutableList<Any>>, energyIdxType: EnergyIdxType): Triple<EnergyIdxCurrent, EnergyIdxRecent, EnergyIdxMostLogged> {
    // PMS with only one summary gets a fixed eight-point sample curve. It is drawn with todayIdx
    // -1 and ovIdx 14 and marked isSample.
    val current = if (energyIdxType == EnergyIdxType.PMS && cycleSummaries.size == 1) {
        val data = listOf(
            EnergyIdx.Amazing.scoreRange.first,
            EnergyIdx.Amazing.scoreRange.first,
            EnergyIdx.Great.scoreRange.first,
            EnergyIdx.Fine.scoreRange.first,
            EnergyIdx.Fine.scoreRange.first,
            EnergyIdx.Bad.scoreRange.first,
            EnergyIdx.Awful.scoreRange.first,
            EnergyIdx.Awful.scoreRange.first
        )
        val xAxisLabels = buildPeriodDayLabels(data.size)
        EnergyIdxCurrent(
            EnergyIdxType.PMS,
            data,
            xAxisLabels,
            -1,
            14,
            isSample = true
        )
    } else {
        // Chart length per type. Fertile runs from fbIndex to feIndex inclusive, so fbIndex 10 and
        // feIndex 15 give 6 points. Period runs from day 0 to peIndex. PMS is always 8 points.
        val cycleDays = when (energyIdxType) {
            EnergyIdxType.Fertile -> cycleSummaryShown.feIndex - cycleSummaryShown.fbIndex + 1
            EnergyIdxType.Period -> cycleSummaryShown.peIndex + 1
            EnergyIdxType.PMS -> 8
        }
        val data = viewModel.getScores(energyIdxType, scoreMap, cycleSummaryShown, cycleDays)
        val xAxisLabels = when (energyIdxType) {
            EnergyIdxType.Fertile -> buildCycleDayLabels(data.size, cycleSummaryShown.ovIndex - cycleSummaryShown.fbIndex)
            EnergyIdxType.Period -> buildCycleNumberLabels(data.size)
            EnergyIdxType.PMS -> buildPeriodDayLabels(data.size)
        }
        // For PMS the day offsets are shifted by 7, so the period start date lands on index 7, the
        // last of the eight points. A day 3 days before pb lands on index 4.
        val todayIdx = when (energyIdxType) {
            EnergyIdxType.Fertile -> SimpleDate.now().daysSince(cycleSummaryShown.fb)
            EnergyIdxType.Period -> SimpleDate.now().daysSince(cycleSummaryShown.pb)
            EnergyIdxType.PMS -> 7 + SimpleDate.now().daysSince(cycleSummaryShown.pb)
        }
        val ovIdx = when (energyIdxType) {
            EnergyIdxType.Fertile -> cycleSummaryShown.ovIndex - cycleSummaryShown.fbIndex
            EnergyIdxType.Period -> cycleSummaryShown.ovIndex
            EnergyIdxType.PMS -> cycleSummaryShown.ovIndex + 7
        }
        EnergyIdxCurrent(
            energyIdxType,
            data,
            xAxisLabels,
            todayIdx,
            ovIdx,
            isSample = false
        )
    }

    // True unless recent cycles are included and at least two summaries exist. That makes the
    // whole condition on the next line equal to this flag.
    val recentShowLongTermTips = !(includeRecentCycles && cycleSummaries.size >= 2)
    val recent = if (recentShowLongTermTips || (!includeRecentCycles && cycleSummaries.size >= 2)) {
        when (energyIdxType) {
            EnergyIdxType.Fertile -> {
                val data = MutableList(7) { EnergyIdx.Amazing.scoreRange.first }
                val xAxisLabels = buildCycleDayLabels(data.size, data.size - 2)
                // The last argument is true only when recent cycles are switched off even though
                // two or more summaries exist.
                EnergyIdxRecent(EnergyIdxType.Fertile, data, xAxisLabels, recentShowLongTermTips, (!includeRecentCycles && cycleSummaries.size >= 2))
            }
            EnergyIdxType.Period -> {
                // use a fixed data set
                val data = listOf(
                    EnergyIdx.Awful.scoreRange.first,
                    EnergyIdx.Awful.scoreRange.first,
                    EnergyIdx.Bad.scoreRange.first,
                    EnergyIdx.Bad.scoreRange.first,
                    EnergyIdx.Fine.scoreRange.first,
                    EnergyIdx.Fine.scoreRange.first
                )
                val xAxisLabels = buildCycleNumberLabels(data.size)
                EnergyIdxRecent(EnergyIdxType.Period, data, xAxisLabels, recentShowLongTermTips, (!includeRecentCycles && cycleSummaries.size >= 2))
            }
            EnergyIdxType.PMS -> {
                // use a fixed data set
                val data = listOf(
                    EnergyIdx.Amazing.scoreRange.first,
                    EnergyIdx.Amazing.scoreRange.first,
                    EnergyIdx.Great.scoreRange.first,
                    EnergyIdx.Fine.scoreRange.first,
                    EnergyIdx.Fine.scoreRange.first,
                    EnergyIdx.Bad.scoreRange.first,
                    EnergyIdx.Awful.scoreRange.first,
                    EnergyIdx.Awful.scoreRange.first
                )
                val xAxisLabels = buildPeriodDayLabels(data.size)
                EnergyIdxRecent(EnergyIdxType.PMS, data, xAxisLabels, recentShowLongTermTips, (!includeRecentCycles && cycleSummaries.size >= 2))
            }
        }
    } else {
        // Each summary is scored over one shared length taken from the longest summary, so the
        // per-index averages line up. In this branch cycleSummaries always holds at least two
        // entries.
        val data = cycleSummaries.map {
            val cycleDays = when (energyIdxType) {
                EnergyIdxType.Fertile -> cycleSummaries.maxOf { s -> s.ovIndex - s.fbIndex } + 2
                EnergyIdxType.Period -> cycleSummaries.maxOf { s -> s.peIndex } + 1
                EnergyIdxType.PMS -> 8
            }
            viewModel.getScores(energyIdxType, scoreMap, it, cycleDays)
        }
        val avgData = if (data.isEmpty()) {
            emptyList() // should not happen
        } else {
            // Index i is averaged by integer division. For example, -2 and -3 sum to -5 and give
            // -2, because Kotlin division truncates toward zero. Each list is read at every index
            // of the first list.
            List(data[0].size) { i -> data.sumOf { it[i] } / data.size }
        }
        val xAxisLabels = when (energyIdxType) {
            EnergyIdxType.Fertile -> buildCycleDayLabels(avgData.size, avgData.size - 2)
            EnergyIdxType.Period -> buildCycleNumberLabels(avgData.size)
            EnergyIdxType.PMS -> buildPeriodDayLabels(avgData.size)
        }
        EnergyIdxRecent(energyIdxType, avgData, xAxisLabels, recentShowLongTermTips, (!includeRecentCycles && cycleSummaries.size >= 2))
    }

    // The filter on each type decides which logged items may count: Period drops stress and
    // cramps, Fertile drops only stress, and PMS keeps only stress, cramps, acne and headache.
    val mostLoggedItemList = when (energyIdxType) {
        EnergyIdxType.Period -> {
            // maxOf throws NoSuchElementException on an empty cycleSummaries, so callers must pass
            // at least one summary.
            val cycleDays = cycleSummaries.maxOf { s -> s.peIndex } + 1
            viewModel.createMostLoggedItemList(
                logItemMap.mapValues { (_, items) -> items.filter { it !is StressInput.Stress && it != Symptom.CRAMPS } },
                cycleSummaries,
                { 0 },
                { it.peIndex },
                { _, cycleDayIndex -> cycleDayIndex },
                cycleDays
            ) { start, end ->
                Pair(start.toString(), end.toString())
            }
        }
        EnergyIdxType.Fertile -> {
            // For example, ovIndex 14 and fbIndex 9 give 7 days. The mapping below sends day 14 to
            // 14 - 14 + 7 - 2 = 5, so ovulation sits at index cycleDays - 2.
            val cycleDays = cycleSummaries.maxOf { s -> s.ovIndex - s.fbIndex } + 2
            viewModel.createMostLoggedItemList(
                logItemMap.mapValues { (_, items) -> items.filter { it !is StressInput.Stress } },
                cycleSummaries,
                { it.fbIndex },
                { it.ovIndex + 1 },
                { cycleSummary, cycleDayIndex -> cycleDayIndex - cycleSummary.ovIndex + cycleDays - 2 },
                cycleDays,
                viewModel::toFertility
            )
        }
        EnergyIdxType.PMS -> {
            // The bounds -7 and 0 with a +7 shift put the seven days before the period start and
            // the start itself on indices 0 to 7.
            val cycleDays = 8
            viewModel.createMostLoggedItemList(
                logItemMap.mapValues { (_, items) ->
                    items.filter { it is StressInput.Stress || it == Symptom.CRAMPS || it == Symptom.ACNE || it == Symptom.HEADACHE }
                },
                cycleSummaries,
                { -7 },
                { 0 },
                { _, cycleDayIndex -> cycleDayIndex + 7 },
                cycleDays,
                viewModel::toPeriodDay
            )
        }
    }

    // The checks run in order: too few cycles wins over an empty list, and an empty list wins over
    // recent cycles being off. Only when all three checks pass is the real list shown.
    val energyIdxMostLogged = if (cycleSummaries.size < 2) {
        EnergyIdxMostLogged.create(energyIdxType, false, false)
    } else if (mostLoggedItemList.isEmpty()) {
        EnergyIdxMostLogged.create(energyIdxType, false, true)
    } else if (!includeRecentCycles) {
        EnergyIdxMostLogged.create(energyIdxType, true, false)
    } else {
        EnergyIdxMostLogged(energyIdxType, false, false, false, mostLoggedItemList)
    }

    return Triple(current, recent, energyIdxMostLogged)
}
