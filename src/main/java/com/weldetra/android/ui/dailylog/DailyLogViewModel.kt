/*
 * Holds the daily log screen's state: the selected date drives the loaded DailyLog through
 * switchMap and also feeds a mediator that pairs it with PeriodManager's period data. Edits arrive
 * as DailyLogUpdateEvent posts and collect in pendingChanges, keyed by entry name, until saveLog
 * merges them into the loaded log. saveLog then validates the test-kit codes, queues the changed
 * keys with Pusher and starts the background save. Load and save run as Rx Observables whose
 * subscriptions share one CompositeSubscription that onCleared clears, and the model registers
 * with Train when created and unregisters when cleared.
 */
package com.weldetra.android.ui.dailylog

import android.app.Application
import android.content.Intent
import android.util.Pair
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.bbt.ObservableSupplier
import app.click.ResultDispatcher
import app.dailylog.DailyLogMapper
import app.dailylog.DailyLogSaveAction
import app.dailylog.PeriodStateMapper
import com.weldetra.android.data.LogConstants
import com.weldetra.android.event.DailyLogChangeDateEvent
import com.weldetra.android.event.DailyLogUpdateEvent
import com.weldetra.android.event.InvalidPickBrandEvent
import com.weldetra.android.event.PregnancyTestLoggedEvent
import com.weldetra.android.model.ChartDataManager
import com.weldetra.android.model.LogStatusManager
import com.weldetra.android.model.PatternManager
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.prime.utils.TimeUtil
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.sync.Pusher
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.trion.utils.RXUtils
import com.weldetra.android.ui.home.DailyInfoManager
import com.google.common.base.Objects
import javax.inject.Inject
import rx.Observable
import rx.functions.Func0
import rx.subscriptions.CompositeSubscription

class DailyLogViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * These fields are filled by Injection.inject in init; reading any of these lateinit
     * properties before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var logStatusManager: LogStatusManager

    @Inject
    lateinit var periodManager: PeriodManager

    @Inject
    lateinit var patternManager: PatternManager

    @Inject
    lateinit var chartDataManager: ChartDataManager

    @Inject
    lateinit var pusher: Pusher

    @Inject
    lateinit var repository: DailyLogRepository

    @Inject
    lateinit var dailyInfoManager: DailyInfoManager

    private val application = application
    val userPrefs = UserPrefs.getInstance(application)
    private val wholeLifePrefs: WholeLifePrefs = WholeLifePrefs(application)
    val localUserPrefs = LocalUserPrefs(application)
    private val partnerPrefs = PartnerPrefs(application)

    private val subscriptions = CompositeSubscription()
    /**
     * Maps an entry name to its new value for the selected date only: changeDate empties it, and
     * saveLog merges it into the loaded log.
     */
    val pendingChanges = HashMap<String, Any>()

    val intent: Intent = Intent()
    var selectedKey: String = ""

    /**
     * Set true whenever a load or save starts; within this class it is set back to false only when
     * saveLog rejects a test code.
     */
    val loadingState = MutableLiveData<Boolean>()
    val actionTypes = MutableLiveData<List<ActionType>>()
    val selectedDate = MutableLiveData<SimpleDate>()
    /**
     * A new selected date swaps this to the LiveData that DailyLogMapper returns for that date.
     * The cast relies on switchMap producing a MediatorLiveData.
     */
    val dailyLogLiveData: MediatorLiveData<DailyLog> =
        selectedDate.switchMap { DailyLogMapper(this, 0).apply(it) as LiveData<DailyLog> } as MediatorLiveData<DailyLog>

    /**
     * Its two sources, selectedDate and periodManager.periodData, are attached in init, each
     * through its own DispatchingObserver.
     */
    val periodData = PeriodMediatorData()
    val periodLogLiveData = periodData.map { DailyLogMapper(this, 1).apply(it) }
    val periodDateLiveData =
        periodData.map { PeriodStateMapper.periodAndDateFunction.apply(it) as Boolean }

    init {
        // Must come before periodManager is read below, because the injected lateinit fields are
        // unset until this call.
        Injection.inject(application, this)
        // Registration lets the onEventMainThread handlers receive posts; onCleared undoes it.
        Train.getInstance().register(this)

        periodData.addSource(selectedDate, DispatchingObserver(this, 0))
        periodData.addSource(periodManager.periodData, DispatchingObserver(this, 1))
    }

    override fun onCleared() {
        subscriptions.clear()
        Train.getInstance().unregister(this)
    }

    fun changeDate(date: SimpleDate) {
        // Choosing the date already shown keeps unsaved edits. A different date discards them
        // first, since they belong to the old date's log.
        if (date != selectedDate.value) {
            pendingChanges.clear()
            selectedDate.setValue(date)
            loadLog(date)
        }
    }

    fun loadLog(date: SimpleDate): LiveData<DailyLog> {
        // Each call returns a fresh LiveData that ResultDispatcher fills from the deferred
        // Observable. The subscription is kept so onCleared can cancel a load that is still
        // running.
        val liveData = MutableLiveData<DailyLog>()
        loadingState.setValue(true)

        subscriptions.add(
            Observable.defer(ObservableSupplier(this, date, 2) as Func0<Observable<DailyLog>>)
                .compose(RXUtils.applySchedulers())
                .subscribe(ResultDispatcher(liveData, this, 9)::onResult)
        )

        return liveData
    }

    fun saveLog(type :ActionType) {
        // With no loaded log or date this returns before touching loadingState or any state.
        val log = dailyLogLiveData.value ?: return
        val date = selectedDate.value ?: return
        loadingState.setValue(true)

        // When the weight is edited on a log whose weight is flagged as from MFP, from_mfp_flag is
        // added to the changes, so the merge and the push below carry it along with the weight.
        if (pendingChanges.containsKey("weight") && log.isWeightFromMFP) {
            pendingChanges["from_mfp_flag"] = 0
        }

        localUserPrefs.setInsightPopupWindowOpen(TimeUtil.currentTimeSeconds())

        // The merge happens before validation, so if a test code is rejected below, the in-memory
        // log already holds the merged values.
        log.merge(pendingChanges)

        // validate model
        val ovulationTest = log.ovulationTest
        val ovulationBrand = OvulationInput.OvulationTestBrand.fromCode(ovulationTest)
        val ovulationResult =
            if (ovulationBrand == null) null else OvulationInput.TestResult.fromCode(ovulationTest)
        // A code whose brand decodes but whose result does not is refused. This posts
        // InvalidPickBrandEvent and stops before anything is pushed or saved.
        if (ovulationBrand != null && ovulationResult == null) {
            Train.getInstance().post(InvalidPickBrandEvent(LogConstants.Log.OVULATION_TEST))
            loadingState.setValue(false)
            return
        }

        val pregnancyTest = log.pregnancyTest
        val pregnancyBrand = PregnancyTestInput.TestKitBrand.fromCode(pregnancyTest)
        val pregnancyResult =
            if (pregnancyBrand == null) null else PregnancyTestInput.TestResult.fromCode(pregnancyTest)
        if (pregnancyBrand != null && pregnancyResult == null) {
            Train.getInstance().post(InvalidPickBrandEvent(LogConstants.Log.PREGNANCY_TEST))
            loadingState.setValue(false)
            return
        }

        // Only the changed keys are queued for the push, keyed by the date string.
        pusher.storeModifiedData(pendingChanges.keys, date.toString())
        if (pendingChanges.containsKey("ovulation_test")) {
            val code = pendingChanges["ovulation_test"] as Int
            // Only the last decimal digit counts as the result here: a code of 13 gives 3. Only
            // results 1 and 3 update logStatusManager's date status.
            val result = code % 10
            if (result == 3 || result == 1) {
                logStatusManager.dateStatus = Pair.create(date, result)
            }
        }

        var isPositivePregnancyTestEvent = false
        if (pendingChanges.containsKey("pregnancy_test")) {
            val lastDOB = wholeLifePrefs.pregnancyTestLoggedTime
            // Compares by the selected day's start in epoch seconds, falling back to the current
            // time when no date is selected.
            val time = selectedDate.value?.startOfDayEpochSeconds() ?: (System.currentTimeMillis() / 1000)
            val code = pendingChanges["pregnancy_test"] as Int
            // Logging code 0 on the very day stored as the last pregnancy-test time resets that
            // stored time to -1.
            if (time == lastDOB && code == 0) {
                wholeLifePrefs.setPregnancyTestLoggedTime(-1)
            } else {
                val isPositive = code % 10 == 1
                // Only a day later than the stored time moves it forward and posts
                // PregnancyTestLoggedEvent. For example, code 21 on a later day stores that day
                // and posts the event with positive true, since 21 % 10 == 1.
                if (time > lastDOB) {
                    wholeLifePrefs.setPregnancyTestLoggedTime(time)
                    Train.getInstance().post(PregnancyTestLoggedEvent(isPositive))
                    isPositivePregnancyTestEvent = isPositive
                }
            }
        }

        // The merged log is saved through a deferred Observable, and DailyLogSaveAction receives
        // the date, the log, the positive-test flag and the caller's ActionType.
        subscriptions.add(
            Observable.defer(ObservableSupplier(this, log, 3) as Func0<Observable<DailyLog>>)
                .compose(RXUtils.applySchedulers())
                .subscribe(DailyLogSaveAction(date, this, log, isPositivePregnancyTestEvent, type))
        )
    }

    fun onEventMainThread(e: DailyLogChangeDateEvent) {
        changeDate(e.date ?: return)
    }

    /**
     * An event whose value equals the loaded log's stored value drops the key. For example, a
     * weight edited from 60 to 61 and back to 60 leaves no pending change.
     */
    fun onEventMainThread(evt: DailyLogUpdateEvent) {
        val log = dailyLogLiveData.value ?: return
        val name = evt.name
        val value = evt.value
        if (Objects.equal(value, log.getEntryValue(name))) {
            pendingChanges.remove(name)
        } else {
            pendingChanges[name] = value
        }
    }

    val hasPendingChanges: Boolean
        get() = pendingChanges.isNotEmpty()

    /**
     * Unlike the event handler, this does not compare the value with the loaded log, so the key
     * stays queued even if the value is unchanged.
     */
    fun putPendingChange(s:String, value:Any) {
        pendingChanges[s] = value
    }

    data class PeriodAndDate(
        val periodData: PeriodManager.PeriodRelatedData,
        val date: SimpleDate
    )

    /**
     * Besides the mediator value, this carries the latest period data and date as separate
     * nullable fields, which stay null until the observers assign them.
     */
    class PeriodMediatorData : MediatorLiveData<PeriodAndDate>() {
        var periodRelatedData: PeriodManager.PeriodRelatedData? = null
        var date: SimpleDate? = null
    }

    /**
     * Passed through saveLog into DailyLogSaveAction; actionTypes publishes lists of these values.
     */
    enum class ActionType {
        FINISH,
        CHANGE_DATE,
        LOG_SAVED_TOAST,
        EDIT_PERIOD,
        OPEN_MEDITATION,
        CHANGE_STATUS,
        BBT_CHART,
        OPK_CHART,
        DAILY_CHART
    }

}
