/*
 * Shows the period calendar screen. onCreate injects the managers and repositories and loads the
 * prefs. onViewCreated builds two tabs, a month list scrolled to today, and a bottom sheet holding
 * a CycleAnalysisFragment. onResume reruns prediction when PeriodManager reports a refresh is
 * needed, and starts a deferred load. userPrefs must be set in onCreate before onViewCreated reads
 * it, and adapter and linearLayoutManager exist only from onViewCreated on. Collapsing the bottom
 * sheet posts PremiumOnBoardingSwitchEvent on the Train bus.
 */
package com.weldetra.android.ui.premiumonboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.ResponseCallbackDispatcher
import com.weldetra.android.R
import com.weldetra.android.databinding.FragmentCalendarViewBinding
import com.weldetra.android.event.PeriodCalendarUpdateEvent
import com.weldetra.android.event.PeriodListUpdateEvent
import com.weldetra.android.event.PremiumOnBoardingSwitchEvent
import com.weldetra.android.model.ChartDataManager
import com.weldetra.android.model.LogStatusManager
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.model.SamsungPeriodManager
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.prime.utils.ThreadUtil
import com.weldetra.android.reminder.ReminderHelper
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.FragmentLifeCycleEvent
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.common.PredictionFragment
import com.weldetra.android.ui.cycleanalysis.compose.CycleAnalysisFragment
import com.weldetra.android.ui.editor.PeriodEditorLegendActivity
import com.weldetra.android.ui.editor.PeriodMonthAdapter
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.weldetra.log.Blaster
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.base.Preconditions
import dagger.android.support.AndroidSupportInjection
import de.greenrobot.event.EventBus
import javax.inject.Inject
import app.home.observers.LoggingErrorHandler
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import app.tasks.SwitchCallable
import timber.log.Timber
import app.ui.touch.TouchDispatcher

class CalendarViewFragment : BaseFragment() {
    @Inject
    lateinit var periodManager: PeriodManager

    @Inject
    lateinit var dailyLogRepository: DailyLogRepository

    @Inject
    lateinit var dailyLogDao: DailyLogDao

    @Inject
    lateinit var secondaryChartDataManager: ChartDataManager

    @Inject
    lateinit var pregnantStatusManager: PregnantStatusManager

    @Inject
    lateinit var chartDataManager: ChartDataManager

    @Inject
    lateinit var logStatusManager: LogStatusManager

    @Inject
    lateinit var reminderHelper: ReminderHelper

    @Inject
    lateinit var samsungPeriodManager: SamsungPeriodManager

    /**
     * Set in onCreate; reading either lateinit before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userPrefs: UserPrefs
    lateinit var partnerPrefs: PartnerPrefs
    internal lateinit var adapter: PeriodMonthAdapter
    lateinit var dailyLogs: List<DailyLog>
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Taken from the CycleAnalysisFragment's view in onViewCreated; stays null until then.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var binding: FragmentCalendarViewBinding? = null

    init {
        ArrayList<DailyLog>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so every @Inject field is filled before later
        // lifecycle steps, such as onViewCreated or onResume, use it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        WholeLifePrefs(context)
        userPrefs = UserPrefs.getInstance(context!!)
        partnerPrefs = PartnerPrefs(context)
        (if (partnerPrefs.hasPartnerName() && !userPrefs.isPrimary) partnerPrefs.isPredictionOn
        else userPrefs.isPredictionOn)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_calendar_view, container, false)
        val binding = FragmentCalendarViewBinding.bind(view)
        this.binding = binding
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only action_info is handled here: it logs the click, opens the legend screen and returns
        // true so the item is consumed. Every other item falls through to the superclass.
        return if (item.itemId == R.id.action_info) {
            Blaster.logEvent("button_click_period_editor_tips", null)
            PeriodEditorLegendActivity.start(requireContext())
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The same check is made again inside runPrediction, so from this call only the branch
        // that shows PredictionFragment can run.
        if (periodManager.isRefreshNeeded()) {
            runPrediction()
        }
        // defer postpones building the inner observable until subscription. subscribeOn puts that
        // work on the IO scheduler, and observeOn delivers results and errors on the main thread,
        // where ResponseCallbackDispatcher and the error logger run.
        val observable = Observable
            .defer(SwitchCallable(this, 11) as rx.functions.Func0<Observable<Any?>>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        bindUntilEvent<Any?>(FragmentLifeCycleEvent.PAUSE).call(observable)
            .subscribe(
                ResponseCallbackDispatcher(this, 22),
                LoggingErrorHandler.profileInsertErrorLogger as rx.functions.Action1<Throwable>
            )
    }

    /**
     * Must run on the main thread, or checkState throws IllegalStateException. With no refresh
     * needed it posts the calendar and list update events on the default EventBus; otherwise it
     * shows PredictionFragment through fragmentManager.
     */
    private fun runPrediction() {
        Preconditions.checkState(ThreadUtil.isMainThread())
        if (!periodManager.isRefreshNeeded()) {
            Timber.d("runPrediction -> not need")
            Timber.d("-> onPredictionFinish: update calender and list")
            EventBus.getDefault().post(PeriodCalendarUpdateEvent())
            EventBus.getDefault().post(PeriodListUpdateEvent())
        } else {
            Timber.d("runPrediction -> need")
            PredictionFragment.show(fragmentManager)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnTouchListener(TouchDispatcher.calendarView)
        val binding = this.binding!!
        // The edit button shows only for a primary female user; for everyone else it is GONE and
        // takes no layout space.
        binding.editPeriodButton.setVisibility(if (userPrefs.isPrimaryFemale) View.VISIBLE else View.GONE)
        val calendarTab = binding.tabs.newTab()
        calendarTab.setText(R.string.period_tracker_calendar)
        binding.tabs.addTab(calendarTab)
        val recapTab = binding.tabs.newTab()
        recapTab.setText(R.string.period_tracker_log_recap)
        binding.tabs.addTab(recapTab)
        // Two tabs are added, calendar at index 0 and recap at index 1, and the calendar tab is
        // selected first.
        val tab = binding.tabs.getTabAt(0)
        tab?.select()
        linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.setLayoutManager(linearLayoutManager)
        val activity = requireActivity()
        val fragmentManager = childFragmentManager
        adapter = PeriodMonthAdapter(activity, fragmentManager, chartDataManager, logStatusManager,
            pregnantStatusManager, reminderHelper, dailyLogRepository, samsungPeriodManager)
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setHasFixedSize(true)
        // Offset 0 puts today's row flush with the top of the list, so the screen opens on today's
        // row instead of the first one.
        linearLayoutManager.scrollToPositionWithOffset(adapter.todayRowIndex, 0)

        fragmentManager.run {
            // The cast throws if no CycleAnalysisFragment with this id sits in the child fragment
            // manager, and requireView throws if its view is not created yet, so that child must
            // exist by this point.
            bottomSheetBehavior = BottomSheetBehavior.from((findFragmentById(R.id.bottom_sheet) as CycleAnalysisFragment).requireView())
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only STATE_COLLAPSED acts: collapsing the sheet, which starts expanded,
                    // posts the switch event. Every other state and every slide is ignored.
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> Train.getInstance().post(
                            PremiumOnBoardingSwitchEvent()
                        )
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }

    companion object {
        const val zeroValue = 0
    }
}
