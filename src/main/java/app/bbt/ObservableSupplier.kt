/*
 * Holds work picked by type in a Func0 whose call does the loading and wraps the result with
 * Observable.just, so the value is produced when call runs. firstArg and secondArg are cast by
 * type: 0 rebuilds BBT chart data on a BbtChartFragment, 1 to 3 load or save a daily log, 4 counts
 * OPK logs for a date, 6 finds a last period-related date, and any other type loads all logs for a
 * PersonalSummaryFragment. Arguments that do not fit the type fail with a ClassCastException
 * inside call.
 */
package app.bbt

import com.weldetra.android.data.BirthControl
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.utils.IOUtils
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.bbt.BbtChartFragment
import com.weldetra.android.ui.bbt.ChartView
import com.weldetra.android.ui.dailylog.DailyLogDialogFragment
import com.weldetra.android.ui.dailylog.DailyLogViewModel
import com.weldetra.android.ui.dailylog.OvulationInput
import com.weldetra.android.ui.opk.OpkConstants
import com.weldetra.android.ui.pregnant.EditBabyDueDateActivity
import com.weldetra.android.ui.premiumonboarding.PersonalSummaryFragment
import com.google.common.collect.BoundType
import com.google.common.collect.Range
import com.google.common.collect.TreeRangeSet
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.util.TreeSet
import rx.Observable
import rx.functions.Func0

class ObservableSupplier(val firstArg: Any?, val secondArg: Any?, val type: Int) : Func0<Any?> {

    /**
     * Fixes type 6 and swaps the argument order so the activity ends up in firstArg.
     */
    constructor(periodData: PeriodManager.PeriodRelatedData, activity: EditBabyDueDateActivity) :
            this(activity, periodData, 6)

    override fun call(): Any? {
        return when (type) {
            0 -> {
                val fragment = firstArg as BbtChartFragment
                val dataRanges = secondArg as PeriodManager.PeriodRelatedData
                // The reset runs before any of the fragment's chart collections are rebuilt below.
                fragment.chartDataManager.reset()
                val today = SimpleDate.referenceDate
                // cycleBrief must be set beforehand. For example, startDay 10 and length 28 give a
                // window covering offsets 10 through 37 inclusive.
                val startDate = today.plusDays(fragment.cycleBrief!!.startDay)
                val endDate = today.plusDays(
                        fragment.cycleBrief!!.startDay + fragment.cycleBrief!!.length - 1)
                today.plusDays(fragment.cycleBrief!!.ovulationDay)
                val logs = fragment.dailyLogRepository
                        .getLogsWithTemperature(startDate, endDate)
                fragment.dailyLogList = logs
                // dailyLogList ends up holding the merged list, which every log-based collect step
                // and the emitted value use.
                fragment.dailyLogList = OpkConstants.mergeOpkLogs(logs,
                        fragment.opkLogRepository, fragment.userPrefs)
                // && binds tighter than ||, so the window is hidden for purpose 4, or for purpose
                // 3 with fertility-affecting birth control; purpose 3 with any other method still
                // shows it.
                fragment.showFertileWindow = !(fragment.userPrefs.appPurpose == 3
                        && BirthControl.affectsFertility(fragment.userPrefs.birthControl) ||
                        fragment.userPrefs.appPurpose == 4)

                // Confirmed only when the window's first day lies inside a logged period range.
                fragment.confirmedPeriod = dataRanges.loggedPeriodRange.contains(startDate)
                // New collections on every call keep the collect steps from adding to an earlier
                // cycle's data.
                fragment.symptomTreeSet = TreeSet()
                fragment.emotionTreeSet = TreeSet()
                fragment.medicineTreeSet = TreeSet()
                fragment.fertileDataList = ArrayList()
                fragment.temperatureChartDataList = ArrayList()
                fragment.symptomChartDataList = ArrayList()
                fragment.emotionChartDataList = ArrayList()
                fragment.medicationChartDataList = ArrayList()
                fragment.collectFertileData(fragment.cycleBrief, dataRanges)
                fragment.collectTemperatureData(fragment.dailyLogList)
                fragment.collectSymptomData(fragment.dailyLogList)
                fragment.collectEmotionData(fragment.dailyLogList)
                fragment.collectMedicationData(fragment.dailyLogList)

                // Sample chart data is read from the assets JSON only while the fragment has an
                // activity; an IOException is only printed and leaves fakeDataList as it was.
                try {
                    val activity = fragment.activity
                    if (activity != null) {
                        val `in` = activity.assets.open("cycle_chart_fake_data.json")
                        val data = IOUtils.readStreamToString(`in`)
                        fragment.fakeDataList = Gson()
                                .fromJson(data, object : TypeToken<ArrayList<ChartView.FakeData>>() {}.type)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                Observable.just(fragment.dailyLogList)
            }
            1 -> {
                val f = firstArg as DailyLogDialogFragment
                val userPrefs = secondArg as UserPrefs
                val manager = f.dailyInfoManager
                val date = f.date
                val log = manager.logStore.find(date)
                // A missing log is replaced by one newly created for that date, so
                // filterByUserType always receives a log.
                Observable.just(DailyLog.filterByUserType(log ?: manager.logStore.create(date), userPrefs))
            }
            2 -> {
                val date = secondArg as SimpleDate
                val vm = firstArg as DailyLogViewModel
                Observable.just(vm.repository.getOrCreateLog(date))
            }
            3 -> {
                val dailyLog = secondArg as DailyLog
                val vm = firstArg as DailyLogViewModel
                // The save happens when call runs, and the same dailyLog object is emitted
                // afterwards.
                vm.repository.saveDailyLogWithSource(dailyLog, "daily_log",
                        vm.selectedKey)
                Observable.just(dailyLog)
            }
            4 -> {
                val input = firstArg as OvulationInput
                val date = secondArg as SimpleDate
                Observable.just(input.opkLogRepository.countByDate(date))
            }
            6 -> {
                val b = firstArg as EditBabyDueDateActivity
                val prData = secondArg as PeriodManager.PeriodRelatedData
                val repository = b.statusHistoryRepository
                var lastDate: SimpleDate? = null
                val ranges = prData.loggedPeriodRange
                // With no logged periods the result stays null, even if a status history exists.
                if (!ranges.isEmpty()) {
                    val history = repository.latest
                    val set = TreeRangeSet.create(ranges)
                    if (history != null) {
                        val historyEnd = SimpleDate.parse(history.endDate)
                        if (historyEnd != null) {
                            // Adds the range from the history end date upward, unbounded above;
                            // TreeRangeSet merges it with any logged range it connects to.
                            set.add(Range.downTo(historyEnd, BoundType.CLOSED))
                        }
                    }
                    if (!set.isEmpty()) {
                        // Range whose endpoint is the latest date
                        val range = set.asRanges().maxByOrNull { it.lowerEndpoint() }
                        if (range != null) {
                            lastDate = range.lowerEndpoint()
                        }
                    }
                }
                Observable.just(lastDate)
            }
            else -> {
                val summaryFragment = firstArg as PersonalSummaryFragment
                val userPrefs = secondArg as UserPrefs
                // Reached by every type not handled above, including 5.
                Observable.just(summaryFragment.dailyLogDao.getLogs(userPrefs.id.toLong()))
            }
        }
    }
}
