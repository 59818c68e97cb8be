/*
 * Renders a flow insight card from one FlowCardData in three sections. The first is a strip of
 * flow icons, one per day from the current period's start, with runs of equal flow grouped. The
 * second is a line chart and a per-day table comparing the lastFlows series with the current
 * cycle. The third is a bar chart of cycle-buddies flow shares. setData hands FlowCardData on to
 * setFlowCardData, which fills every section in one pass using getCycleLabel for day labels and
 * FlowLevel's declaration order as an intensity scale; the hints and empty history cells open
 * DailyLogActivity on the flow log with request code 50000.
 */
package com.weldetra.android.ui.insightv2.card

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.weldetra.android.R
import com.weldetra.android.data.KtUnStrippable
import com.weldetra.android.data.LogConstants
import com.weldetra.android.databinding.CardFlowBinding
import com.weldetra.android.databinding.CardHealthTipBinding
import com.weldetra.android.databinding.ItemFlowPatternBinding
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.insightv2.chart.BarChart
import com.weldetra.android.ui.insightv2.chart.HistoryCycleView
import com.weldetra.android.ui.widget.compose.UnlockOffBtnMask
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlin.math.min

/**
 * Two-argument constructor as used for XML inflation; the default style attribute is fixed to 0.
 */
class FlowCard constructor(context: Context, attrs: AttributeSet?) : BaseCard(context, attrs, 0) {

    /**
     * Inflated and attached to this card during construction, so every view reference used later
     * is already valid once the constructor returns.
     */
    val binding: CardFlowBinding = CardFlowBinding.inflate(LayoutInflater.from(context), this, true)

    override fun getCardType() = CardType.FLOW

    override val healthTipBinding: CardHealthTipBinding
        get() = binding.healthTip

    override fun logAnimationStart() {
        super.logAnimationStart()
        // Both charts replay their entry animation whenever the base card logs its animation
        // start.
        binding.last6CyclesCard.flowLineChart.startAnimation()
        binding.cycleBuddiesCard.flowBarChart.startAnimation()
    }

    /**
     * Visibility of all three lock masks follows isActive directly, with no other state consulted.
     */
    override fun setCardActive(isActive: Boolean) = with(binding.last6CyclesCard) {
        flowLineChartLock.isVisible = isActive
        flowPatternTableLock.isVisible = isActive
        binding.cycleBuddiesCard.flowBarChartLock.isVisible = isActive
    }

    override fun setData(data: BaseCardData) {
        super.setData(data)
        // Other BaseCardData types get only the base handling.
        if (data is FlowCardData) setFlowCardData(data)
    }

