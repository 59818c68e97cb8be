/*
 * Holds the Compose state behind the home top card: three visibility flags that the tutorial
 * toggles, today's daily log and OPK count read from Room, and the ordered list of log shortcut
 * items. Period data from PeriodManager is mapped into three LiveData streams. The day stream is
 * observed forever from init until onCleared, and loadFavoriteLogItems reads its current value to
 * choose the shortcuts. The init block injects the DAO and repository, registers with the Train
 * event bus and then loads today's log, so injection has to come first. Event bus callbacks
 * refresh the user's first name and show the shortcuts and chart again once the tutorial is
 * complete.
 */
package com.weldetra.android.ui.homeredesign

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.callbacks.UiUpdateObserver
import app.dailylog.PeriodStateMapper
import com.weldetra.android.data.LogConstants.Log
import com.weldetra.android.event.TutorialCompleteEvent
import com.weldetra.android.event.UserInformationUpdatedEvent
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LogPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.OpkLogRepository
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.ui.tutorial.TutorialManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.internal.toLongOrDefault
import timber.log.Timber

/**
 * The Application is kept so LogPrefs can be built from it after construction.
 */
class HomeTopCardViewModel(app: Application) : AndroidViewModel(app) {
    private val application = app
    internal val userPrefs = UserPrefs.getInstance(app)

    /**
     * All three streams apply a different PeriodStateMapper function to the same
     * PeriodManager.periodData source. loadFavoriteLogItems casts the day stream's value to Int,
     * so that stream must emit an Int.
     */
    private val dayLiveData =
        PeriodManager.periodData.map(PeriodStateMapper.cycleStatusFunction::apply)
    internal val cycleLiveData =
        PeriodManager.periodData.map(PeriodStateMapper.cycleFertileFunction::apply)
    internal val ovulationLiveData =
        PeriodManager.periodData.map(PeriodStateMapper.cycleDayFunction::apply)
    private val userLiveData = MutableLiveData<String>()

    private val _isChartVisible = mutableStateOf(true)
    private val _isCardsVisible = mutableStateOf(true)
    private val _isLogShortcutsVisible = mutableStateOf(true)
    private val _isFavoriteVisible = mutableStateOf(true)
    /** Whether the chart card, the smart cards and the log shortcuts row are shown; the tutorial
     * hides them for a while. */
    val isChartVisible: State<Boolean>
        get() = _isChartVisible
    val isCardsVisible: State<Boolean>
        get() = _isCardsVisible
    val logShortcutsVisible: State<Boolean>
        get() = _isLogShortcutsVisible
    val isFavoriteVisible: Boolean
        get() = _isFavoriteVisible.value

    private val periodObserver = UiUpdateObserver(this, 5)

    /**
     * Both lateinit fields are set by Injection.inject in init. Any read before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dailyLogDao: DailyLogDao

    @Inject
    lateinit var opkLogRepository: OpkLogRepository

    private val _opkLogCount = mutableStateOf(0)
    val opkLogCount:Int
        get() = _opkLogCount.value

    private val _dailyLog = mutableStateOf<DailyLog?>(null)
    val dailyLog: DailyLog?
        get() = _dailyLog.value


    val logItems = mutableStateListOf<Log>()


    /**
     * This is recomputed whenever logItems changes and falls back to Log.STRESS while the list is
     * empty, so readers never get null.
     */
    private val _firstLog = derivedStateOf {
        logItems.getOrElse(0) { Log.STRESS }
    }
    val firstLog by _firstLog

    init {
        // This must run before loadTodayLog, which reads the injected dailyLogDao and
        // opkLogRepository.
        Injection.inject(app, this)
        Train.getInstance().register(this)

        loadTodayLog()



        dayLiveData.observeForever(periodObserver)
        userLiveData.value = userPrefs.firstName
    }

    /**
     * Loads today's log and OPK test count again; the home page calls it each time it resumes.
     */
    fun loadTodayLog() {
        viewModelScope.launch {
            // Takes the first log stored for today for the current user, or null if there is none.
            // A user id that cannot be parsed as a Long is looked up as 0.
            _dailyLog.value = withContext(Dispatchers.IO) {
                dailyLogDao.getLogsByDate(
                    SimpleDate.today().toString(),
                    userPrefs.id.toLongOrDefault(0L)
                ).getOrNull(0)
            }
            // This runs only after the daily log query has returned, because the two withContext
            // calls are sequential inside one coroutine. Both state writes happen back on the main
            // thread.
            _opkLogCount.value = withContext(Dispatchers.IO) {
                opkLogRepository.countByDate(SimpleDate.today())
            }
        }
    }

    override fun onCleared() {
        Train.getInstance().unregister(this)
        // The observer was added with observeForever, which has no lifecycle owner, so it must be
        // removed here by hand.
        dayLiveData.removeObserver(periodObserver)
    }

    fun loadFavoriteLogItems() {
        // Compares the stored appPurpose with 2 on every call, before the early exit below.
        _isFavoriteVisible.value = userPrefs.appPurpose != 2
        // If the period data has not emitted yet, the method does nothing and logItems keeps its
        // old contents.
        dayLiveData.value?.let {
            val prefs = LogPrefs.create(application, it as Int)

            // While a tutorial step is active, a fixed list of six items replaces the user's
            // suggested items.
            val suggested = if (TutorialManager.hasActiveStep()) {
                listOf(
                    Log.FLOW,
                    Log.STRESS,
                    Log.SEX,
                    Log.CM,
                    Log.MOOD,
                    Log.SYMPTOM
                )
            } else {
                prefs.suggestedLogItems
            }
            // show first log item
            val tutorialLogItems = if (TutorialManager.hasActiveStep()) {
                // A day value of 1 puts FLOW first, and any other value puts STRESS first. For
                // example, a value of 3 gives [STRESS, FLOW, SEX, CM, MOOD, SYMPTOM].
                val firstLogItem = if (it == 1) Log.FLOW else Log.STRESS
                listOf(firstLogItem) + suggested.filter {
                    it != firstLogItem
                }
            } else {
                suggested
            }
            // The snapshot list is refilled in place rather than replaced, so composables holding
            // it and the derived firstLog recompute.
            logItems.clear()
            logItems.addAll(tutorialLogItems)

            Timber.tag("homeTopCardViewModel").d("load favorite log items, vm:${hashCode()} list:${logItems.hashCode()} ${logItems.joinToString { it.logType }}")
        }
    }

    fun setCardsVisible(isVisible: Boolean) {
        Timber.tag("TutorialManager").d("show or hide cards: $isVisible")
        this._isCardsVisible.value = isVisible
    }

    fun setChartVisible(isVisible: Boolean) {
        Timber.tag("TutorialManager").d("show or hide chart: $isVisible")
        this._isChartVisible.value = isVisible
    }

    fun setLogShortcutsVisible(isVisible: Boolean) {
        Timber.tag("TutorialManager").d("show or hide log shortcuts: $isVisible")
        this._isLogShortcutsVisible.value = isVisible
    }

    fun onEventMainThread(e: UserInformationUpdatedEvent) {
        userLiveData.value = userPrefs.firstName
    }

    /**
     * Only the shortcuts and the chart are shown again here. The cards flag keeps whatever value
     * it last had.
     */
    fun onEventMainThread(e: TutorialCompleteEvent) {
        setLogShortcutsVisible(true)
        setChartVisible(true)
    }
}
