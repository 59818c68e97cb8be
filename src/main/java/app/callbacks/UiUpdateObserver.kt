/*
 * A single LiveData observer class serves many screens: the branch given at construction picks
 * which class the target is cast to and what type each value has. onChanged then routes the value
 * into that screen's views or methods. Each branch ends by returning, so exactly one runs per
 * change, and a cast that does not match the real target or value throws ClassCastException.
 * Branch 0 formats a countdown and branch 2 drives a resend button. Several branches take period
 * data to refresh charts, calendars or reports. Branch 9 starts an Rx chain tied to the activity's
 * lifecycle, and any branch number not listed goes to the video list.
 */
package app.callbacks

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.weldetra.android.freeway.premium.FloatingPremiumButtonWithDiscount
import com.weldetra.android.meditation.MeditationCategoryActivity
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prime.R
import com.weldetra.android.prime.ui.widget.VerifyCodeView
import com.weldetra.android.roomdb.entity.Insight
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.utils.RXUtils
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.bbt.BbtChartFragment
import com.weldetra.android.ui.gg.MyCycleFragment
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.home.cards.CardType
import com.weldetra.android.ui.homeredesign.HomeTopCardViewModel
import com.weldetra.android.ui.insightv2.HealthTipActivity
import com.weldetra.android.ui.insightv2.InsightV2ViewModel
import com.weldetra.android.ui.opk.ScanResultFragment
import com.weldetra.android.ui.pregnant.EditBabyDueDateActivity
import com.weldetra.android.ui.premiumonboarding.AddPeriodFragment
import com.weldetra.android.ui.report.CycleStage
import com.weldetra.android.ui.report.CycleStageReportActivity
import com.weldetra.android.ui.report.CycleStageReportListActivity
import com.weldetra.android.video.dailymotion.DailyMotionListFragment
import com.weldetra.android.video.dailymotion.DailyMotionVideo
import com.google.gson.JsonObject

import rx.Observable
import rx.functions.Func0

import timber.log.Timber

import app.bbt.ObservableSupplier
import app.click.ResultDispatcher
import app.insight.HealthTipClickListener
import app.premium.events.AddPeriodClickListener
import pregnancy.ui.DueDateResultAction
import app.tasks2.IntTaskRunnable

/**
 * target is typed Any so that one class can hold every screen; branches 0 to 12 each expect a
 * fixed target type, and every other number expects a DailyMotionListFragment.
 */
