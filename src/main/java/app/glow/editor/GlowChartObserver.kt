/*
 * Reacts to several LiveData streams with one observer class, and the integer kind picks which
 * stream a given instance handles. Kind 1 does most of the work: from the previous and current
 * cycle logs it builds the chart's per-day icon columns, the per-day column highlight values and
 * the per-day bottom recap items, then hands them to the chart and to the fragment. The other
 * kinds handle a chart click, the add-period alert, the trial state, a chosen date and the chosen
 * cycle index. All branches share state through the fragment: kind 1 fills fragment.items and
 * fragment.cycles, and kind 4 and later kind 1 runs read them by fragment.selectedIndex and
 * selectedCycleIndex.
 */
package app.glow.editor

import android.text.TextUtils
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import events.ChartEvents
import com.weldetra.android.R
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.OpkLog
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.chart.ChartView
import com.weldetra.android.ui.chart.ChartView.ChartItem
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.editor.CycleSummaryViewModel.LogsIndCycle
import com.weldetra.android.ui.editor.GlowChartFragment
import com.weldetra.android.ui.insight.SummaryItemView
import com.weldetra.android.ui.insight.SummaryManager
import com.weldetra.android.utils.CycleSummaryUtil
import com.weldetra.android.utils.CycleSummaryUtil.CycleSummaryCategory
import com.weldetra.log.Blaster
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Each instance must be paired with a stream whose values match its kind, because every branch
 * casts value with as, and a cast to the wrong type throws ClassCastException.
 */