    private fun setFlowCardData(data: FlowCardData) {
        // Destructuring is positional: names bind by FlowCardData's constructor order, so
        // reordering those parameters would silently swap values of the same type here.
        val (
            historyFlows,
            historyIsSample,
            currentFlows,
            lastFlows,
            lineChartLength,
            lastNoPattern,
            lastFlowIsSample,
            currentPeriod,
            chartTodayIndex,
            chartPeriod,
            noDataInCurrentAndLast6Cycles,
            cycleBuddiesFlows,
            highlightLevel,
            leakGlowData,
            cycleBuddiesIsSample
        ) = data

        val todayIndex = SimpleDate.now().daysSince(currentPeriod.pb)
        // Becomes -1 once today is past the period's last index, e.g. pb 7 days ago with peIndex 4
        // gives -1, so no history label reads "Today" and the hint clicks fall back to the period
        // end.
        val index = todayIndex.let { if (it > currentPeriod.peIndex) -1 else it }

        // One logged day anywhere in history is enough to show the strip; otherwise only the empty
        // hint is shown.
        if (historyFlows.filterNotNull().isNotEmpty()) {
            binding.emptyHint.isVisible = false
            binding.sampleHint.apply {
                // The sample hint is visible only when neither the current cycle nor the last six
                // have data, and only then gets its text and click.
                isVisible = noDataInCurrentAndLast6Cycles
                if (isVisible) {
                    setContentText(this.resources.getString(R.string.flow_sample_hint))
                    setOnClick {
                        val activity = context as BaseActivity
                        // Logs today while still inside the current period, else the period's end
                        // date.
                        val date = if (index >= 0) SimpleDate.now() else currentPeriod.pe
                        val logName = LogConstants.Log.FLOW.logType
                        activity.startActivityForResult(
                            DailyLogActivity.createIntentWithFocus(
                                context,
                                date,
                                logName,
                                "insight_${getLoggingCardName()}"
                            ),
                            50000
                        )
                    }
                }
            }

            // Lookup from drawable id to Drawable for every FlowLevel icon plus the placeholder
            // log icon; the !! makes a missing drawable throw here.
            val icons = FlowLevel.values().associate { it.iconRes to ContextCompat.getDrawable(context, it.iconRes)!! }
                .plus(R.drawable.ic_logitem_insight_log to ContextCompat.getDrawable(context, R.drawable.ic_logitem_insight_log)!!)
            // One icon id per history day; unlogged days get the placeholder, which is also a key
            // in icons.
            val flowIcons = historyFlows.map { it?.iconRes ?: R.drawable.ic_logitem_insight_log }
            // Runs of the same flow on consecutive days, as (display name, first index, last
            // index); single-day runs are never added.
            val sameFlowRange = mutableListOf<Triple<String, Int, Int>>()
            with(historyFlows.indexOfFirst { it != null }) {
                // Nothing to group when no day is logged or the first logged day is the last
                // entry.
                if (this >= 0 && this != historyFlows.size - 1) {
                    var currentFlow = historyFlows[this]!!
                    var startIndex = this
                    var endIndex = this
                    ((endIndex + 1) until historyFlows.size).forEach {
                        val flow = historyFlows[it]
                        // Null days are skipped but still break a run, because the next logged day
                        // then fails the endIndex + 1 test.
                        if (flow == null) return@forEach
                        // Trace for [LIGHT, LIGHT, null, LIGHT, HEAVY, HEAVY]: days 0-1 form a
                        // run, the LIGHT at 3 is not adjacent to 1 so (Light,0,1) is saved and a
                        // new run starts, HEAVY at 4 drops the one-day run, and 4-5 are saved
                        // after the loop.
                        if (flow == currentFlow && it == endIndex + 1) {
                            endIndex = it
                        } else {
                            if (endIndex != startIndex) {
                                sameFlowRange.add(
                                    Triple(
                                        resources.getString(currentFlow.nameRes),
                                        startIndex,
                                        endIndex
                                    )
                                )
                            }
                            currentFlow = flow
                            endIndex = it
                            startIndex = it
                        }
                    }
                    // Closes the run still open when the loop ends.
                    if (endIndex != startIndex) {
                        sameFlowRange.add(
                            Triple(
                                resources.getString(currentFlow.nameRes),
                                startIndex,
                                endIndex
                            )
                        )
                    }
                }
            }
            // Labels read "Today" at index, "CD 1" at 0 and "CD n" elsewhere, each paired with
            // weight 1.
            val scrollItems = historyFlows.indices.map { getCycleLabel(it, index, true) to 1 }
            // How many 68dp items fit across the screen width minus 32dp.
            val widthItems = ((resources.displayMetrics.widthPixels - PixelUtils.dpToPx(32, resources)) / PixelUtils.dpToPx(68, resources)).toFloat()
            // Opens the daily log only for days without a logged flow
            val itemClick = object : HistoryCycleView.OnItemClickListener {
                override fun onItemClick(index: Int) {
                    // Indices on the strip count days from currentPeriod.pb, so index 3 opens the
                    // log for pb plus 3 days.
                    if (historyFlows[index] != null) return
                    val activity = context as BaseActivity
                    val date = currentPeriod.pb.plusDays(index)
                    val logName = LogConstants.Log.FLOW.logType
                    activity.startActivityForResult(
                        DailyLogActivity.createIntentWithFocus(
                            context,
                            date,
                            logName,
                            "insight_${getLoggingCardName()}"
                        ),
                        50000
                    )
                }
            }
            // Histories longer than the screen can hold go into the horizontal scroll view; post
            // waits until historyCycleView is laid out so its width is known, and scrolling to
            // that width brings the latest days into view.
            if (historyFlows.size > widthItems) {
                binding.historyScrollView.isVisible = true
                binding.historyCycleViewFixed.isVisible = false
                binding.historyCycleView.setData(sameFlowRange, flowIcons, icons, scrollItems)
                binding.historyCycleView.setItemClickListener(itemClick)
                binding.historyCycleView.post {
                    binding.historyScrollView.scrollTo(binding.historyCycleView.width, 0)
                }
            } else {
                binding.historyScrollView.isVisible = false
                binding.historyCycleViewFixed.isVisible = true
                binding.historyCycleViewFixed.setData(sameFlowRange, flowIcons, icons, scrollItems)
                binding.historyCycleViewFixed.setItemClickListener(itemClick)
            }
        } else {
            // Empty state hides both history variants so no stale strip remains from an earlier
            // setData.
            binding.emptyHint.isVisible = true
            binding.historyScrollView.isVisible = false
            binding.historyCycleViewFixed.isVisible = false
            binding.emptyHint.apply {
                setContentText(this.resources.getString(R.string.flow_no_data))
                setOnClick {
                    val activity = context as BaseActivity
                    val date = if (index >= 0) SimpleDate.now() else currentPeriod.pe
                    val logName = LogConstants.Log.FLOW.logType
                    activity.startActivityForResult(
                        DailyLogActivity.createIntentWithFocus(
                            context,
                            date,
                            logName,
                            "insight_${getLoggingCardName()}"
                        ),
                        50000
                    )
                }
            }
        }

        // Applied in both branches, so the overlay reflects historyIsSample even when the empty
        // hint is shown.
        binding.sampleOverlayFlowHistory.isVisible = historyIsSample
        // Tapping any lock only reports a card click.
        binding.last6CyclesCard.flowLineChartLock.setOnClick { trackCardClick() }
        binding.last6CyclesCard.flowPatternTableLock.setOnClick { trackCardClick() }
        binding.cycleBuddiesCard.flowBarChartLock.setOnClick { trackCardClick() }

        // Statistic Chart
        with(binding.last6CyclesCard) {
            flowLineChartLock.bgColor = UnlockOffBtnMask.defaultBgColor
            flowPatternTableLock.bgColor = UnlockOffBtnMask.defaultBgColor

            // Chart labels use the non-statistic form: "Today", "CD 1", then bare numbers such as
            // "2" and "3".
            val xLabels = (0 until lineChartLength).map { getCycleLabel(it, chartTodayIndex, false) }
            // Both series go in as (cycle day, FlowLevel index), so the chart plots positions on
            // the NONE to HEAVY scale.
            flowLineChart.setChartData(
                xLabels,
                lastFlows.map { it.first to it.second.index },
                currentFlows.map { it.first to it.second.index },
                chartTodayIndex
            )
            sampleOverlayFlowLineChart.isVisible = lastFlowIsSample
            // Requires both no data in the recent cycles and premium.
            leakFlowLogData.isVisible = noDataInCurrentAndLast6Cycles && PremiumManager.instance.hasPremium()
            // Cleared first because setData can run again, then the header is re-added as the
            // first row.
            flowPatternTable.removeAllViews()
            LayoutInflater.from(context).inflate(R.layout.header_flow_pattern, flowPatternTable, false).run { flowPatternTable.addView(this) }
            LayoutInflater.from(context).apply {
                // One row per day from 0 through peIndex inclusive, e.g. peIndex 4 gives rows CD 1
                // to CD 5.
                for (i in 0..chartPeriod.peIndex) {
                    val v = inflate(R.layout.item_flow_pattern, flowPatternTable, false)
                    val item = ItemFlowPatternBinding.bind(v)
                    item.itemCD
                        .let {
                            it.text = resources.getString(R.string.CD_, i + 1)
                            // The row for chartTodayIndex is bold and black; every other row is
                            // normal weight in black999.
                            it.typeface = Typeface.create(Typeface.SANS_SERIF, if (i == chartTodayIndex) Typeface.BOLD else Typeface.NORMAL)
                            it.setTextColor(
                                ContextCompat.getColor(
                                    this@FlowCard.context,
                                    if (i == chartTodayIndex) R.color.black else R.color.black999
                                )
                            )
                        }
                    // Linear lookup by day; no entry shows the empty icon and
                    // R.string.empty_level.
                    val lastFlow = lastFlows.find { it.first == i }?.second
                    item.iconLast.setImageResource(lastFlow?.iconRes ?: R.drawable.logitem_flow_last6cycles_empty)
                    item.itemLast.setText(lastFlow?.nameRes ?: R.string.empty_level)
                    // The no-pattern marker appears only when the day has no lastFlows value and
                    // is listed in lastNoPattern.
                    item.iconNoPattern.isVisible = lastFlow == null && i in lastNoPattern
                    val currentFlow = currentFlows.find { it.first == i }?.second
                    item.iconCurrent.setImageResource(currentFlow?.iconRes ?: R.drawable.logitem_flow_thiscycle_empty)
                    item.itemCurrent.setText(currentFlow?.nameRes ?: R.string.empty_level)
                    // Comparison uses index, so a later-declared level counts as higher, e.g. last
                    // LIGHT (2) against current HEAVY (4) shows "high"; it is shown only when both
                    // days have a value.
                    if (lastFlow != null && currentFlow != null) {
                        item.iconCompared.isVisible = true
                        item.itemCompared.isVisible = true
                        when {
                            lastFlow.index == currentFlow.index -> {
                                item.iconCompared.setImageResource(R.drawable.ic_insight_flow_compared_same)
                                item.itemCompared.setText(R.string.flow_table_compared_same)
                            }
                            lastFlow.index < currentFlow.index -> {
                                item.iconCompared.setImageResource(R.drawable.ic_insight_flow_compared_high)
                                item.itemCompared.setText(R.string.flow_table_compared_high)
                            }
                            else -> {
                                item.iconCompared.setImageResource(R.drawable.ic_insight_flow_compared_low)
                                item.itemCompared.setText(R.string.flow_table_compared_low)
                            }
                        }
                    } else {
                        item.iconCompared.isVisible = false
                        item.itemCompared.isVisible = false
                    }

                    flowPatternTable.addView(item.root)
                }
                if (lastNoPattern.isNotEmpty()) {
                    noPatternHint.isVisible = true
                    // lastNoPattern holds zero-based days printed plus one, so [0, 2] becomes "CD
                    // 1, CD 3".
                    noPatternHint.text = resources.getString(R.string.flow_no_pattern_hint, lastNoPattern.joinToString(", ") { "CD ${it + 1}" })
                } else {
                    noPatternHint.isVisible = false
                }
            }
            sampleOverlayFlowPatternTable.isVisible = lastFlowIsSample
        }

        // Cycle Buddies
        with(binding.cycleBuddiesCard) {
            flowBarChartLock.bgColor = UnlockOffBtnMask.defaultBgColor
            // Current cycle day capped at the period's last day: pb 3 days ago gives 4, while 10
            // days ago with peIndex 5 gives 6.
            val cd = min(SimpleDate.now().daysSince(currentPeriod.pb), currentPeriod.peIndex) + 1
            cycleBuddiesChartName.text = resources.getString(R.string.flow_bar_chart_name, cd)
            // The subtitle variant depends only on whether a highlight level exists.
            cycleBuddiesChartSubName.text = resources.getString(if (highlightLevel == null) R.string.flow_bar_chart_sub_name_only_cycle_buddies else R.string.flow_bar_chart_sub_name)
            leakFlowData.isVisible = leakGlowData
            // -1 when highlightLevel is null or absent from the list; this index is passed to the
            // bar chart as the selected bar.
            val selected = cycleBuddiesFlows.indexOfFirst { it.first == highlightLevel }
            flowBarChart.setData(cycleBuddiesFlows.map { BarChart.BarChartLabel(it.first.iconRes, it.first.nameRes) to it.second }, selected)
            sampleOverlayFlowBarChart.isVisible = cycleBuddiesIsSample
        }
    }

