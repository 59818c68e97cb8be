package com.weldetra.android.ui.cycleanalysis

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.offer.SpecialOfferManager
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.ui.dailylog.SexInput
import com.weldetra.android.ui.dailylog.StressInput
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.home.smart.SMTUserState
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CycleAnalysisViewModel(val app: Application) : AndroidViewModel(app) {
    companion object {
        const val ZERO_VALUE = 0
    }

    private val _sliderProgressData = MutableLiveData<Float>()
    val sliderProgressData: LiveData<Float> = _sliderProgressData
    private val _itemCountData = MutableLiveData<Int>()
    val itemCountData: LiveData<Int> = _itemCountData
    val showLoading = mutableStateOf(false)
    // Whether a sync is running; CycleAnalysisObserver shows loading while it does.
    val isSyncing = MutableLiveData<Boolean>()
    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: MutableLiveData<Boolean> get() = _loadingLiveData
    val specialOffer: MutableState<SpecialOfferManager.SpecialOffer?> =
        mutableStateOf(null)
    val refreshingState = mutableStateOf(false)
    /** Bumped to show the analysis from its first card again (the host sheet opened or closed). */
    val resetCount = mutableStateOf(0)
    // Observed by the top bar of the screen.
    val collapsedLiveData = MutableLiveData<Boolean>()
    // to refresh the page when premium status or period changes
    private val dataMediator = MediatorLiveData<Boolean>()
    private val planObserver = Observer<Boolean> {
        viewModelScope.launch { refreshUiState() }
    }
    private val periodObserver = Observer<PeriodManager.PeriodRelatedData> {
        periodRelatedData = it
        dataMediator.setValue(true)
    }

    private val _hasCycleDataLiveData = MutableLiveData<Boolean>()
    val hasCycleData: LiveData<Boolean> = _hasCycleDataLiveData
    private var isPeriodActive: Boolean? = null
    var periodRelatedData: PeriodManager.PeriodRelatedData? = null
    // The last premium state seen by CycleAnalysisObserver, null before the first.
    var isPremium: Boolean? = null
    var cycleAnalysisCard: CycleAnalysisCard? = null
    lateinit var pregnantStatusManager: PregnantStatusManager
    lateinit var userPlanManager: RNUserPlanManager
    lateinit var dailyLogDao: DailyLogDao
    var smtUserState: SMTUserState
    lateinit var specialOfferManager: SpecialOfferManager

    val uiState: MutableState<CycleAnalysisUiState?> =
        mutableStateOf(null)

    // Each emotion's rank from the most pleasant (1) to the most unpleasant (19), read by the
    // energy score: 1-6 count as good, 7-8 as neutral, 9-19 as bad.
    val switchMapIntensity: Map<Emotion, Int> = listOf(
        Emotion.HAPPY, Emotion.IN_LOVE, Emotion.EXCITED, Emotion.ENERGETIC, Emotion.MOTIVATED,
        Emotion.CALM, Emotion.FOCUSED, Emotion.NEUTRAL, Emotion.FRISKY, Emotion.SENSITIVE,
        Emotion.EMOTIONAL, Emotion.MOODY, Emotion.TIRED, Emotion.IRRITABLE, Emotion.FRUSTRATED,
        Emotion.ANXIOUS, Emotion.SAD, Emotion.ANGRY, Emotion.DEPRESSED
    ).mapIndexed { index, emotion -> emotion to index + 1 }.toMap()

    init {
        // Injection must run before this line because SMTUserState reads pregnantStatusManager, a
        // lateinit property set by injection.
        Injection.smartHealthInjection(app, this)
        smtUserState = SMTUserState.create(
            app, pregnantStatusManager,
            SimpleDate.now()
        )
        // Plan changes and the loading flag both feed one mediator, whose single observer rebuilds
        // the ui state.
        dataMediator.addSource(userPlanManager.getPremiumStatus()) {
            dataMediator.setValue(true)
        }
        dataMediator.addSource(_loadingLiveData) {
            isPeriodActive = it
            dataMediator.setValue(true)
        }
        PeriodManager.periodData.observeForever(periodObserver)
        dataMediator.observeForever(planObserver)
    }

    override fun onCleared() {
        // Both observers were added without a lifecycle owner, so they must be removed here to
        // stop them outliving the view model.
        PeriodManager.periodData.removeObserver(periodObserver)
        dataMediator.removeObserver(planObserver)
    }

    // Named apart on the JVM, where the uiState property already has a getUiState getter.
    @JvmName("currentUiState")
    fun getUiState(): CycleAnalysisUiState? = uiState.value

    // The data type logged with the page impression: the phase the current cycle is in today.
    fun dataType(): String = getCurrentPhaseName()

    private fun getCurrentPhaseName(): String {
        val state = getUiState()
        val overviewState = state?.currentCycle ?: return ""
        val daysSincePeriod = SimpleDate.now().daysSince(overviewState.pb)
        return when {
            // Days are counted from the period begin. The period is checked first, so a day in
            // both ranges reports "period". Negative days fall through to "cycle" unless they lie
            // inside the fertile range.
            daysSincePeriod in 0..overviewState.peIndex -> "period"
            daysSincePeriod <= overviewState.feIndex &&
                    overviewState.fbIndex <= daysSincePeriod -> "fertile window"
            else -> "cycle"
        }
    }

    fun updateSliderProgress(sliderProgress: Float) {
        val progressData = sliderProgressData.value
        // Ignores negative progress and skips posting when the value equals the last one, so
        // observers only see changes.
        if (sliderProgress >= 0 && !(progressData != null && progressData == sliderProgress)) _sliderProgressData.setValue(
            sliderProgress
        )
    }

    fun setSpecialOffer(specialOffer: SpecialOfferManager.SpecialOffer?) {
        this.specialOffer.value = specialOffer
    }

    suspend fun refreshUiState() {
        Timber.d("refreshUiState 1")
        // Nothing is built until both the loading flag and the period data have arrived. Either
        // source firing later retriggers this through the mediator.
        val periodActive = isPeriodActive ?: return
        val periodData = periodRelatedData ?: return
        Timber.d("refreshUiState 2")
        val userState = smtUserState
        val summaries = CycleSummary.buildSummaries(
            pregnantStatusManager, periodData,
            true, userState.showOv, false
        )
        // No summaries means no cycle data at all, and the ui state is left as it was.
        if (summaries.isEmpty()) {
            _hasCycleDataLiveData.setValue(false)
            return
        }
        _hasCycleDataLiveData.setValue(true)
        val recentSummaries =
            CycleSummary.filterBeforePregnancy(summaries, pregnantStatusManager).take(6)
        Timber.d("refreshUiState 3")
        // Summaries exist but none are recent, so the state keeps all summaries while the current
        // and previous cycles and both sex patterns are null.
        if (recentSummaries.isEmpty()) {
            uiState.value = CycleAnalysisUiState(
                periodActive, null, null, recentSummaries, summaries,
                IntArray(0), emptyMap(), null, null
            )
            return
        }
        // The first recent summary is treated as the current cycle and the second, if any, as the
        // previous one.
        val currentSummary = recentSummaries[0]
        val previousSummary = if (recentSummaries.size > 1) recentSummaries[1] else null
        // The energy indexes and the flow icons are built from the logs, off the main thread.
        withContext(Dispatchers.IO) {
            refreshUiStateBlock(this@CycleAnalysisViewModel, userState, currentSummary, periodActive,
                previousSummary, recentSummaries, summaries)
        }
    }

    suspend fun createSexPatternCurrent(summary: CycleSummary): SexPatternCurrent {
        val sexList = getSexList(
            summary,
            { it.fbIndex },
            { it.feIndex },
            { cycleSummary, cycleDayIndex -> cycleDayIndex - cycleSummary.fbIndex },
            summary.feIndex - summary.fbIndex + 1
        )
        // Ovulation offset is given relative to fertile begin so it matches the list indexes
        // above.
        return SexPatternCurrent(sexList, summary.ovIndex - summary.fbIndex)
    }

    suspend fun createSexPatternRecent(
        enabled: Boolean,
        summaries: List<CycleSummary>
    ): SexPatternRecent {
        // Locked only when at least two recent cycles exist but the feature is off; with fewer
        // cycles the pattern is empty but not locked.
        val locked = !enabled && summaries.size >= 2
        if (!(enabled && summaries.size >= 2)) {
            return SexPatternRecent.createSample(locked, summaries.isEmpty())
        }
        // days from fertile begin to ovulation, plus ovulation day and the day after
        val cycleDays = summaries.maxOf { it.ovIndex - it.fbIndex } + 2
        val count = getSexCountList(
            summaries.filter { it.fb != null },
            { it.fbIndex },
            { it.ovIndex + 1 },
            { cycleSummary, cycleDayIndex -> cycleDayIndex - cycleSummary.ovIndex + cycleDays - 2 },
            cycleDays
        )
        // Counts slots in both lists that hold at least one log. With zero logged slots the result
        // is replaced by an empty pattern, so callers never get all-zero lists.
        val loggedDays = count.first.count { it > 0 } + count.second.count { it > 0 }
        val ovulationIndex = cycleDays - 2
        return if (loggedDays > 0) {
            SexPatternRecent(
                count.first, count.second, ovulationIndex, summaries.size,
                false, false, summaries.isEmpty()
            )
        } else {
            SexPatternRecent.createSample(false, true)
        }
    }

    /**
     * Get Daily Energy score list for the given [type]
     * @param type Energy type, could also be [EnergyIdxType.Fertile]
     * @param periodEnergyMap energy score by date
     * @param summary [CycleSummary] of the cycle
     * @param cycleDays size of the returned list
     */
    fun getScores(
        type: EnergyIdxType,
        periodEnergyMap: Map<Int, Int>,
        summary: CycleSummary,
        cycleDays: Int
    ): List<Int> {
        return when (type) {
            EnergyIdxType.Period -> buildScoreList(
                periodEnergyMap,
                summary,
                { ZERO_VALUE },
                { it.peIndex },
                { _, cycleDayIndex -> cycleDayIndex },
                cycleDays
            )
            EnergyIdxType.Fertile -> {
                // Without a fertile begin there is no window to read, so a zero-filled list of the
                // requested length is returned.
                if (summary.fb == null) List(cycleDays) { ZERO_VALUE }
                else buildScoreList(
                    periodEnergyMap,
                    summary,
                    { it.fbIndex },
                    { it.feIndex },
                    if (cycleDays == summary.feIndex - summary.fbIndex + 1) {
                        { cycleSummary, cycleDayIndex -> cycleDayIndex - cycleSummary.fbIndex }
                    } else {
                        { cycleSummary, cycleDayIndex ->
                            (cycleDayIndex - cycleSummary.fbIndex) * cycleDays /
                                    (cycleSummary.feIndex - cycleSummary.fbIndex + 1)
                        }
                    },
                    cycleDays
                )
            }
            EnergyIdxType.PMS -> buildScoreList(
                periodEnergyMap,
                summary,
                { -7 },
                { ZERO_VALUE },
                { _, cycleDayIndex -> cycleDayIndex + 7 },
                // the week before the period begin plus the period begin day
                8
            )
        }
    }

    private fun buildScoreList(
        periodEnergyMap: Map<Int, Int>,
        summary: CycleSummary,
        startCycleDayIdx: (CycleSummary) -> Int,
        endCycleDayIdx: (CycleSummary) -> Int,
        destListIdx: (CycleSummary, cycleDayIdx: Int) -> Int,
        cycleDays: Int
    ): List<Int> {
        val cycleDaysList = MutableList(cycleDays) { ZERO_VALUE }
        val startIndex = startCycleDayIdx(summary)
        val unitDays = endCycleDayIdx(summary)
        val startDate = summary.pb.daysSinceReference()
        // The range is inclusive at both ends. Dates are day numbers counted from the period
        // begin, and missing dates score ZERO_VALUE.
        for (cycleDayIdx in startIndex..unitDays) {
            val date = startDate + cycleDayIdx
            val energy = periodEnergyMap.getOrDefault(date, ZERO_VALUE)

            val idx = destListIdx(summary, cycleDayIdx)
            // destListIdx must stay within 0 until cycleDays, or the write throws
            // IndexOutOfBoundsException.
            cycleDaysList[idx] = energy
        }
        return cycleDaysList
    }

    /**
     * Get sex count list
     * @param summaries list of cycle summaries
     * @param cycleDays days of current cycle
     */
    private suspend fun getSexCountList(
        summaries: List<CycleSummary>,
        startCycleDayIdx: (CycleSummary) -> Int,
        endCycleDayIdx: (CycleSummary) -> Int,
        destListIdx: (CycleSummary, cycleDayIdx: Int) -> Int,
        cycleDays: Int
    ): Pair<List<Int>, List<Int>> {
        val intercourse = MutableList(cycleDays) { ZERO_VALUE }
        val multiple = MutableList(cycleDays) { ZERO_VALUE }
        summaries
            .forEach { summary ->
                // return a sex list
                val sexList: List<SexInput.NewIntercourse> = getSexList(
                    summary, startCycleDayIdx, endCycleDayIdx, destListIdx, cycleDays
                )
                sexList.forEachIndexed { index, sex ->
                    when (sex) {
                        SexInput.NewIntercourse.YES -> {
                            intercourse[index] = intercourse[index] + 1
                        }
                        SexInput.NewIntercourse.MULTIPLE -> {
                            multiple[index] = multiple[index] + 1
                        }
                        else -> {}
                    }
                }
            }
        return Pair(intercourse, multiple)
    }

    /**
     * Get sex list
     * @param summary a [CycleSummary]
     * @param startCycleDayIdx an anonymous function return start cycle index
     * where start calculation
     * @param endCycleDayIdx an anonymous function return end cycle index where
     * end the calculation
     * @param destListIdx an anonymous function return corresponding list index
     * @param cycleDays the cycle length
     */
    private suspend fun getSexList(
        summary: CycleSummary,
        startCycleDayIdx: (CycleSummary) -> Int,
        endCycleDayIdx: (CycleSummary) -> Int,
        destListIdx: (CycleSummary, cycleDayIdx: Int) -> Int,
        cycleDays: Int
    ): List<SexInput.NewIntercourse> {
        // The DAO lookup runs once per day of the range, so it is kept off the calling dispatcher.
        return withContext(Dispatchers.IO) {
            val sexList = MutableList(cycleDays) { SexInput.NewIntercourse.EMPTY }
            val startIndex = startCycleDayIdx(summary)
            val unitDays = endCycleDayIdx(summary)
            val startDate = summary.pb
            for (cycleDayIdx in startIndex..unitDays) {
                val date = startDate.plusDays(cycleDayIdx)
                // A day with no daily log is skipped and stays EMPTY; later days are still read.
                val dailyLog = dailyLogDao.getLogsByDate(date.toString(), smtUserState.primaryUserId).getOrNull(0) ?: continue

                val idx = destListIdx(summary, cycleDayIdx)
                val sexInput = SexInput.toSexPatternInput(dailyLog)
                sexList[idx] = sexInput
            }
            sexList
        }
    }

    // The slot of the fertile window where an item was logged most, as its day label next to
    // ovulation (the window ends with ovulation day and the day after).
    fun toFertility(phaseIdx: Int, cycleDays: Int): Pair<String, String> =
        Pair(buildCycleDayLabels(cycleDays, cycleDays - 2)[phaseIdx], "fertile window")

    // The slot of the week before the period where an item was logged most, as its day label.
    fun toPeriodDay(phaseIdx: Int, cycleDays: Int): Pair<String, String> =
        Pair(buildPeriodDayLabels(cycleDays)[phaseIdx], "before period")

    fun createMostLoggedItemList(
        itemRecords: Map<Int, List<Any>>,
        summaries: List<CycleSummary>,
        startCycleDayIdx: (CycleSummary) -> Int,
        endCycleDayIdx: (CycleSummary) -> Int,
        destListIdx: (CycleSummary, cycleDayIdx: Int) -> Int,
        averageCycleLength: Int,
        phaseRange: (Int, Int) -> Pair<String, String>
    ): List<MostLoggedItem> {
        // Item frequency for each destination index
        val phaseIndexList = MutableList(averageCycleLength) {
            mutableMapOf<Any, Int>()
        }
        val totalFrequencyMap = mutableMapOf<Any, Int>()
        for (summary in summaries) {
            val startIndex = startCycleDayIdx(summary)
            val endIndex = endCycleDayIdx(summary)
            val startDate = summary.pb.daysSinceReference()
            for (cycleDayIdx in startIndex..endIndex) {
                val date = startDate + cycleDayIdx
                val items = itemRecords.getOrDefault(date, emptyList())
                // phaseIdx must fall within 0 until averageCycleLength.
                val phaseIdx = destListIdx(summary, cycleDayIdx)
                for (item in items) {
                    totalFrequencyMap[item] = totalFrequencyMap.getOrDefault(item, 0) + 1
                    phaseIndexList[phaseIdx][item] =
                        phaseIndexList[phaseIdx].getOrDefault(item, 0) + 1
                }
            }
        }
        return totalFrequencyMap.toList()
            .sortedByDescending { it.second }
            .map { (item, frequency) ->
                val (id, title) = when (item) {
                    is Symptom -> Pair(item.symptomIconRes, item.name)
                    is Emotion -> Pair(item.emotionIconRes, item.name)
                    is StressInput.Stress -> Pair(
                        item.iconRes,
                        app.getString(item.titleRes) + " Stress"
                    )
                    else -> throw IllegalArgumentException("Unknown item")
                }
                // The phase is the slot where the item was logged most. Ties go to the lowest
                // slot, and slot 0 is used if no slot exists.
                val (phase, desc) = phaseRange(
                    phaseIndexList.mapIndexed { index, map ->
                        index to map.getOrDefault(item, 0)
                    }.maxByOrNull { it.second }?.first ?: 0,
                    averageCycleLength
                )
                MostLoggedItem(
                    icon = id, name = title, count = frequency,
                    mostlyOnLine1 = phase, mostlyOnLine2 = desc
                )
            }
            .sortedWith { first, second -> second.count.compareTo(first.count) }
    }
}

// Day labels relative to ovulation: negative before, "Ovu" on the day, "+n" after.
fun buildCycleDayLabels(count: Int, ovIdx: Int): List<String> =
  Array(count) { idx ->
    when {
      // Worked example: count 5, ovIdx 2 gives "-2", "-1", "Ovu", "+1", "+2"; an ovIdx outside 0
      // until count leaves no "Ovu" label.
      idx > ovIdx -> "+${idx - ovIdx}"
      idx == ovIdx -> "Ovu"
      else -> "${idx - ovIdx}"
    }
  }.asIterable().toList()

// Cycle day labels starting at "CD 1", then plain day numbers.
fun buildCycleNumberLabels(count: Int): List<String> =
  Array(count) { idx -> "${if (idx > 0) "${idx + 1}" else "CD ${idx + 1}"}" }.asIterable().toList()

// Days counted down to the period, with the last label being "Period".
fun buildPeriodDayLabels(count: Int): List<String> =
  Array(count) { idx -> "${if (idx < count - 1) "${idx - count + 1}" else "Period"}" }.asIterable().toList()
