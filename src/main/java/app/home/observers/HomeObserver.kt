/*
 * Reacts to LiveData changes for three kinds of owner, chosen by kind. Kind 0 treats the owner as
 * MainActivity and the value as period data. Kind 1 treats them as AnalysisTabViewModel and a map
 * of feed cards, and any other kind treats them as HomeViewModel and period data. Kind 0 stores
 * today's date in preferences and, for a recent cycle not yet reported, defers an ObservableLoader
 * through SharedFunctions.mainThreadTransformer to an EventCallback subscriber. Kind 1 posts the
 * number of red dots across the cards, and the last branch derives today's cycle day and status
 * and sets the home header's title and description from them.
 */
package app.home.observers

import android.app.Application
import android.content.Context
import androidx.lifecycle.Observer
import app.rx.util.SharedFunctions
import com.weldetra.android.R
import com.weldetra.android.data.JSPeriodCycle
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.AnalysisTabViewModel
import com.weldetra.android.ui.home.HomeViewModel
import com.weldetra.android.ui.home.MainActivity
import com.weldetra.android.ui.home.PredictionStatusHelper
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.google.common.collect.Range
import com.google.common.collect.RangeSet
import com.google.common.collect.TreeRangeSet
import rx.Observable
import rx.functions.Func0
import timber.log.Timber

/**
 * The owner and each value given to onChanged must match the kind, since every branch casts them
 * unchecked and a mismatch throws ClassCastException.
 */