    /**
     * The today check comes first, so index 0 reads "Today" when todayIndex is 0; statistic true
     * gives "CD n", false gives the bare number, e.g. index 4 gives "CD 5" or "5".
     */
    fun getCycleLabel(it: Int, todayIndex: Int, statistic: Boolean): String {
        val currentState = when (it) {
            todayIndex -> "Today"
            0 -> "CD 1"
            else -> (it + 1).takeIf { _ -> !statistic }?.toString() ?: "CD " + (it + 1)
        }
        return currentState
    }

    /**
     * Field order is relied on by the destructuring in setFlowCardData. historyFlows has one entry
     * per day from the current period's start, null when unlogged; currentFlows and lastFlows pair
     * a zero-based cycle day with its level.
     */
    data class FlowCardData(
        val historyFlows: List<FlowLevel?>,
        val historyIsSample: Boolean,
        val currentFlows: List<Pair<Int, FlowLevel>>,
        val lastFlows: List<Pair<Int, FlowLevel>>,
        val lineChartLength: Int,
        val lastNoPattern: List<Int>,
        val lastFlowIsSample: Boolean,
        val currentPeriod: CycleSummary,
        val chartTodayIndex: Int,
        val chartPeriod: CycleSummary,
        val noDataInCurrentAndLast6Cycles: Boolean,
        val cycleBuddiesFlows: List<Pair<FlowLevel, Float>>,
        val highlightLevel: FlowLevel?,
        val leakGlowData: Boolean,
        val cycleBuddiesIsSample: Boolean
    ) : BaseCardData