class GlowChartObserver(
    private val fragment: GlowChartFragment,
    private val kind: Int
) : Observer<Any?> {

    /**
     * Dispatches on kind; the else branch catches every kind other than 0 to 4 and treats the
     * value as a cycle index.
     */
    override
    fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Only the value 1 acts; null and any other number are ignored. The bottom sheet
                // is switched according to whether the chart currently holds a selection.
                val clicked = value as Int?
                if (clicked != null && clicked == 1) {
                    fragment.switchBottomSheet(fragment.binding!!.chart.hasSelection())
                    ChartEvents.postChartRedDotEvent(1, false, Train.getInstance())
                }
            }
            1 -> {
                // Only the Pair itself is checked at runtime; the generic element types are
                // unchecked, so wrong contents would only fail when first or second is used. First
                // is treated as the previous cycle and second as the current one.
                val logs = value as Pair<LogsIndCycle, LogsIndCycle>?
                logs?.let {
                    Timber.d("load cycle logs")
                    Timber.d(
                        "loaded cycle logs, last: ${it.first.dailyLogs.size}, current: ${it.second.dailyLogs.size}"
                    )
                    val last = it.first
                    val current = it.second
                    val viewModel = fragment.viewModel
                    // The chart is rebuilt only when cycleSummaries holds a non-null second
                    // summary (cs); the bindCycleSummary call after this block runs either way.
                    viewModel.cycleSummaries.value?.second?.let { cs ->
                        Timber.d("load cycle logs")
                        Timber.d("set chart, current cycle: ${cs.pb} - ${cs.ce}")

                        // In sample mode the chart shows fixed tutorial icons under an overlay
                        // instead of real logs. The unlock banner shows only when the user is
                        // neither premium nor seeing the sample.
                        val showSample = fragment.shouldShowDailyTutorial(current)
                        // A null userPlan counts as not premium.
                        val isPremiumPlanInChart = viewModel.userPlan.value == true
                        if (showSample) {
                            fragment.binding!!.sampleLabel.visibility = View.VISIBLE
                            fragment.binding!!.chart.setSampleOverlay(true)
                        } else {
                            fragment.binding!!.sampleLabel.visibility = View.GONE
                            fragment.binding!!.chart.setSampleOverlay(false)
                        }
                        fragment.binding!!.unlockBanner.visibility =
                            if (!isPremiumPlanInChart && !showSample) View.VISIBLE else View.GONE

                        val isTrying =
                            UserPrefs.getInstance(fragment.requireContext()).isTryingOrUnset

                        // Categories are recomputed only for cycle index 0, from the logs of both
                        // cycles combined, or from the defaults in sample mode, and cached in
                        // fragment.cycles. Any other index reuses that cache, so it depends on an
                        // earlier index-0 pass.
                        val cats: List<CycleSummaryCategory> = when (viewModel.selectedCycleIndex.value) {
                            0 -> {
                                val computed = if (showSample) {
                                    CycleSummaryUtil.defaultCategories()
                                } else {
                                    CycleSummaryUtil.buildCategories(
                                        isTrying,
                                        last.dailyLogs + current.dailyLogs,
                                        last.opkLogs + current.opkLogs
                                    )
                                }
                                // This cast holds only if buildCategories and defaultCategories
                                // return an ArrayList.
                                fragment.cycles = computed as ArrayList<CycleSummaryCategory>
                                computed
                            }
                            else -> {
                                fragment.cycles
                            }
                        }

                        // One label per category, in the same order as cats, so row j of every
                        // day's column lines up with labels[j].
                        val labels = ArrayList<String>(cats.size)
                        cats.forEach { labels.add(fragment.getString(it.titleRes)) }
                        val chartItems = ArrayList<List<ChartItem>>()
                        // Cleared and then refilled with exactly one entry per cycle day, so
                        // fragment.items[i] belongs to cs.pb plus i days; showBottomRecap depends
                        // on that alignment.
                        fragment.items.clear()

                        (0 until cs.cl).forEach { i ->
                            val date = cs.pb.plusDays(i)
                            // Builds one column per day from offset 0 to cs.cl minus 1; with cl 28
                            // the days run from pb to pb plus 27. Each column gets one ChartItem
                            // per category.
                            val chartItem: MutableList<ChartItem> =
                                ArrayList<ChartItem>(cats.size)
                            cats.forEach { cat: CycleSummaryCategory ->
                                val item: ChartItem = if (showSample) {
                                    // Sample icons depend only on the day offset and the category,
                                    // never on logged data.
                                    val sampleIcons: List<ChartView.ChartIcon> =
                                        CycleSummaryUtil.chartIconsFor(i, cat)
                                    ChartItem(sampleIcons)
                                } else {
                                    // True when the date falls in pb..pe inclusive; matches
                                    // receives it so an item can decide differently inside and
                                    // outside that range.
                                    val inPeriodRange =
                                        date >= cs.pb && date <= cs.pe
                                    // The icons use only the current cycle's logs, although the
                                    // categories were built from both cycles.
                                    val dailyLogs: Iterable<DailyLog> = current.dailyLogs
                                    val opkLogs: Iterable<OpkLog> = current.opkLogs
                                    // Icons keep the order of cat.items, and within an item the
                                    // order of the matching logs. Item types that no branch
                                    // handles add nothing.
                                    val icons: MutableList<Any?> = ArrayList<Any?>(cat.items.size)
                                    cat.items.forEach { item ->
                                        val categoryIcons: List<Any?> = when (item) {
                                            is CycleSummaryUtil.CycleSummaryItemList -> dailyLogs.filter { log -> log.date == date && item.matches(log, inPeriodRange) }
                                                .map {
                                                    // A list item yields a ChartIcon carrying its id,
                                                    // its tag resource, the severity flag and the count
                                                    // pair for that log.
                                                    val value =
                                                        item.isSevere(it)
                                                    val pair = item.countOf(it)
                                                    ChartView.ChartIcon(
                                                        item.id,
                                                        item.tagResId,
                                                        value,
                                                        pair
                                                    )
                                                }
                                            is CycleSummaryUtil.MedicationCSummaryItem -> dailyLogs.filter { log -> log.date == date && item.matches(log, inPeriodRange) }
                                                .map {
                                                    // Each value in the medication JSON is tallied: 2
                                                    // counts as done, 1 as missed, and any other number
                                                    // is ignored. For {"a":2,"b":1,"c":2} the result is
                                                    // (2, 1). A JSONException, including one from a
                                                    // non-integer value, keeps the counts reached so
                                                    // far.
                                                    val result: Pair<Int, Int> =
                                                        if (TextUtils.isEmpty(it.medication)) {
                                                            Pair(0, 0)
                                                        } else {
                                                            var done = 0
                                                            var missed = 0
                                                            try {
                                                                val jsonObject =
                                                                    JSONObject(it.medication)
                                                                val iterator = jsonObject.keys()
                                                                while (iterator.hasNext()) {
                                                                    val key = iterator.next()
                                                                    val value = jsonObject.getInt(key)
                                                                    if (value == 2) done++
                                                                    if (value == 1) missed++
                                                                }
                                                            } catch (e: JSONException) {
                                                                e.printStackTrace()
                                                            }
                                                            Pair(done, missed)
                                                        }
                                                    // Only non-zero counts get an entry, so (2, 1) gives
                                                    // a check with "x2" and a cross with "x1", while an
                                                    // empty medication string gives an empty
                                                    // ChartTextIcon.
                                                    val pairs =
                                                        ArrayList<Pair<Int, String>>()
                                                    if (result.first > 0) {
                                                        pairs.add(
                                                            Pair(
                                                                R.drawable.ic_check_circle_20,
                                                                "x" + result.first
                                                            )
                                                        )
                                                    }
                                                    if (result.second > 0) {
                                                        pairs.add(
                                                            Pair(
                                                                R.drawable.ic_xmark_circle_filled_20,
                                                                "x" + result.second
                                                            )
                                                        )
                                                    }
                                                    ChartView.ChartTextIcon(pairs)
                                                }
                                            is CycleSummaryUtil.CycleSummaryItem -> dailyLogs.filter { log -> log.date == date && item.matches(log, inPeriodRange) }
                                                .map {
                                                    val value =
                                                        item.isSevere(it)
                                                    // Plain items pass 0 as their tag resource, unlike
                                                    // list items.
                                                    ChartView.ChartIcon(item.id, 0, value)
                                                }
                                            is CycleSummaryUtil.OPKStripSummaryItem -> opkLogs.filter { log ->
                                                    (SimpleDate.fromEpochSeconds(log.time)) == date && item.isMatch(
                                                    log
                                                )
                                            }.map {
                                                // An OPK log counts for this day when its
                                                // epoch-second time converts to this date and
                                                // item.isMatch accepts it.
                                                ChartView.ChartIcon(
                                                    item.id
                                                )
                                            }
                                            else -> emptyList()
                                        }
                                        categoryIcons.forEach { icon ->
                                            icons.add(
                                                icon
                                            )
                                        }
                                    }
                                    // The icons of all the category's items are flattened into a
                                    // single ChartItem for this day and category.
                                    ChartItem(icons.toList())
                                }
                                chartItem.add(item)
                            }
                            chartItems.add(chartItem)

                            // The recap for the day uses the first daily log with this date and
                            // the latest OPK log whose time lies in [start of day, start of next
                            // day). opkResult is null when that day has no OPK log.
                            val summaryItems: MutableList<SummaryItemView.SummaryNewItem> = mutableListOf()
                            val dailyLog = current.dailyLogs.firstOrNull { it.date == date }
                            val opkLogs = current.opkLogs.filter {
                                it.time >= date.startOfDayEpochSeconds() && it.time < date.plusDays(1).startOfDayEpochSeconds()
                            }
                            val opkWithSignal = opkLogs.sortedByDescending { it.time }
                            val opkResult = opkWithSignal.getOrNull(0)
                            // Uses the same inclusive pb..pe rule as inPeriodRange.
                            val isDateIn = date >= cs.pb && date <= cs.pe
                            cats.forEach { cat ->
                                val list = SummaryManager.buildSummaryItems(
                                    fragment.requireContext(),
                                    dailyLog,
                                    opkResult,
                                    cat,
                                    isDateIn
                                )
                                summaryItems.addAll(list)
                            }
                            // Added once per day, in step with chartItems, so both lists end up
                            // with cs.cl entries.
                            fragment.items.add(summaryItems)
                        }

                        // column highlight value for each day of the cycle
                        val colorCodes = ArrayList<Int>(chartItems.size)
                        // The branches are tested in order and the first hit wins. A day with both
                        // FLOW_LIGHT and FLOW_HEAVY icons gets 26, not 128. A day at ovIndex with
                        // no flow icon gets 128. A day in pbIndex..peIndex or fbIndex..feIndex
                        // with no flow icon gets 76. Any other day gets 0. Icons are matched by
                        // comparing resId with the flow item ids.
                        chartItems.forEachIndexed { i, inner ->
                            val labels = inner.map { entry: ChartItem? -> entry?.icons }
                                .toList()
                            // This assumes every ChartItem has a non-null icons list; the !!
                            // throws otherwise.
                            val icons = labels.flatMap { it!!.toList() }
                            val colorCode: Int =
                                if (icons.any { it?.resId ==
                                        CycleSummaryUtil.CycleSummaryItemList.FLOW_SPOTTING.id ||
                                        it?.resId ==
                                        CycleSummaryUtil.CycleSummaryItemList.FLOW_LIGHT.id ||
                                        it?.resId ==
                                        CycleSummaryUtil.CycleSummaryItemList.FLOW_NONE.id
                                }
                                ) {
                                    26
                                } else if (icons.any { it?.resId ==
                                        CycleSummaryUtil.CycleSummaryItemList.FLOW_HEAVY.id }
                                    || i == cs.ovIndex
                                ) {
                                    128
                                } else if (icons.any { it?.resId ==
                                            CycleSummaryUtil.CycleSummaryItemList.FLOW_MEDIUM.id }
                                ) {
                                    76
                                } else if (i >= cs.pbIndex && i <= cs.peIndex) {
                                    76
                                } else if (i >= cs.fbIndex && i <= cs.feIndex) {
                                    76
                                } else {
                                    0
                                }
                            colorCodes.add(colorCode)
                        }

                        // Clamped at zero: with visibleCols 35 and cl 28 this gives 6, and with cl
                        // 40 it would give 0.
                        var defaultUnselect = fragment.binding!!.chart.visibleCols - cs.cl - 1
                        if (defaultUnselect <= 0) {
                            defaultUnselect = 0
                        }
                        // For non-premium users the start index is at least visibleCols minus
                        // selectedIndex. With visibleCols 35, selectedIndex 10 and defaultUnselect
                        // 6, idx becomes 25.
                        val minScrollTo =
                            if (isPremiumPlanInChart) 0 else fragment.binding!!.chart.visibleCols - fragment.selectedIndex
                        val idx = if (defaultUnselect < minScrollTo) minScrollTo else defaultUnselect
                        // A negative selectedIndex means no day is selected, so today's date is
                        // used.
                        val initialDate = if (fragment.selectedIndex < 0)
                            SimpleDate.now()
                        else
                            cs.pb.plusDays(fragment.selectedIndex)
                        // The unlock date goes to initialize only for non-premium users outside
                        // sample mode; premium users and the sample get null.
                        fragment.binding!!.chart.initialize(
                            labels,
                            cs,
                            chartItems,
                            colorCodes,
                            if (isPremiumPlanInChart || showSample) null else initialDate,
                            idx
                        )
                        // Premium users are scrolled to the date, while others go through
                        // applyUnlockDate; in both cases the flag says whether a day is selected.
                        if (isPremiumPlanInChart) {
                            fragment.binding!!.chart.scrollToDate(initialDate, fragment.selectedIndex >= 0)
                        } else {
                            fragment.binding!!.chart.applyUnlockDate(initialDate, fragment.selectedIndex >= 0)
                        }
                        // The recap uses the items just rebuilt. getOrNull yields null when
                        // selectedIndex lies past the last day of this cycle.
                        if (fragment.selectedIndex >= 0) {
                            fragment.showBottomRecap(
                                cs.pb.plusDays(fragment.selectedIndex),
                                cs,
                                fragment.items.getOrNull(fragment.selectedIndex)
                            )
                        }
                    }
                    // The premium flag here comes from rnUserPlanManager, not from the userPlan
                    // LiveData used above.
                    val lastLogs = logs.first
                    val currentLogs = logs.second
                    val plan = fragment.rnUserPlanManager
                    fragment.bindCycleSummary(lastLogs, currentLogs, plan.isPremium())
                }
            }
            2 -> {
                // The pair holds all summaries and the current one. The alert appears only when
                // the current cycle length is exactly 90, and each such value logs the impression
                // event again.
                val summary = value as Pair<List<CycleSummary>, CycleSummary?>?
                summary?.let {
                    val cur = summary.second
                    if (cur != null && cur.cl == 90) {
                        Blaster.logEvent("page_impression_alert_add_period", null)
                        fragment.binding!!.addPeriodAlert.visibility = View.VISIBLE
                        // Both buttons route through ChartClickListener, and the number passed in
                        // selects the action.
                        fragment.binding!!.addPeriodButton.setOnClickListener(ChartClickListener(fragment, 7))
                        fragment.binding!!.addPeriodDismissButton.setOnClickListener(ChartClickListener(fragment, 8))
                    } else {
                        fragment.binding!!.addPeriodAlert.visibility = View.GONE
                    }
                }
            }
            3 -> {
                // This is a non-null cast, so a null value throws here.
                val isTrial = value as Boolean
                if (isTrial) {
                    fragment.binding!!.chart.applyUnlockDate(null, false)
                }
                // Rebinds the summary only when cycle logs are loaded, and passes isTrial as the
                // premium flag.
                val logs = fragment.viewModel.cycleLogs.value
                logs?.let { fragment.bindCycleSummary(logs.first, logs.second, isTrial) }
            }
            4 -> { // change date
                val date = value as SimpleDate?
                Timber.d("cycle summary view model selected date: $date")
                // A null date is ignored.
                if (date == null) return
                val summaries = fragment.viewModel.periodChanges.value as List<CycleSummary>?
                summaries?.let {
                    // Finds the first cycle whose pb..ce range, inclusive, contains the date. When
                    // none does, the result is -1 and nothing changes.
                    val indexOfCycle = it.indexOfFirst { summary ->
                        val inRange = date in summary.pb..summary.ce
                        inRange
                    }
                    Timber.d("date change and current cycle index is $indexOfCycle")
                    if (indexOfCycle >= 0) {
                        // Page, cycle index, chart position and selected day are all moved to the
                        // found cycle before the recap is shown.
                        fragment.currentPage = indexOfCycle
                        fragment.viewModel.selectedCycleIndex.value = indexOfCycle
                        if (fragment.viewModel.userPlan.value != true) {
                            Timber.d("unlock and scroll to date: $date")
                            fragment.binding!!.chart.applyUnlockDate(date, true)
                        } else
                            fragment.binding!!.chart.scrollToDate(date, true)
                        val summary = it[indexOfCycle]
                        // The offset from the cycle start becomes the day index; a date four days
                        // after pb gives 4. That index then looks up fragment.items as last filled
                        // by the chart build.
                        fragment.selectedIndex = date.daysSince(summary.pb)
                        fragment.showBottomRecap(
                            date,
                            summary,
                            fragment.items.getOrNull(fragment.selectedIndex)
                        )
                    }
                }
            }
            else -> {
                // A null or non-zero index shows the cycle summary sheet and anchors anchoredView
                // to it. Index 0 shows the insight sheet and anchors anchoredView there instead.
                val index = value as Int?
                Timber.d("cycle index update: $index")
                if (index == null || index != 0) {
                    fragment.binding!!.cycleSummaryHeader.visibility = View.VISIBLE
                    fragment.binding!!.cycleSummarySheet.root.visibility = View.VISIBLE
                    fragment.binding!!.insightSheet.root.visibility = View.GONE
                    fragment.binding!!.showInsightButton.visibility = View.GONE
                    // Each show button is visible only while its sheet is hidden.
                    fragment.binding!!.showCycleSummaryButton.visibility =
                        if (fragment.bottomSheetBehaviorCycleSummary.state == BottomSheetBehavior.STATE_HIDDEN)
                            View.VISIBLE
                        else
                            View.GONE
                    // The params are assigned back because setting layoutParams on a view requests
                    // a new layout, which applies the changed anchor.
                    val params = fragment.binding!!.anchoredView.layoutParams as CoordinatorLayout.LayoutParams
                    params.anchorId = R.id.bottomSheetCycleSummary
                    fragment.binding!!.anchoredView.layoutParams = params
                } else {
                    fragment.binding!!.cycleSummarySheet.root.visibility = View.GONE
                    fragment.binding!!.showCycleSummaryButton.visibility = View.GONE
                    fragment.binding!!.insightSheet.root.visibility = View.VISIBLE
                    // Insight loading progress is reset to 0 only while the insight sheet is
                    // collapsed.
                    if (fragment.bottomSheetBehaviorInsight.state == BottomSheetBehavior.STATE_COLLAPSED)
                        fragment.insightViewModel.loadingProgress.value = 0f
                    fragment.binding!!.showInsightButton.visibility =
                        if (fragment.bottomSheetBehaviorInsight.state == BottomSheetBehavior.STATE_HIDDEN)
                            View.VISIBLE
                        else
                            View.GONE
                    val params = fragment.binding!!.anchoredView.layoutParams as CoordinatorLayout.LayoutParams
                    params.anchorId = R.id.bottomInsight
                    fragment.binding!!.anchoredView.layoutParams = params
                }
            }
        }
    }
}