class UiUpdateObserver(
    private val target: Any,
    private val branch: Int
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (branch) {
            0 -> {
                target as FloatingPremiumButtonWithDiscount
                // The remaining time arrives as an Int of milliseconds, so the longest span it can
                // carry is about 24.8 days.
                val millis = o as Int
                // showRegularPremium runs, but the text below is still set; at 0 it reads "00 :
                // 00 : 00 . 0", and a negative value yields negative fields.
                if (millis <= 0) {
                    target.showRegularPremium()
                }
                var timerText: String?
                if (millis.toLong() >= DateUtils.DAY_IN_MILLIS) {
                    val days = (millis.toLong() / DateUtils.DAY_IN_MILLIS).toInt()
                    timerText = "$days" + if (days == 1) " DAY" else " DAYS"
                } else {
                    // Below a day each larger unit is subtracted in turn: 3,723,456 ms splits into
                    // 1 hour, 2 minutes, 3 seconds and 456 ms, shown as "01 : 02 : 03 . 4", since
                    // only tenths of a second are kept.
                    val hours = (millis.toLong() / DateUtils.HOUR_IN_MILLIS).toInt()
                    val hoursMillis = hours * 3600000L
                    val minutes = (millis - hoursMillis).toInt() / 60000L
                    val minutesMillis = 60000L * minutes
                    val seconds = (millis - hoursMillis - minutesMillis).toInt() / 1000L
                    val ms = (millis - hoursMillis - minutesMillis - 1000L * seconds).toInt()
                    val hourStr = if (hours < 10) "0$hours" else hours.toString()
                    val minuteStr = if (minutes < 10) "0$minutes" else minutes.toString()
                    val secondStr = if (seconds < 10) "0$seconds" else seconds.toString()
                    timerText = "$hourStr : $minuteStr : $secondStr . ${ms / 100}"
                }
                target.findViewById<TextView>(R.id.countDownTimer).text = timerText
                return
            }

            1 -> {
                target as MeditationCategoryActivity
                // Only true hides the unlock button and sets isPremium; false or null leaves both
                // unchanged, so this branch never switches the screen back to locked.
                val isPremiumUser = o as Boolean?
                if (isPremiumUser != null && isPremiumUser) {
                    target.findViewById<TextView>(R.id.unlockButton).visibility = View.GONE
                    target.isPremium = isPremiumUser
                }
                return
            }

            2 -> { // verifyCodeView handler
                target as VerifyCodeView
                // leftSecond counts down the resend wait. Above 0, for example 30, the button is
                // dimmed to 0.4 and its text is formatted with the seconds. At 0 or below, the
                // normal text returns and the alpha follows canSend.
                val leftSecond = o as Int?
                if (leftSecond != null) {
                    if (leftSecond <= 0) {
                        target.findViewById<TextView>(R.id.sendButton)
                            .setAlpha(if (target.canSend) 1.0f else 0.4f)
                        target.findViewById<TextView>(R.id.sendButton)
                            .setText(R.string.prima_mfa_verify_code_button)
                    } else {
                        target.findViewById<TextView>(R.id.sendButton).alpha = 0.4f
                        target.findViewById<TextView>(R.id.sendButton).text =
                            target.resources.getString(
                                R.string.prima_mfa_verify_code_button_disable,
                                leftSecond
                            )
                    }
                }
                return
            }

            3 -> { // bbt
                target as BbtChartFragment
                val relatedData = o as PeriodManager.PeriodRelatedData?
                if (relatedData != null) {
                    // The period data is stored before either load runs. Without a cycleBrief,
                    // sample data is drawn instead of real data.
                    target.periodRelatedData = relatedData
                    if (target.cycleBrief == null) {
                        target.loadSampleData()
                    } else {
                        Timber.d("load data for period data")
                        target.loadData()
                    }
                }
                return
            }

            4 -> { // gg
                target as MyCycleFragment
                // Null values are passed through to showPeriodData unchanged.
                MyCycleFragment.showPeriodData(target, o as PeriodManager.PeriodRelatedData?)
                return
            }

            5 -> {
                target as HomeTopCardViewModel
                // The value is only type-checked; null or any Int reloads the favorite log items.
                o as Int?
                target.loadFavoriteLogItems()
                return
            }

            6 -> {
                target as HealthTipActivity
                o as List<BaseHomeFeedCard.CardItem>
                if (o.isNotEmpty()) {
                    target.binding.emptyView.visibility = View.GONE
                    target.binding.insightList.visibility = View.VISIBLE
                    target.adapter.items = o
                    target.adapter.notifyDataSetChanged()
                    // A missing intent or extra yields 0, which means there is no tip to scroll
                    // to.
                    val healthTipId = target.intent?.getIntExtra("key.insight.id", 0) ?: 0
                    if (healthTipId != 0) {
                        // The && stops at the type check, so data is cast to Insight only for
                        // health tip cards; if no card matches the id, indexOfFirst gives -1 and
                        // that index is still posted.
                        val i = o.indexOfFirst {
                            it.type == CardType.INSIGHT_HEALTH_TIP && (it.data as Insight).id == healthTipId
                        }
                        // post runs the runnable on a later turn of the UI thread's queue, not
                        // inside this callback.
                        target.binding.insightList.post(IntTaskRunnable(i, target))
                    }
                } else {
                    target.binding.emptyView.visibility = View.VISIBLE
                    target.binding.insightList.visibility = View.GONE
                    target.binding.emptyButton.setOnClickListener(
                        HealthTipClickListener(
                            target,
                            1
                        )
                    )
                }
                return
            }

            7 -> {
                target as InsightV2ViewModel
                o as List<CycleSummary>
                target.loadCycleData(o)
                return
            }

            8 -> {
                target as ScanResultFragment
                o as SimpleDate?
                target.loadChart()
                return
            }

            9 -> {
                target as EditBabyDueDateActivity
                val periodData = o as PeriodManager.PeriodRelatedData?
                if (periodData != null) {
                    // defer builds the observable from ObservableSupplier only at subscription;
                    // the schedulers from RXUtils are applied next, and ResultDispatcher wraps the
                    // result before DueDateResultAction receives it.
                    val observable = Observable.defer(
                        ObservableSupplier(
                            periodData,
                            target
                        ) as Func0<Observable<Any?>>
                    )
                    val scheduled = RXUtils.applySchedulers<Any?>().call(observable as Observable<Any?>) as Observable<*>
                    // stops emitting once the activity pauses
                    val untilPause = ResultDispatcher(
                        target,
                        ActivityLifeCycleEvent.PAUSE,
                        5
                    )
                    (untilPause.call(scheduled as Observable<Any?>) as Observable<*>).subscribe(
                        DueDateResultAction(
                            target,
                            1
                        )
                    )
                }
                return
            }

            10 -> {
                target as AddPeriodFragment
                val relatedData = o as PeriodManager.PeriodRelatedData?
                if (relatedData != null) {
                    target.calendarAdapter.relatedData = relatedData
                    // Each predicted cycle's getOV value goes into a HashSet, so cycles that share
                    // a date leave one entry.
                    target.calendarAdapter.iovDates =
                        relatedData.predictedCycles.mapTo(HashSet()) { it.getOV() }
                    target.calendarAdapter.periodDates =
                        relatedData.periodDates

                    target.calendarAdapter.notifyDataSetChanged()
                    // The next button appears only once at least one period date exists; with
                    // none, it keeps whatever visibility it already had.
                    if (relatedData.periodDates.isNotEmpty()) {
                        target.binding!!.nextButton.visibility = View.VISIBLE
                        target.binding!!.nextButton.setOnClickListener(
                            AddPeriodClickListener(
                                target,
                                1
                            )
                        )
                    }
                }
                return
            }

            11 -> {
                target as CycleStageReportActivity
                o as JsonObject?
                o?.let {
                    // The object's JSON text is placed directly into the script as the argument to
                    // the page's window.setData.
                    target.binding.webView.loadUrl("javascript:window.setData($it)")
                }
                return
            }

            12 -> {
                target as CycleStageReportListActivity
                o as PeriodManager.PeriodRelatedData?
                if (o != null) {
                    val now = SimpleDate.now()
                    val lastPopUpDate =
                        SimpleDate.parse(target.localUserPrefs.getCycleStageReportPopUpForStageEndDate())
                    // stages is replaced, not merged, with the cycles returned for today, each
                    // wrapped in a CycleStage.
                    target.stages =
                        o.getCyclesForDate(now).map { CycleStage(it) }.toMutableList()
                    if (target.stages.isNotEmpty()) {
                        // Only the first stage is compared. It is marked new when no pop-up date
                        // is stored or when its getPE date is later, for example day 12 against a
                        // stored day 10, but not day 10 against day 10.
                        val latestStageEndDate = target.stages[0].cycle.getPE()
                        if (lastPopUpDate == null || latestStageEndDate.isAfter(lastPopUpDate)) {
                            target.stages[0].isNew = true
                        }
                    }
                    target.adapter.notifyDataSetChanged()
                    // The empty layout is visible exactly when no stages were found.
                    target.binding.emptyLayout.emptyView.isVisible = target.stages.isEmpty()
                }
                return
            }

            else -> {
                target as DailyMotionListFragment
                val videoList = o as List<DailyMotionVideo>
                DailyMotionListFragment.onVideoListChanged(target, videoList)
                return
            }
        }
    }
}
