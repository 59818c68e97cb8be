/*
 * Shows a cycle chart with a cycle picker, a back-to-today button and three bottom sheets: a
 * per-day recap, a cycle summary and an insight panel. Chart taps and picker choices go into the
 * activity-scoped CycleSummaryViewModel and PeriodTrackerViewModel. Their LiveData observers then
 * move the chart selection, toggle overlays and choose which sheet is shown. The recap sheet and
 * the page's own sheet take turns: showBottomRecap hides the page sheet, and hiding the recap
 * brings it back through switchBottomSheet. currentPage, copied from the tab index, decides
 * whether the page sheet is the insight panel (page 0) or the cycle summary.
 */
package com.weldetra.android.ui.editor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import app.glow.editor.GlowChartObserver
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.ViewModelProvider
import com.weldetra.android.R
import com.weldetra.android.databinding.FragmentGlowChartBinding
import com.weldetra.android.di.ViewModelFactory
import com.weldetra.android.event.ActivityClosingEvent
import com.weldetra.android.event.DateSelectedEvent
import com.weldetra.android.event.InsightV2FragmentCloseEvent
import com.weldetra.android.event.InsightV2ReadyEvent
import com.weldetra.android.event.NeedTrimMemoryEvent
import com.weldetra.android.event.PremiumButtonPressEvent
import com.weldetra.android.event.RNCheckPremiumEvent
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.bbt.ChartLegendActivity
import com.weldetra.android.ui.chart.ChartView
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.dailylog.Intensity
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.insight.SummaryItemView
import com.weldetra.android.ui.insightv2.InsightBottomSheetCallBack
import com.weldetra.android.ui.insightv2.InsightV2Fragment
import com.weldetra.android.ui.insightv2.InsightV2ViewModel
import com.weldetra.android.ui.picker.CyclePicker
import com.weldetra.android.utils.CycleSummaryUtil
import com.weldetra.log.Blaster
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.android.support.AndroidSupportInjection
import de.greenrobot.event.EventBus
import javax.inject.Inject
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Views are reached through binding, which exists only between onCreateView and onDestroyView.
 * Every binding!! use, including in the EventBus handlers, assumes the view is alive at that
 * moment.
 */
class GlowChartFragment : BaseFragment() {
    lateinit var periodTrackerViewModel: PeriodTrackerViewModel
    lateinit var viewModel: CycleSummaryViewModel

    private lateinit var chartRecapFragment: MyLogRecapFragment
    private lateinit var insightV2Fragment: InsightV2Fragment

    /**
     * Filled by AndroidSupportInjection in onAttach, before onCreate uses it to build the view
     * models.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory

    var binding: FragmentGlowChartBinding? = null

    /**
     * Last reported state of the today column, so the back-to-today button is only touched when
     * that state flips.
     */
    private var isTodayHidden = false
    private lateinit var bottomRecapBehavior: BottomSheetBehavior<View>
    lateinit var bottomSheetBehaviorCycleSummary: BottomSheetBehavior<View>
    lateinit var bottomSheetBehaviorInsight: BottomSheetBehavior<View>

    var cycles: ArrayList<CycleSummaryUtil.CycleSummaryCategory> = ArrayList(CycleSummaryUtil.fullCategories())

    val items: ArrayList<List<SummaryItemView.SummaryNewItem>> = ArrayList()

    /**
     * Chart column index of the current selection, or -1 when there is none; used to drop repeated
     * reports of the same column.
     */
    var selectedIndex = -1

    /**
     * Mirrors tabIndexLiveData. A value of 0 makes the insight sheet the page sheet; any other
     * value makes it the cycle summary sheet.
     */
    var currentPage = 0

    /**
     * Captured once when the fragment is constructed and not refreshed afterwards, so it stays the
     * same day for the fragment's lifetime.
     */
    val today: SimpleDate = SimpleDate.today()

