/*
 * Backs a bottom sheet for logging today: it loads or creates today's log in the background,
 * collects the user's edits in a key/value map, and orders symptom and emotion choices using past
 * logs from one cycle phase. Period data from PeriodManager feeds the LiveData for cycle status
 * and sheet type, and that sheet type decides which date ranges getLogItemsOrder reads. Edits
 * arrive through setLogValue and through Train event callbacks, which are registered in init and
 * unregistered in onCleared. saveLog merges the pending edits into todayLog and stores it.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.weldetra.android.data.LogConstants.Log
import com.weldetra.android.event.UpdateEmotionEvent
import com.weldetra.android.event.UpdateSymptomEvent
import com.weldetra.android.model.ChartDataManager
import com.weldetra.android.model.PatternManager
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LogPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.sync.Pusher
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.dailylog.StressInput.Stress
import com.weldetra.android.ui.dailylog.emotion.EmotionActivity
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.dailylog.symptom.SymptomActivity
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import com.weldetra.android.ui.home.bottomsheetlog.BottomSheetLogActivity.BottomSheetType
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.weldetra.android.utils.LogSaveRelatedWork
import com.google.common.base.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class BottomSheetLogViewModel(val app: Application) : AndroidViewModel(app) {
    /**
     * Pending edits keyed by log entry key, merged into todayLog by saveLog and not cleared here.
     * setLogValue keeps only values that differ from the stored log, but the tracker handlers
     * always write moods or physical_discomfort.
     */
    val editedLogValues = HashMap<String, Any>()
    /**
     * Emits 1 once the period data has a cycle start date and 0 when it has none.
     */
    val periodLiveData = PeriodManager.periodData.map {
        return@map (if (it.getCycleStartDate() == null) {
            0
        } else {
            1
        })
    }
    val userPrefs = UserPrefs.get(app)
    val userName by lazy {
        userPrefs.firstName
    }
    /**
     * Both purpose flags are read once at construction, so later preference changes are not seen
     * by this instance.
     */
    val isCycleTracking = userPrefs.isTryingOrUnset
    val isSymptomTracking = userPrefs.isOtherPurpose
    val wholeLifePrefs = WholeLifePrefs(app)
    val today = SimpleDate.now()
    /**
     * getLogItemsOrder reads this LiveData's value directly, so it only sees a sheet type after
     * the mapped LiveData has been observed and has received period data.
     */
    val bottomSheetType: LiveData<BottomSheetType> = PeriodManager.periodData.map {
        getBottomSheetTypeFromCycleStatus(
            CycleStatusCalculator.getCycleStatus(it),
            wholeLifePrefs,
            isCycleTracking
        )
    }
    val cycleStatusLiveData: LiveData<CycleStatusCalculator.CycleStatus> =
        PeriodManager.periodData.map {
            return@map CycleStatusCalculator.getCycleStatus(it)
        }
    /**
     * Held as Compose state so that screens reading it recompose when the loaded log replaces this
     * empty log for today. Until the load finishes, setLogValue compares against the empty log.
     */
    private var todayLog = mutableStateOf(
        DailyLog.createEmptyLog(
            today, 0
        )
    )

    @Inject
    lateinit var pregnantStatusManager: PregnantStatusManager

    @Inject
    lateinit var dailyLogRepository: DailyLogRepository

    @Inject
    lateinit var patternManager: PatternManager

    @Inject
    lateinit var chartDataManager: ChartDataManager

    @Inject
    lateinit var pusher: Pusher

    /**
     * Injection has to run before the launch below, because the coroutine uses dailyLogRepository.
     * Registering with Train is what lets the onEvent overloads receive events.
     */
    init {
        Injection.inject(app, this)
        Train.getInstance().register(this)
        viewModelScope.launch {
            val log = withContext(Dispatchers.IO) {
                return@withContext dailyLogRepository.getOrCreateLog(today)
            }
            todayLog.value = log
        }
    }

    /**
     * All sections start checked, and getLogItemsOrder overwrites these flags from the log
     * preferences.
     */
    val flowChecked = mutableStateOf(true)
    val cmChecked = mutableStateOf(true)
    val symptomChecked = mutableStateOf(true)
    val moodChecked = mutableStateOf(true)
    val stressChecked = mutableStateOf(true)
    val sexChecked = mutableStateOf(true)
    val symptomItems = mutableStateListOf<Symptom>()
    val emotionalItems = mutableStateListOf<EmotionalItem>()
    /**
     * This is a plain list, so repeated adds keep duplicates and each remove drops only one
     * occurrence.
     */
    val changedLogTypes = ArrayList<Log>()

    val isMoodChecked: Boolean
        get() = moodChecked.value

    val isStressChecked: Boolean
        get() = stressChecked.value
    val isSymptomChecked: Boolean
        get() = symptomChecked.value

    fun getTodayLog() = todayLog.value

    // Items of the most recently logged day come first, then the other logged ones by count, then the rest.
    private fun updateEmotionItems(
        model: BottomSheetLogViewModel,
        todayCycleLogList: List<DailyLog>
    ) {
        // associate keeps the input order of dates, and for a repeated date the later log wins.
        val emotions =
            if (model.isMoodChecked) {
                todayCycleLogList.associate { it.date to EmotionTracker(it.emotionalSymptom).getSelectedEmotions() }
            } else {
                emptyMap()
            }
        val stresses =
            if (model.isStressChecked) {
                todayCycleLogList
                    .filter { it.isLogged("stress_level") }
                    .associate { it.date to Stress.fromValue(it.stress) }
                    .filterValues { it in Stress.getSelectableLevels() }
            } else {
                emptyMap()
            }
        // Taking the first key means the first date in the input list wins. When a map is empty,
        // the reference date makes that side lose the comparison below. For example, with no moods
        // logged and stress logged on some day, the sticky item is that day's stress level. Equal
        // dates, including both maps being empty, give no sticky items.
        val defaultEmotion =
            emotions.keys.firstOrNull() ?: SimpleDate.referenceDate
        val defaultStress = stresses.keys.firstOrNull() ?: SimpleDate.referenceDate
        val stickItems: List<EmotionalItem> = when {
            defaultEmotion > defaultStress -> emotions[defaultEmotion]!!
            defaultStress > defaultEmotion -> listOf(stresses[defaultStress]!!)
            else -> emptyList()
        }
        // Counts how many times each mood or stress level appears across the days. For example, a
        // mood logged on three days sorts ahead of one logged once.
        val loggedTimes = (emotions.values.flatten() + stresses.values.filterNotNull())
            .groupingBy { it }.eachCount()
        val mostSelectedItems = loggedTimes
            .keys
            .minus(stickItems.toSet())
            .sortedWith(compareByDescending { loggedTimes[it] })
        // The rest is the full catalog of each checked section, minus anything already placed.
        // List subtraction removes every occurrence, so no item appears twice.
        val remainingItems = (if (model.isMoodChecked) EmotionActivity.emotions.toList() else emptyList()) +
                (if (model.isStressChecked) Stress.getSelectableLevels() else emptyList()) -
                stickItems -
                mostSelectedItems
        model.emotionalItems.clear()
        model.emotionalItems.addAll(stickItems + mostSelectedItems + remainingItems)
    }

    // Same ordering as the emotion items, for physical symptoms.
    private fun updateSymptomItems(
        model: BottomSheetLogViewModel,
        todayCycleLogList: List<DailyLog>
    ) {
        // There is no checked-flag test here, because the caller only invokes this when the
        // symptom section is checked.
        val allSymptomsInCycle = todayCycleLogList.associate { it.date to SymptomTracker(it.physicalSymptom).getSymptoms() }
        val defaultDate = allSymptomsInCycle.keys.firstOrNull()
        val stickItems = defaultDate?.let { allSymptomsInCycle[it] } ?: emptyList()
        val loggedTimes = allSymptomsInCycle.values.flatten()
            .groupingBy { it }
            .eachCount()
        val mostSelectedItems = loggedTimes
            .keys
            .minus(stickItems.toSet())
            .sortedWith(compareByDescending { loggedTimes[it] })
        // The catalog that fills the remaining slots depends on the isFemale preference.
        val allSymptoms = if (model.userPrefs.isFemale) SymptomActivity.allSymptoms else SymptomActivity.maleSymptoms
        val remainingItems = allSymptoms.toList() - stickItems - mostSelectedItems
        model.symptomItems.clear()
        model.symptomItems.addAll(stickItems + mostSelectedItems + remainingItems)
    }

    /**
     * Returns false and leaves todayLog unchanged when prepareLogSave declines. Its last argument
     * is the inverse of isDraft. Otherwise the merge runs before the repository save so the stored
     * row holds the edits, and afterLogSaved runs last so it sees the saved log.
     */
    suspend fun saveLog(isDraft: Boolean): Boolean {
        val shouldSave = LogSaveRelatedWork.prepareLogSave(
            app,
            pusher,
            null,
            editedLogValues,
            todayLog.value,
            !isDraft
        )
        if (!shouldSave) {
            return false
        } else {
            withContext(Dispatchers.IO) {
                todayLog.value.merge(editedLogValues)
                dailyLogRepository.saveDailyLogWithSource(todayLog.value, "bottom_sheet", "bottom_sheet_log")
                LogSaveRelatedWork
                    .afterLogSaved(
                        app,
                        patternManager,
                        chartDataManager,
                        editedLogValues,
                        todayLog.value
                    )
            }
            return true
        }
    }

    fun setLogValue(logType: Log, entryKey: String, entryValue: Any) {
        // Uses a null-aware equality check against the stored value. Setting an entry back to what
        // is stored drops the pending edit. For example, stored flow 2, set to 3, records an edit;
        // setting it to 2 again removes that edit.
        if (Objects.equal(entryValue, todayLog.value.getEntryValue(entryKey))) {
            editedLogValues.remove(entryKey)
            changedLogTypes.remove(logType)
        } else {
            editedLogValues[entryKey] = entryValue
            changedLogTypes.add(logType)
        }
    }

    fun applyEmotionTracker(tracker: EmotionTracker) {
        // Writes moods as 2 when any emotion is active and 1 otherwise, on every call. The emotion
        // bits are written only when the tracker reports changes.
        if (tracker.computeActiveCount() > 0) {
            editedLogValues["moods"] = 2
        } else {
            editedLogValues["moods"] = 1
        }
        if (tracker.isDirty()) {
            editedLogValues["emotional_symptom"] = tracker.bits
            changedLogTypes.add(Log.MOOD)
        } else {
            changedLogTypes.remove(Log.MOOD)
        }
    }

    fun onEvent(evt: UpdateEmotionEvent) {
        applyEmotionTracker(evt.emotionTracker)
    }

    /**
     * Follows the same pattern as applyEmotionTracker: physical_discomfort is always written as 2
     * or 1, and the packed symptoms are written only when the tracker has changes.
     */
    fun onEvent(evt: UpdateSymptomEvent) {
        val symptomTracker = evt.symptomTracker
        if (symptomTracker.computeCount() > 0) {
            editedLogValues["physical_discomfort"] = 2
        } else {
            editedLogValues["physical_discomfort"] = 1
        }
        if (symptomTracker.hasChanges()) {
            editedLogValues["physical_symptom"] = symptomTracker.packed
            changedLogTypes.add(Log.SYMPTOM)
        } else {
            changedLogTypes.remove(Log.SYMPTOM)
        }
    }

    /**
     * Balances the Train registration made in init.
     */
    override fun onCleared() {
        Train.getInstance().unregister(this)
    }


    fun getLogItemsOrder(
        logPrefs: LogPrefs?,
        cycleSummaries: List<CycleSummary>?
    ) {
        // Returns without doing anything if either input is null. For CONFIRM_PERIOD the coroutine
        // also returns before touching the checked flags or the lists.
        if (logPrefs == null || cycleSummaries == null) return
        viewModelScope.launch {
            if (bottomSheetType.value == BottomSheetType.CONFIRM_PERIOD) return@launch
            // A section counts as checked if it appears among either the favorite or the visible
            // log items.
            val visibleLogs = logPrefs.favoriteLogItems + logPrefs.visibleLogItems
            flowChecked.value = Log.FLOW in visibleLogs
            cmChecked.value = Log.CM in visibleLogs
            symptomChecked.value = Log.SYMPTOM in visibleLogs
            moodChecked.value = Log.MOOD in visibleLogs
            stressChecked.value = Log.STRESS in visibleLogs
            sexChecked.value = Log.SEX in visibleLogs
            if (bottomSheetType.value == BottomSheetType.LOG_IN_PERIOD) {
                withContext(Dispatchers.IO) {
                    // Loads the pb to pe range of every summary on IO and joins the results in
                    // summary order. That order decides which date the item builders treat as
                    // sticky. The lists are then rebuilt back on the view model's scope.
                    cycleSummaries.map {
                        dailyLogRepository.getLogsInRange(
                            it.pb,
                            it.pe
                        )
                    }.flatten()
                }.also {
                    if (isSymptomChecked) {
                        updateSymptomItems(this@BottomSheetLogViewModel, it)
                    }
                    if (isMoodChecked || isStressChecked) {
                        updateEmotionItems(this@BottomSheetLogViewModel, it)
                    }
                }

            } else if (bottomSheetType.value == BottomSheetType.LOG_IN_FERTILE) {
                withContext(Dispatchers.IO) {
                    cycleSummaries.map {
                        // Summaries missing either fertile bound contribute no logs. Emotion items
                        // are rebuilt here only when not cycle tracking, whatever the mood and
                        // stress flags are. If both flags are off, the emotion list ends up empty.
                        if (it.fb != null && it.fe != null) {
                            dailyLogRepository.getLogsInRange(it.fb, it.fe)
                        } else {
                            emptyList()
                        }

                    }.flatten()
                }.also {
                    if (isSymptomChecked) {
                        updateSymptomItems(this@BottomSheetLogViewModel, it)
                    }
                    if (!isCycleTracking) {
                        updateEmotionItems(this@BottomSheetLogViewModel, it)
                    }
                }

            } else if (bottomSheetType.value == BottomSheetType.PMS) {
                withContext(Dispatchers.IO) {
                    // The PMS window runs from seven days before ce up to ce. For example, a ce on
                    // the 28th of a month gives a window starting on the 21st.
                    cycleSummaries.map {
                        dailyLogRepository.getLogsInRange(
                            it.ce.plusDays(-7),
                            it.ce
                        )
                    }.flatten()
                }.also {
                    if (isSymptomChecked) {
                        updateSymptomItems(this@BottomSheetLogViewModel, it)
                    }
                    if (isMoodChecked || isStressChecked) {
                        updateEmotionItems(this@BottomSheetLogViewModel, it)
                    }
                }
            }
        }
    }
}