class HomeObserver(
    val owner: Any,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        when (this.kind) {
            0 -> {
                val mainActivity = this.owner as MainActivity
                val data = any as PeriodManager.PeriodRelatedData
                // Today's date is stored on every change, before any check below decides whether a
                // report is loaded.
                mainActivity.localUserPrefs.putString("cycleStageReportPopUpDate", SimpleDate.now().toString())
                val today = SimpleDate.now()
                val cycles: List<JSPeriodCycle> = data.getCyclesForDate(today)
                // Runs only when today falls in at least two cycles, and only the first of them is
                // examined.
                if (cycles.size >= 2) {
                    val lastReportDate = SimpleDate.parse(mainActivity.localUserPrefs.getCycleStageReportPopUpForStageEndDate())
                    val cycle = cycles[0]
                    val periodBegin = cycle.getPB()
                    val periodEnd = cycle.getPE()
                    // Loads only when the cycle ended after the last reported stage end (or none
                    // was stored) and at most 60 days ago; an end 61 days back is skipped, while
                    // an end still ahead gives a negative count and passes.
                    if ((lastReportDate == null || periodEnd.isAfter(lastReportDate)) && today.daysSince(periodEnd) <= 60) {
                        val observable = Observable.defer(ObservableLoader(mainActivity, periodBegin, periodEnd, 0) as Func0<Observable<Any?>>)
                        (SharedFunctions.mainThreadTransformer.call(observable) as Observable<Any?>).subscribe(EventCallback(mainActivity, 2))
                    }
                }
            }
            1 -> {
                val viewModel = owner as AnalysisTabViewModel
                val cards = any as Map<Int, BaseHomeFeedCard.CardItem>
                // Counts every card whose data is a RedDotItem with showRedDot set; cards with
                // other data types add nothing.
                var redDots = cards.values.count {
                    val data = it.data
                    data is AnalysisTabViewModel.RedDotItem && data.showRedDot
                }
                // Card 7 also carries the cycle analysis dot (cycleShowRedDot) beside its own chart
                // dot, which the count above already took. If card 7 is mapped to null, the !!
                // throws.
                if (cards.containsKey(7)) {
                    val card = cards[7]!!
                    if ((card.data as AnalysisTabViewModel.CycleAnalysisAndCycleSummaryChartData).cycleShowRedDot) {
                        redDots++
                    }
                }
                // postValue may be called from any thread, and LiveData delivers the value later
                // on the main thread.
                viewModel.redDotCount.postValue(redDots)
            }
            else -> {
                val homeViewModel: HomeViewModel = this.owner as HomeViewModel
                // A null value skips the update; otherwise the value only triggers it, because the
                // data used below is read from PeriodManager.periodData instead.
                val refreshData = any as PeriodManager.PeriodRelatedData?
                if (refreshData != null) {
                    // fails early when the period manager has not been injected
                    homeViewModel.periodManager
                    val periodData: PeriodManager.PeriodRelatedData? = PeriodManager.periodData.value
                    if (periodData != null) {
                        val localToday = SimpleDate.now()
                        val application: Context = homeViewModel.getApplication<Application>()
                        // A partner's preferences drive the status when a partner exists and this
                        // user is not the primary one; otherwise the user's own preferences are
                        // used.
                        val majorUserPrefs = if (homeViewModel.partnerPrefs.hasPartner() && !homeViewModel.userPrefs.isPrimary) homeViewModel.partnerPrefs else homeViewModel.userPrefs
                        val result = PredictionStatusHelper.buildStatusInfo(application, localToday, majorUserPrefs, homeViewModel.pregnantStatusManager, periodData)
                        val cycleDay: Int
                        if (periodData.periodRange.contains(localToday)) {
                            // Cycle day counts from 1 at the start of the period range holding
                            // today; for example, a range that started 3 days ago gives day 4.
                            cycleDay = localToday.daysSince(periodData.periodRange.rangeContaining(localToday)!!.lowerEndpoint()) + 1
                        } else {
                            // Outside every period range the cycle counts from the latest logged
                            // period.
                            val range: Range<SimpleDate>? = periodData.loggedPeriodRange.asRanges().lastOrNull()
                            // No logged range, or one with no lower bound, yields cycle day 0;
                            // otherwise a latest logged start 20 days ago gives day 21.
                            cycleDay = if (range == null || !range.hasLowerBound()) {
                                0
                            } else {
                                localToday.daysSince(range.lowerEndpoint() as SimpleDate) + 1
                            }
                        }
                        Timber.d(
                            "status: " + result.circleTexts + "; " + result.primaryText + "; " + result.status.name
                        )
                        val title: String
                        val description: String
                        // Branches on the status ordinal, so reordering the status enum's
                        // constants changes which text each status gets.
                        when (result.status.ordinal) {
                            0 -> {
                                title = homeViewModel.cycleDayText(cycleDay, application)
                                val nextPeriodDate = periodData.getNextDate(localToday)
                                val periodRanges: RangeSet<SimpleDate> = periodData.getPeriodRangeSet()
                                // The cast throws if getPeriodRangeSet returns another RangeSet
                                // type, and the remove below changes the very set it returned.
                                val mutableRanges = periodRanges as TreeRangeSet<SimpleDate>
                                // Cuts out today and the next four days so a period in that window
                                // is not taken as the last one; a range starting tomorrow and
                                // running past that window keeps only the part from five days
                                // ahead.
                                mutableRanges.remove(Range.closedOpen(localToday, localToday.addDays(5)))
                                // span throws on an empty set, so an empty set maps straight to
                                // null.
                                val lastRange: Range<SimpleDate>? = if (mutableRanges.isEmpty()) {
                                    null
                                } else {
                                    // Looks up the range holding the upper endpoint of the whole
                                    // span, which is the latest remaining range.
                                    mutableRanges.rangeContaining(mutableRanges.span().upperEndpoint())
                                }
                                val lastPeriodDate = lastRange?.lowerEndpoint()
                                var distanceText = ""
                                // The upcoming period date wins, and days since the last period
                                // show only when none is predicted; the text stays empty when
                                // neither exists.
                                if (nextPeriodDate != null) {
                                    val distance = nextPeriodDate.daysSince(localToday)
                                    distanceText = application.resources.getQuantityString(R.plurals.days_to_next_period, distance, distance)
                                } else if (lastPeriodDate != null) {
                                    val distance = localToday.daysSince(lastPeriodDate)
                                    distanceText = application.resources.getQuantityString(R.plurals.days_to_last_period, distance, distance)
                                }
                                description = distanceText
                            }
                            1 -> {
                                title = localToday.formatForUi(application)
                                description = application.getString(R.string.home_circle_no_data)
                            }
                            2 -> {
                                val distanceToDueDate = result.distanceToDueDate
                                title = application.resources.getQuantityString(R.plurals.pregnancy_days_to_due_date, distanceToDueDate, distanceToDueDate)
                                description = homeViewModel.pregnantStatusManager.formatWeekAndDay(localToday, application.resources)
                            }
                            3 -> {
                                title = localToday.formatForUi(application)
                                description = application.getString(R.string.calendar_circle_no_period)
                            }
                            4 -> {
                                title = localToday.formatForUi(application)
                                description = application.getString(R.string.add_period_below_text)
                            }
                            5 -> {
                                title = homeViewModel.cycleDayText(cycleDay, application)
                                description = application.getString(R.string.period_days, result.periodDays)
                            }
                            6 -> {
                                title = homeViewModel.cycleDayText(cycleDay, application)
                                description = application.getString(R.string.add_period_below_text)
                            }
                            7 -> {
                                title = homeViewModel.cycleDayText(cycleDay, application)
                                // checkNotNull throws IllegalStateException if no cycle covers
                                // today under this status.
                                val cycle = checkNotNull(periodData.getCycleForDate(localToday))
                                val distanceToOv = cycle.getOV().daysSince(localToday)
                                // A positive distance means ovulation is still ahead and a
                                // negative one means it has passed. The sign is dropped for the
                                // plural text, so -2 picks fertile_day_after_ov with 2.
                                description = when {
                                    distanceToOv == 0 -> application.getString(R.string.fertile_day_ov)
                                    distanceToOv > 0 -> application.resources.getQuantityString(R.plurals.fertile_day_before_ov, distanceToOv, distanceToOv)
                                    else -> application.resources.getQuantityString(R.plurals.fertile_day_after_ov, -distanceToOv, -distanceToOv)
                                }
                            }
                            else -> {
                                // Any other ordinal leaves both texts empty, while the circle
                                // texts and primary text are still set.
                                title = ""
                                description = ""
                            }
                        }
                        homeViewModel.headerSection.setValue(HomeViewModel.HeaderSectionData(title, description, result.circleTexts, result.primaryText))
                    }
                }
            }
        }
    }
}