    lateinit var insightViewModel: InsightV2ViewModel
    /**
     * Read once in onViewCreated to decide whether the demo overlay gets a click handler.
     */
    @Inject lateinit var rnUserPlanManager: RNUserPlanManager

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the @Inject fields are set before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Obtained from the activity's ViewModelProvider, so any fragment of the same activity
        // asking that provider gets this same instance. isInChart is set to true as soon as this
        // fragment is created.
        insightViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[InsightV2ViewModel::class.java].also {
                it.isInChart.value = true
            }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.period_calendar_editor, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        FragmentGlowChartBinding.inflate(inflater, container, false).also { binding = it }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not hold the destroyed view tree. Any binding!! call after
        // this throws until onCreateView runs again.
        binding = null
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread for posted events of the
     * parameter type while this object is registered. Activity closing clears the chart icon cache
     * with true, while memory trimming below passes false.
     */
    fun onEventMainThread(evt: ActivityClosingEvent) {
        binding!!.chart.clearIconCache(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_info) {
            startActivity(Intent(context, ChartLegendActivity::class.java))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("set bottom state when fragment view created")

        // Chart taps are turned into dates here and pushed into both view models. The selectedDate
        // observer below then maps the date back to a chart column.
        binding!!.chart.setOnDateSelectListener(object : ChartView.OnDateSelectListener {
            override fun onDateSelected(i: Int) {
                Timber.d("select index, %d", i)
                // Repeated reports of the already selected column are ignored, so the LiveData
                // observers are not triggered again for the same date.
                if (i == selectedIndex) return
                if (i >= 0) {
                    // The column index counts days from pb of the second element of
                    // cycleSummaries; for example, index 3 is pb plus three days. With no summary
                    // loaded the tap is dropped and selectedIndex keeps its old value.
                    val begin = viewModel.cycleSummaries.value?.second?.pb ?: return
                    selectedIndex = i
                    val date = begin.plusDays(i)
                    periodTrackerViewModel.dateLiveData.value = date
                    viewModel.selectedDate.value = date
                } else {
                    // A negative index means the selection was cleared. The recap sheet is then
                    // hidden, but only while the fragment is visible.
                    selectedIndex = -1
                    Timber.i("hide bottom recap")
                    if (isVisible) bottomRecapBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        })

        binding!!.chart.setScrollVerticalListener(object : ChartView.ScrollingVerticalListener {
            override fun onScrollingVertical(isScrolling: Boolean) {
                // Only the start of a vertical scroll acts, and it hides at most one sheet. An
                // expanded cycle summary wins over a collapsed insight sheet; sheets in any other
                // state are left alone.
                if (!isVisible) return
                if (isScrolling) {
                    if (binding!!.bottomSheetCycleSummary.root.visibility == View.VISIBLE &&
                        bottomSheetBehaviorCycleSummary.state == BottomSheetBehavior.STATE_EXPANDED
                    ) {
                        bottomSheetBehaviorCycleSummary.state = BottomSheetBehavior.STATE_HIDDEN
                    } else if (binding!!.bottomInsight.root.visibility == View.VISIBLE &&
                        bottomSheetBehaviorInsight.state == BottomSheetBehavior.STATE_COLLAPSED
                    ) {
                        bottomSheetBehaviorInsight.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }
        })

        // Both child fragments must already be in childFragmentManager under these tags, because
        // casting a null lookup result to a non-null type throws.
        chartRecapFragment =
            childFragmentManager.findFragmentByTag("glowChartRecapFragment") as MyLogRecapFragment
        insightV2Fragment =
            childFragmentManager.findFragmentByTag("insightV2Fragment") as InsightV2Fragment

        // Both view models come from the activity's store, so their LiveData is shared with other
        // fragments in the same activity.
        viewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[CycleSummaryViewModel::class.java]

        periodTrackerViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[PeriodTrackerViewModel::class.java]

        periodTrackerViewModel.tabIndexLiveData.observe(viewLifecycleOwner) {
            currentPage = it
        }
        // The chart is refilled on every cycleLogs emission, using only its second element.
        viewModel.cycleLogs.observe(viewLifecycleOwner) {
            binding!!.chart.setCycles(it.second)
        }

        // The no-logs message shows whenever there is no second summary, including when the
        // emission itself is null.
        viewModel.cycleSummaries.observe(viewLifecycleOwner) {
            binding!!.noLogsText.visibility =
                if (it?.second == null) View.VISIBLE
                else View.GONE
        }

        viewModel.userPlan.observe(viewLifecycleOwner) {
            // The overlay stays visible unless the plan value is exactly true, so a null plan shows
            // the demo overlay.
            binding!!.demoDataOverlay.visibility =
                if (it == true) View.GONE
                else View.VISIBLE
        }

        viewModel.selectedDate.observe(viewLifecycleOwner) {
            Timber.d("selected log date is : %s", it?.toString())
            if (it != null) {
                // The column for the date is selected. A date before the first column leaves the
                // chart selection as it was.
                val begin = viewModel.cycleSummaries.value?.second?.pb
                if (begin != null && it >= begin) {
                    // Walks day by day from begin until it reaches the date; a date four days
                    // after begin stops at i = 4. The loop takes one step per day of distance.
                    var i = 0
                    while (begin.plusDays(i) < it) i++
                    binding!!.chart.selectIndex(i)
                }
            } else {
                // A null selected date removes the chart's column selection.
                binding!!.chart.clearSelection()
            }
        }

        binding!!.chart.setOnTodayDisappearListener(object : ChartView.OnTodayDisappearListener {
            override fun onTodayVisibilityChanged(todayDisappeared: Boolean) {
                // Compared with the stored flag, so the button visibility and the log only change
                // when today's visibility actually flips.
                if (todayDisappeared != isTodayHidden) {
                    binding!!.backToTodayButton.visibility =
                        if (todayDisappeared) View.VISIBLE else View.GONE
                    isTodayHidden = todayDisappeared
                    Timber.d("today col hide update: $todayDisappeared")
                }
            }
        })
        // go premium
        binding!!.goPremiumTextContainer.setOnClickListener {
            // Both premium entry points post the same PremiumButtonPressEvent carrying the clicked
            // view.
            EventBus.getDefault().post(PremiumButtonPressEvent(it))
        }
        // The plan is checked only once, here. If the user is premium at view creation the overlay
        // gets no click listener, even though its visibility keeps following userPlan.
        if (!rnUserPlanManager.isPremium()) {
            binding!!.demoDataOverlay.setOnClickListener {
                EventBus.getDefault().post(PremiumButtonPressEvent(it))
            }
        }

        binding!!.cycleSummaryButton.setOnClickListener {
            Timber.i("show bottom summary: $currentPage")
            // Page 0 reopens the insight sheet and any other page reopens the cycle summary sheet,
            // both in the collapsed state.
            if (currentPage == 0) {
                bottomSheetBehaviorInsight.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                bottomSheetBehaviorCycleSummary.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        // Both reopen buttons start hidden. The sheet callbacks below show a button only when its
        // own sheet becomes hidden.
        binding!!.cycleSummaryButton.visibility = View.GONE

        binding!!.insightButton.setOnClickListener {
            bottomSheetBehaviorInsight.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        binding!!.insightButton.visibility = View.GONE

        binding!!.cyclePicker.setContent {
            // Compose state wrappers over the LiveData, so the picker recomposes when the cycle
            // list or the chosen index changes. The empty list and 0 are the values used before
            // the first emission.
            val allCycles = viewModel.periodChanges.observeAsState(emptyList())
            val selectedCycleIndex = viewModel.selectedCycleIndex.observeAsState(0)

            // Keyed on the cycle list and the selected date, so the effect reruns whenever either
            // changes. It moves the picked cycle to the first one whose pb..ce range holds the
            // selected date, or today if no date is selected. If no cycle contains that date, the
            // index stays as it was.
            LaunchedEffect(allCycles.value, viewModel.selectedDate.observeAsState(null).value) {
                val index = allCycles.value.indexOfFirst {
                    val selectedDate = viewModel.selectedDate.value ?: today
                    selectedDate in it.pb..it.ce
                }
                if (index >= 0) {
                    viewModel.selectedCycleIndex.value = index
                }
            }

            CyclePicker(
                cycles = allCycles.value.map { it.pb to it.ce },
                selectedIndex = selectedCycleIndex.value,
                onSelectCycle = { index ->
                    val newSelection = allCycles.value.getOrNull(index)

                    newSelection?.let {
                        Blaster.e(
                            "button_click_cycle_chart_cycle_select",
                            mapOf("start_date" to it.pb.toString(), "end_date" to it.ce.toString()),
                        )
                        Timber.d("select current cycle index: $index")

                        val currentIndex = viewModel.selectedCycleIndex.value
                        // The chart selection is cleared only when a different cycle is picked or
                        // no index was set yet, so re-picking the current cycle keeps the selected
                        // column.
                        if (currentIndex == null || index != currentIndex) {
                            binding!!.chart.clearSelection()
                        }
                        viewModel.selectedCycleIndex.value = index

                        // The period-tracker date goes to the cycle's ce, or to today when ce is
                        // after today. Only dateLiveData is set here;
                        // CycleSummaryViewModel.selectedDate is not touched.
                        val date = if (newSelection.ce.isAfterToday) today else newSelection.ce
                        periodTrackerViewModel.dateLiveData.value = date
                    }
                },
            )
        }
        // The selected cycle picks the sheet: index 0 shows the insight sheet, any other index the
        // cycle summary sheet.
        viewModel.selectedCycleIndex.observe(viewLifecycleOwner, GlowChartObserver(this, 5))
        // backToToday only moves the chart. The button hides again through the today listener once
        // the chart reports today as visible.
        binding!!.backToTodayButton.setOnClickListener {
            binding!!.chart.backToToday()
        }

        // Initial sheet states: the cycle summary starts expanded, while the insight and recap
        // sheets start hidden.
        bottomSheetBehaviorCycleSummary =
            BottomSheetBehavior.from(binding!!.bottomSheetCycleSummary.root)
        bottomSheetBehaviorCycleSummary.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehaviorInsight =
            BottomSheetBehavior.from(binding!!.bottomInsight.root)
        bottomSheetBehaviorInsight.state = BottomSheetBehavior.STATE_HIDDEN
        bottomRecapBehavior =
            BottomSheetBehavior.from(binding!!.bottomRecap.root)
        bottomRecapBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        // Hiding the recap restores the page's own sheet and then clears the chart selection.
        // State changes while the fragment is not visible are ignored.
        bottomRecapBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int,
            ) {
                if (!isVisible) return
                Timber.d("bottom recap state update: $newState")
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    switchBottomSheet(false)
                    binding!!.chart.clearSelection()
                }
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float,
            ) {
            }
        })

        bottomSheetBehaviorCycleSummary.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int,
            ) {
                if (!isVisible) return
                Timber.d("bottom cycle summary state update, $newState")
                // The reopen button mirrors the sheet: gone while expanded, visible once hidden,
                // and unchanged for collapsed or moving states. After this, touch is blocked on a
                // PeriodTrackerActivity host in every state except expanded; the call is skipped
                // for any other host.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding!!.cycleSummaryButton.visibility = View.GONE
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        binding!!.cycleSummaryButton.visibility = View.VISIBLE
                    }
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // Each expansion reports a page impression to Blaster.e with the page source
                    // plus start and end dates, taken as pb and ce of the second summary. Both
                    // dates become null when no summary is loaded.
                    Blaster.e(
                        "page_impression_log_summary",
                        mapOf("page_source" to "cycle_chart") +
                            viewModel.cycleSummaries.value?.second.run {
                                mapOf(
                                    "start_date" to this?.pb?.toString(),
                                    "end_date" to this?.ce?.toString(),
                                )
                            },
                    )
                }
                (activity as? PeriodTrackerActivity)
                    ?.setTouchBlocked(newState != BottomSheetBehavior.STATE_EXPANDED)
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float,
            ) {
            }
        })

