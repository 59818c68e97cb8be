/*
 * Applies LiveData updates for the forecast and insight screens, with kind choosing the job. Kind
 * 0 turns predicted cycles into day ranges keyed "p", "f" and "o" and passes them to the line
 * chart. Other kinds deliver data to one InsightV2Fragment card. When every card type has
 * reported, they also pick the initial tab once, guarded by tabSelectionPending. The badge map and
 * the pending flag are shared state on the fragment, updated across calls.
 */
package app.recap.predict

import androidx.lifecycle.Observer
import app.insight.CardRefreshRunnable
import com.weldetra.android.data.JSPeriodCycle
import com.weldetra.android.databinding.FragmentForecastBinding
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.home.recap.PredictRecapViewModel
import com.weldetra.android.ui.insightv2.InsightV2Activity
import com.weldetra.android.ui.insightv2.InsightV2Fragment
import com.weldetra.android.ui.insightv2.card.BaseCard

class InsightDataObserver(
    val owner: Any,
    val extra: Any,
    val kind : Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when(kind) {
            0 -> {
                val owner = owner as PredictRecapViewModel.UpcomingCycleCardInfo
                val binding = extra as FragmentForecastBinding
                val periodData = t as PeriodManager.PeriodRelatedData?
                if (periodData != null) {
                    val today = SimpleDate.now()
                    // The chart span is the number of points in the first chart series; cycles are
                    // collected until they cover at least this many days.
                    val maxDays = owner.chartInfo[0].points!!.size
                    var totalDays = 0
                    var nextCycleExist = false
                    val nextCycles: MutableList<JSPeriodCycle?> = ArrayList()
                    // Skips cycles until one contains today, then keeps that cycle and every later
                    // one, adding up their lengths until the span is covered.
                    for(predictedCycle in periodData.predictedCycles) {
                        // nextCycleExist stays true after the first match, so all following cycles
                        // are taken without a date test.
                        if (nextCycleExist || periodData.isDateInCycle(today, predictedCycle)) {
                            nextCycleExist = true
                            nextCycles.add(predictedCycle)
                            totalDays = totalDays + predictedCycle!!.cl
                            // Days of the current cycle that have already passed are taken off.
                            // For example, a 28-day cycle that began 5 days ago adds 28 + (-5) =
                            // 23. With a 30-day span the loop goes on, and the next 28-day cycle
                            // brings the total to 51, which stops it.
                            if (today.isAfter(predictedCycle.getPB())) {
                                totalDays =
                                    (totalDays + predictedCycle.getPB().daysSinceReference() - today.daysSinceReference())
                            }
                        }
                        // The check also runs before any cycle has matched, so a span of 0 stops
                        // the loop after the first cycle.
                        if (totalDays >= maxDays) {
                            break
                        }
                    }
                    // Each key gets a list only when at least one range overlaps the visible span,
                    // so an absent key means nothing of that kind is shown.
                    val windows: MutableMap<String, MutableList<Pair<Int, Int>>> =
                        java.util.HashMap()
                    for(nextCycle in nextCycles) {
                        // The lower bound is yesterday, so with the strict isAfter test a range
                        // that ends today still counts.
                        val startDate = today.plusDays(-1)
                        // The end bound is maxDays ahead; only ranges overlapping start to end are
                        // kept.
                        val endDate = today.plusDays(maxDays)
                        val periodBegin = nextCycle!!.getPB()
                        val periodEnd = nextCycle.getPE()
                        if (periodEnd.isAfter(startDate) && periodBegin.isBefore(endDate)) {
                            if (windows["p"] == null) {
                                windows["p"] = ArrayList()
                            }
                            // getFertileWindow converts the range into a Pair of Ints using the
                            // visible span bounds; the same call is used for all three keys.
                            windows["p"]!!.add(
                                periodData.getFertileWindow(
                                    startDate,
                                    endDate,
                                    periodBegin,
                                    periodEnd
                                )
                            )
                        }
                        val fertileBegin = nextCycle.getFB()
                        val fertileEnd = nextCycle.getFE()
                        if (fertileEnd.isAfter(startDate) && fertileBegin.isBefore(endDate)) {
                            if (windows["f"] == null) {
                                windows["f"] = ArrayList()
                            }
                            windows["f"]!!.add(
                                periodData.getFertileWindow(
                                    startDate,
                                    endDate,
                                    fertileBegin,
                                    fertileEnd
                                )
                            )
                        }
                        // The ovulation day becomes a one-day range, from that date to the next
                        // day, so it has the same shape as the other ranges.
                        val ovulationDate = nextCycle.getOV()
                        if (ovulationDate.isAfter(startDate) && ovulationDate.isBefore(endDate)) {
                            if (windows["o"] == null) {
                                windows["o"] = ArrayList()
                            }
                            windows["o"]!!.add(
                                periodData.getFertileWindow(
                                    startDate,
                                    endDate,
                                    ovulationDate,
                                    ovulationDate.plusDays(1)
                                )
                            )
                        }
                    }
                    binding.lineChart.setWindow(windows)
                }
            }
            else -> {
                // The card is looked up by type. Its data is set, and work on it is posted 200 ms
                // later; both steps are skipped if no card of that type exists.
                val fragment = owner as InsightV2Fragment
                val data = t as BaseCard.BaseCardData?
                val type = extra as BaseCard.CardType
                if (data != null) {
                    val card = fragment.findCard(type)
                    if (card != null) {
                        card.setData(data)
                    }
                    if (card != null) {
                        // The delay lets the card handle its new data before the posted work runs.
                        card.postDelayed(
                            androidx.activity.CaseRunnable(card, 11),
                            200
                        )
                    }
                    // Once the initial tab has been chosen, later updates only refresh card
                    // contents and leave the badge state alone.
                    if (fragment.tabSelectionPending) {
                        return
                    }
                    // Records that this card type has delivered data; repeat deliveries for the
                    // same type just set it to true again.
                    fragment.cardBadgeState[type] = true
                    // The initial tab is chosen once every card has delivered its data.
                    val loaded = fragment.cardBadgeState.values.all { v -> v }
                    // The flag is set before the tab is chosen, so the selection runs at most once
                    // per fragment.
                    if (loaded) {
                        fragment.tabSelectionPending = true
                        val summaries = fragment.viewModel.periodLiveData.value
                        if (summaries != null) {
                            // An explicit tab index from the fragment arguments wins.
                            // Bundle.getInt returns 0 when the key is missing, so arguments
                            // without the key select tab 0, while no arguments at all give -1.
                            fragment.selectedPosition =
                                if (fragment.getArguments() != null) fragment.requireArguments()
                                    .getInt("insight.v2.fragment.default.tab") else -1
                            // Without an explicit tab, the first card type in cardTypes order that
                            // still has an unread card is chosen; the index stays -1 if none is
                            // unread.
                            if (fragment.selectedPosition < 0) {
                                var unreadIndex = -1
                                for (i in InsightV2Fragment.cardTypes.indices) {
                                    if (fragment.localUserPrefs.hasUnreadCard(
                                            InsightV2Fragment.cardTypes[i]
                                        )
                                    ) {
                                        unreadIndex = i
                                        break
                                    }
                                }
                                fragment.selectedPosition = unreadIndex
                            }
                            if (fragment.selectedPosition >= 0) {
                                fragment.setLoadingState(false)
                            } else {
                                // As a last resort, the first cycle summary decides the tab. If
                                // there is no summary, tab 0 is chosen.
                                val summary = summaries.getOrNull(0) as CycleSummary?
                                if (summary != null) {
                                    val periodStart = summary.pb
                                    val periodEnd: SimpleDate = summary.pe
                                    // The test is inclusive at both ends. For example, with a
                                    // period from the 3rd to the 7th, a current date of the 7th
                                    // gives tab 0 and the 8th gives tab 1.
                                    val inPeriod =
                                        !(fragment.currentDate.compareTo(periodStart) < 0 || fragment.currentDate.compareTo(
                                            periodEnd
                                        ) > 0)
                                    fragment.selectedPosition = if (inPeriod) 0 else 1
                                    fragment.setLoadingState(false)
                                } else {
                                    fragment.selectedPosition = 0
                                    fragment.setLoadingState(false)
                                }
                            }
                            if (fragment.getActivity() is InsightV2Activity) {
                                fragment.trackPageImpression()
                            }
                            // The card refresh is posted to the content view, so it runs after the
                            // loading state has changed and the layout has been updated.
                            fragment.binding!!.contentView.post(CardRefreshRunnable(fragment, 1))
                        }
                    }
                }
            }
        }
    }
}