    /**
     * Declaration order is significant: index is read as an intensity scale for charts and
     * comparisons.
     */
    enum class FlowLevel(
        @DrawableRes val iconRes: Int,
        @StringRes val nameRes: Int,
        val sqlName: String
    ) : KtUnStrippable {
        NONE(R.drawable.logitem_flow_none, R.string.daily_log_period_flow_value_none, ""),
        SPOTTING(R.drawable.logitem_flow_spotting, R.string.daily_log_period_flow_value_spotting, "percentage_of_spotting"),
        LIGHT(R.drawable.logitem_flow_light, R.string.daily_log_period_flow_value_light, "percentage_of_light"),
        MEDIUM(R.drawable.logitem_flow_medium, R.string.daily_log_period_flow_value_medium, "percentage_of_medium"),
        HEAVY(R.drawable.logitem_flow_heavy, R.string.daily_log_period_flow_value_heavy, "percentage_of_heavy");

        /**
         * Equals the enum's ordinal, found by searching a fresh values() array on each access.
         */
        val index get() = values().indexOf(this)

        companion object {
            // Subtracts 2 from periodFlow and matches: 1 gives NONE, 10 SPOTTING, 18 LIGHT, 66
            // MEDIUM, 130 HEAVY; every other value, including 2, gives null.
            fun fromDailyLog(log: DailyLog): FlowLevel? = when (log.periodFlow - 2) {
                -1 -> NONE
                1 shl 3 -> SPOTTING
                1 shl 4 -> LIGHT
                1 shl 6 -> MEDIUM
                1 shl 7 -> HEAVY
                else -> null
            }
        }
    }
}