        // setBottomSheetCallback replaces any callback already set on this behavior, whereas the
        // two sheets above use addBottomSheetCallback. Unlike those two, this callback also reacts
        // while the fragment is not visible. It applies the same expanded-only touch rule at the
        // end.
        bottomSheetBehaviorInsight.setBottomSheetCallback(object : InsightBottomSheetCallBack(insightV2Fragment) {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int,
            ) {
                Timber.d("bottom insight state updated, $newState")
                when (newState) {
                    // Expanded is the full insight view: loadingProgress goes to 1 and the insight
                    // fragment is told its page is shown.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding!!.insightButton.visibility = View.GONE
                        insightViewModel.loadingProgress.value = 1.0f
                        insightV2Fragment.onPageShown(true)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding!!.insightButton.visibility = View.GONE

                        val insightFragment = insightV2Fragment
                        val insightBinding = insightFragment.binding
                        if (insightBinding != null) {
                            // move to the first unread card, if there is one
                            val position = InsightV2Fragment.cardTypes.indexOfFirst {
                                insightFragment.localUserPrefs.hasUnreadCard(it)
                            }
                            insightFragment.selectedPosition =
                                if (position < 0 || position >= InsightV2Fragment.cardTypes.size) {
                                    insightFragment.selectedPosition
                                } else {
                                    position
                                }
                            // updateCards is posted to the card list's queue, so it runs on a
                            // later main-thread pass after the current state change has been
                            // handled.
                            insightBinding.cardList.post { insightFragment.updateCards() }
                        }

                        insightViewModel.loadingProgress.value = 0.0f
                        insightV2Fragment.onPageShown(false)
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Once hidden, the insight button becomes the way back, and the insight
                        // fragment is told its page is no longer shown.
                        binding!!.insightButton.visibility = View.VISIBLE
                        insightV2Fragment.onPageShown(false)
                    }
                }
                (activity as? PeriodTrackerActivity)
                    ?.setTouchBlocked(newState != BottomSheetBehavior.STATE_EXPANDED)
            }
        })

        // The selected date is posted as a sticky event, which EventBus keeps for subscribers that
        // register later. With no selected date, the tap does nothing.
        binding!!.goLogButton.setOnClickListener {
            viewModel.selectedDate.value?.let {
                EventBus.getDefault().postSticky(
                    DateSelectedEvent(
                        it,
                        openDailyLogWhenNeeded = true,
                    ),
                )
            }
        }
        binding!!.goPremiumButton.text = PremiumManager.getPremiumButtonText(
            requireContext(),
        )
    }

    /**
     * Turns a relative change into text. Exactly 0 gives the same-text string. Any other value
     * gives an up or down arrow plus the rounded absolute percent; for example, -0.4 gives a down
     * arrow and 40%.
     */
    private fun formatComparison(comparison: Float): String {
        val arrow = if (comparison > 0) "\u2191" else "\u2193"
        val percent = abs(100 * comparison).roundToInt().toString()
        return if (comparison == 0.0f) {
            getString(R.string.comparison_same_text)
        } else {
            val fullText = getString(R.string.comparison_text, arrow, "$percent%")
            val sp = SpannableString(fullText)
            sp.setSpan(
                StyleSpan(Typeface.BOLD),
                fullText.indexOf(percent),
                fullText.indexOf(percent) + percent.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            sp.toString()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindCycleSummary(
        current: CycleSummaryViewModel.LogsIndCycle,
        next: CycleSummaryViewModel.LogsIndCycle,
        isUnlocked: Boolean,
    ) {
        val bottomCycleSummary = binding!!.bottomSheetCycleSummary

        // When shouldShowDailyTutorial is true, fixed sample numbers are shown: 29 logs and
        // formatComparison(0.25f), which is an up arrow with 25%.
        val shouldShow = shouldShowDailyTutorial(next)
        if (shouldShow) {
            bottomCycleSummary.textCount.text = "29"
            bottomCycleSummary.textComparison.text = formatComparison(0.25f)
            bottomCycleSummary.textComparison.visibility = View.VISIBLE
        } else {
            // The baseline counts every CycleSummaryCategory value within the first summary's
            // pb..pe range, using the current cycle's logs. A missing first summary passes null
            // bounds.
            val currentSummary = viewModel.cycleSummaries.value?.first
            var nMatchedCurrent = 0
            for (item in CycleSummaryUtil.CycleSummaryCategory.values()) {
                nMatchedCurrent +=
                    CycleSummaryUtil.countCategoryLogs(
                        currentSummary?.pb,
                        currentSummary?.pe,
                        item,
                        current.dailyLogs,
                        current.opkLogs,
                    )
            }

            val nextSummary = viewModel.cycleSummaries.value?.second
            // The predicted count uses the full categories when isTryingOrUnset is true and the
            // basic ones otherwise. It is taken over the second summary's range and the next
            // cycle's logs.
            val isTryingToConceive = UserPrefs.getInstance(requireContext()).isTryingOrUnset
            val cycles =
                if (isTryingToConceive) CycleSummaryUtil.fullCategories() else CycleSummaryUtil.basicCategories()
            var nMatchedPrediction = 0
            for (item in cycles) {
                nMatchedPrediction +=
                    CycleSummaryUtil.countCategoryLogs(
                        nextSummary?.pb,
                        nextSummary?.pe,
                        item,
                        next.dailyLogs,
                        next.opkLogs,
                    )
            }
            bottomCycleSummary.textCount.text = nMatchedPrediction.toString()
            // The change is relative to the baseline: 10 current and 15 predicted give (15 - 10) /
            // 10 = 0.5, shown as up 50%. A zero baseline has no ratio, so the comparison becomes
            // INVISIBLE, which keeps its layout space.
            if (nMatchedCurrent != 0) {
                bottomCycleSummary.textComparison.text =
                    formatComparison(1.0f * (nMatchedPrediction - nMatchedCurrent) / nMatchedCurrent)
                bottomCycleSummary.textComparison.visibility = View.VISIBLE
            } else {
                // hide comparison text when no data before
                bottomCycleSummary.textComparison.visibility = View.INVISIBLE
            }
        }

        // Without a second summary the three cards are left as they were; only the count texts
        // above have been updated.
        val cycle = viewModel.cycleSummaries.value?.second ?: return

        var mostLoggedItem: CycleSummaryUtil.CycleSummaryItem?
        var mostLoggedCount: Int

        // base logs
        if (shouldShow) {
            mostLoggedItem =
                CycleSummaryUtil.getSymptomItem(Symptom.CRAMPS, Intensity.MODERATE)
            mostLoggedCount = 3
        } else {
            // Period window card: daily logs dated from pb through pe inclusive are searched over
            // the base, period, mood and symptom items. No logs in the window gives a null item
            // and count 0, which shows the empty view.
            val itemsValue =
                CycleSummaryUtil.itemsBase +
                    CycleSummaryUtil.itemsPeriod +
                    CycleSummaryUtil.itemsMood +
                    CycleSummaryUtil.itemsSymptom

            val dailyLogs =
                next.dailyLogs
                    .filter { it.date >= cycle.pb && it.date <= cycle.pe }
            val itemCountPair =
                if (dailyLogs.isEmpty()) {
                    Pair(null, 0)
                } else {
                    CycleSummaryUtil.findItem(
                        requireContext(),
                        true,
                        dailyLogs,
                        itemsValue,
                    )
                }

            mostLoggedItem = itemCountPair.first
            mostLoggedCount = itemCountPair.second
        }

        // lockView is null for this card, so it is never shown locked and isUnlocked has no effect
        // here.
        bindMostLoggedCard(
            bottomCycleSummary.mostLoggedInPeriodContainer,
            bottomCycleSummary.mostLoggedInPeriod.root,
            bottomCycleSummary.mostLoggedInPeriodEmpty,
            null,
            R.drawable.bg_chart_logsummary_mostlog_period_default,
            mostLoggedItem,
            mostLoggedCount,
            isUnlocked,
        )

        // fertile logs
        if (viewModel.isCycleSummaryEnabled) {
            // This card needs isCycleSummaryEnabled. When that is false, the else branch below
            // clears the card, shows the not-available view and draws the cycle bar without a
            // fertile window.
            if (shouldShow) {
                mostLoggedItem =
                    CycleSummaryUtil.CycleSummaryItemList.CM_TEXTURE_EGG_WHITE.toItem(requireContext())
                mostLoggedCount = 2
            } else {
                // Both fb and fe must be set. If either is null the window counts as having no
                // logs, so the card shows empty.
                val fb = cycle.fb
                val fe = cycle.fe

                val dailyLogs =
                    if (fb != null && fe != null) {
                        next.dailyLogs
                            .filter { it.date >= fb && it.date <= fe }
                    } else {
                        emptyList()
                    }

                val selections =
                    CycleSummaryUtil.itemsFertileBase +
                        CycleSummaryUtil.itemsFertileExtra +
                        CycleSummaryUtil.itemsFertileSecondary +
                        CycleSummaryUtil.itemsPeriod +
                        CycleSummaryUtil.itemsMood +
                        CycleSummaryUtil.itemsSymptom
                val itemCountPair =
                    if (dailyLogs.isEmpty()) {
                        Pair(null, 0)
                    } else {
                        CycleSummaryUtil.findItem(
                            requireContext(),
                            false,
                            dailyLogs,
                            selections,
                        )
                    }

                mostLoggedItem = itemCountPair.first
                mostLoggedCount = itemCountPair.second
            }
            bindMostLoggedCard(
                bottomCycleSummary.mostLoggedInFertileContainer,
                bottomCycleSummary.mostLoggedInFertile.root,
                bottomCycleSummary.mostLoggedInFertileEmpty,
                bottomCycleSummary.mostLoggedInFertileLock,
                R.drawable.bg_chart_logsummary_mostlog_fertilewindow_default,
                mostLoggedItem,
                mostLoggedCount,
                isUnlocked,
            )

            // The not-available view, cycle bar and fertile label are set back here because the
            // disabled branch below sets them the other way on an earlier bind.
            bottomCycleSummary.mostLoggedInFertileNotAvailable.visibility = View.GONE
            bottomCycleSummary.cycleBar.setImageResource(
                R.drawable.bg_chart_logsummary_cycleline,
            )
            bottomCycleSummary.fertileLabel.visibility = View.VISIBLE
        } else {
            // fertile window not available
            bottomCycleSummary.mostLoggedInFertileContainer.setBackgroundResource(0)
            bottomCycleSummary.mostLoggedInFertile.root.visibility = View.GONE
            bottomCycleSummary.mostLoggedInFertileEmpty.visibility = View.GONE
            bottomCycleSummary.mostLoggedInFertileLock.visibility = View.GONE
            bottomCycleSummary.mostLoggedInFertileNotAvailable.visibility = View.VISIBLE
            bottomCycleSummary.cycleBar.setImageResource(
                R.drawable.bg_chart_logsummary_cycleline_nofertilitywindow,
            )
            bottomCycleSummary.fertileLabel.visibility = View.GONE
        }

        // normal day logs
        if (shouldShow) {
            mostLoggedItem =
                CycleSummaryUtil.getEmotionItem(Emotion.CALM, Intensity.MODERATE)
            mostLoggedCount = 4
        } else {
            // Normal days are logs outside pb..pe and, when both fb and fe are set, also outside
            // fb..fe. With pb..pe on days 1 to 5 and fb..fe on days 10 to 15, a log on day 7
            // counts but logs on days 3 or 12 do not.
            val itemsValue =
                CycleSummaryUtil.itemsFertileBase +
                    CycleSummaryUtil.itemsFertileExtra +
                    CycleSummaryUtil.itemsFertileSecondary +
                    CycleSummaryUtil.itemsPeriod +
                    CycleSummaryUtil.itemsMood +
                    CycleSummaryUtil.itemsSymptom

            val pb = cycle.pb
            val pe = cycle.pe
            val fb = cycle.fb
            val fe = cycle.fe

            val dailyLogs =
                if (fb != null && fe != null) {
                    next.dailyLogs
                        .filter { !(it.date >= pb && it.date <= pe) && !(it.date >= fb && it.date <= fe) }
                } else {
                    next.dailyLogs
                        .filter { !(it.date >= pb && it.date <= pe) }
                }
            val itemCountPair =
                if (dailyLogs.isEmpty()) {
                    Pair(null, 0)
                } else {
                    CycleSummaryUtil.findItem(
                        requireContext(),
                        false,
                        dailyLogs,
                        itemsValue,
                    )
                }

            mostLoggedItem = itemCountPair.first
            mostLoggedCount = itemCountPair.second
        }
        bindMostLoggedCard(
            bottomCycleSummary.mostLoggedInNormalContainer,
            bottomCycleSummary.mostLoggedInNormal.root,
            bottomCycleSummary.mostLoggedInNormalEmpty,
            bottomCycleSummary.mostLoggedInNormalLock,
            R.drawable.bg_chart_logsummary_mostlog_normalday_default,
            mostLoggedItem,
            mostLoggedCount,
            isUnlocked,
        )
    }

    /**
     * Returns true only when the next cycle has no daily log passing isLogged, opkLogs is empty,
     * and the show_daily_chart_tutorial flag reads false, which is also the default given.
     * shouldUseSample is true when real logs exist, and the result is then false.
     */
    fun shouldShowDailyTutorial(next: CycleSummaryViewModel.LogsIndCycle): Boolean {
        val localUserPrefs = LocalUserPrefs(requireContext())
        val shouldUseSample =
            next.dailyLogs.any { it.isLogged() } || next.opkLogs.isNotEmpty()
        // Timber.tag applies to the next log call only, so just the debug line below carries this
        // tag.
        Timber.tag("load cycle logs")
        Timber.d("should use sample: $shouldUseSample")

        return !shouldUseSample && !localUserPrefs.getBoolean2(
            "show_daily_chart_tutorial",
            false,
        )
    }

    /**
     * Puts one most-logged card into one of three states, checked in order. It is locked only when
     * a lockView exists and isUnlocked is false, empty when there is no item, and otherwise filled
     * with the item's icon, its name and the count through most_logged_count. The locked and
     * filled states use defaultBg; the empty state clears the background.
     */
    private fun bindMostLoggedCard(
        container: View,
        expandedContentContainer: View,
        emptyView: View,
        lockView: View?,
        defaultBg: Int,
        summaryItem: CycleSummaryUtil.CycleSummaryItem?,
        logCount: Int,
        isUnlocked: Boolean,
    ) {
        if (!isUnlocked && lockView != null) {
            // case: locked
            // show lock button
            lockView.visibility = View.VISIBLE
            // Tapping the lock posts RNCheckPremiumEvent.
            lockView.setOnClickListener {
                EventBus.getDefault().post(RNCheckPremiumEvent())
            }
            container.setBackgroundResource(defaultBg)
            expandedContentContainer.visibility = View.GONE
        } else if (summaryItem == null) {
            // case: no data available
            // show empty
            container.setBackgroundResource(0)
            expandedContentContainer.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        } else {
            // case: has available data
            // show icon text content
            container.setBackgroundResource(defaultBg)
            emptyView.visibility = View.GONE
            expandedContentContainer.visibility = View.VISIBLE
            // log icon
            expandedContentContainer.findViewById<ImageView>(R.id.mostLoggedIcon).setImageResource(
                summaryItem.iconRes,
            )
            // log count text
            expandedContentContainer.findViewById<TextView>(R.id.mostLoggedCount).text =
                getString(
                    R.string.most_logged_count,
                    logCount,
                )
            expandedContentContainer.findViewById<TextView>(R.id.mostLoggedName).text =
                summaryItem.name
        }
    }

    /**
     * Fills the recap fragment with the date's fertility info and summary items, where null items
     * become an empty list. It asks the recap sheet to lay out again for the new content. Only
     * while visible does it expand the recap and hide the page's own sheet through
     * switchBottomSheet(true).
     */
    fun showBottomRecap(
        date: SimpleDate,
        summary: CycleSummary,
        summaryItemViews: List<SummaryItemView.SummaryNewItem>?,
    ) {
        Timber.i("show bottom recap")
        chartRecapFragment.updateFertilityInfo(date, summary, true)
        chartRecapFragment.fillData(date, summaryItemViews ?: emptyList(), true, true)
        binding!!.bottomRecap.root.requestLayout()
        if (isVisible) {
            bottomRecapBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            switchBottomSheet(true)
        }
    }

    /**
     * Shows or hides the cycle summary or insight sheet, depending on the current page.
     * @param hide Controls sheet will be hidden or not.
     */
    fun switchBottomSheet(hide: Boolean) {
        Timber.d(
            "force switch bottom summary card, hide: $hide, recap status: ${bottomRecapBehavior.state}, " +
                "current cycle: $currentPage",
        )
        // Nothing happens while the fragment is not visible. Showing is also skipped while the
        // chart has a selected column; hiding always proceeds.
        if (!isVisible) return
        if (!hide && binding!!.chart.hasSelection()) return
        if (hide) {
            if (currentPage != 0) {
                Timber.d("bottom sheet cycle summary hide for recap")
                bottomSheetBehaviorCycleSummary.state = BottomSheetBehavior.STATE_HIDDEN
            } else {
                Timber.d("bottom sheet insight hide for recap")
                bottomSheetBehaviorInsight.state = BottomSheetBehavior.STATE_HIDDEN
            }
        } else {
            // The page sheet reopens in its resting state: the cycle summary expanded, or the
            // insight sheet collapsed with loadingProgress reset to 0.
            if (currentPage != 0) {
                Timber.d("bottom sheet cycle summary show for switch")
                bottomSheetBehaviorCycleSummary.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                Timber.d("bottom sheet insight show for switch")
                bottomSheetBehaviorInsight.state = BottomSheetBehavior.STATE_COLLAPSED
                insightViewModel.loadingProgress.value = 0f
            }
        }
    }

    fun onEventMainThread(evt: NeedTrimMemoryEvent) {
        binding!!.chart.clearIconCache(false)
    }

    /**
     * When the insight content is ready, the insight sheet is collapsed into view, but only while
     * visible and with no chart column selected.
     */
    fun onEventMainThread(evt: InsightV2ReadyEvent) {
        if (isVisible) {
            if (!binding!!.chart.hasSelection()) {
                Timber.d("bottom insight show for ready")
                bottomSheetBehaviorInsight.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Closing the insight fragment collapses the sheet rather than hiding it, and only while the
     * fragment is visible.
     */
    fun onEventMainThread(evt: InsightV2FragmentCloseEvent) {
        if (isVisible) {
            bottomSheetBehaviorInsight.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    companion object {
        const val DEFAULT_CYCLE = 0
    }
}
