/*
 * Shows the user's ovulation test results for the date range held in the shared OpkResultViewModel
 * as a list with one row per day. refreshData reads daily logs for the range and merges in stored
 * OPK readings through OpkConstants.mergeOpkLogs. It then drops days without a result and period
 * days, and hands the rows and period data to DigitalAdapter. It reruns on resume, on a new end
 * date, after the date picker reports, and on a LogSaveEvent. The adapter decodes each
 * ovulationTest value into a brand label, a result icon and a result text.
 */
package com.weldetra.android.ui.opk

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.databinding.FragmentDigitalResultBinding
import com.weldetra.android.event.LogSaveEvent
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.OpkLogRepository
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.OvulationLog
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.FragmentLifeCycleEvent
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.DailyLogDialogFragment
import com.weldetra.android.ui.dailylog.OvulationInput
import com.weldetra.log.Blaster

import dagger.android.support.AndroidSupportInjection

import rx.Observable

import app.opk.DigitalResultObserver
import app.rx.RxTransformers

import java.util.concurrent.Callable

import javax.inject.Inject

class DigitalResultFragment : BaseFragment() {

  @Inject
  internal lateinit var periodManager: PeriodManager
  @Inject
  internal lateinit var dailyLogDao: DailyLogDao
  @Inject
  internal lateinit var opkLogRepository: OpkLogRepository

  /**
   * Set in onCreate rather than injected, so it must not be read before then;
   * getMergeOvulationLogs uses its id.
   */
  lateinit var userPrefs: UserPrefs

  /**
   * activityViewModels shares this view model with the host activity, so a range picked elsewhere
   * in the activity drives this list too.
   */
  val viewModel: OpkResultViewModel by activityViewModels()
  /**
   * Nullable because the view exists only between onCreateView and onDestroyView; the !! reads in
   * onViewCreated rely on that window.
   */
  var binding: FragmentDigitalResultBinding? = null
  lateinit var adapter: DigitalAdapter

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so the @Inject fields are set before any later
    // lifecycle step reads them.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    userPrefs = UserPrefs.getInstance(activity!!)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    val binding = FragmentDigitalResultBinding.inflate(inflater, container, false)
    this.binding = binding
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onResume() {
    super.onResume()
    // Reloading on every resume picks up logs that changed while the fragment was not showing.
    refreshData()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
    binding!!.recyclerView.setHasFixedSize(true)
    // childFragmentManager makes this fragment the owner of the edit dialog the adapter opens.
    adapter = DigitalAdapter(childFragmentManager)
    binding!!.recyclerView.adapter = adapter

    binding!!.dateTimeButton.setOnClickListener {
      // pickDateTime may return null, and then the safe call registers nothing and no refresh
      // follows.
      viewModel.pickDateTime(this)?.observe(viewLifecycleOwner) {
        refreshData()
      }
    }

    periodManager.periodData.observe(viewLifecycleOwner, DigitalResultObserver(this, 0))

    // A new end date reloads the list; a change to startDate alone does not trigger a refresh
    // here.
    viewModel.endDate.observe(viewLifecycleOwner) { refreshData() }
  }

  fun refreshData() {
    // Both ends of the range are needed; until both are set, the list keeps its current rows.
    if (viewModel.startDate.value == null || viewModel.endDate.value == null) return
    // The query, merge and filter run inside the callable, so they happen on subscription rather
    // than when the Observable is built.
    val logs = Observable.fromCallable(Callable {
      val opks = getMergeOvulationLogs(viewModel.startDate.value!!, viewModel.endDate.value!!)
      val periodData = periodManager.periodData.value
      // A day is dropped only when period data exists and marks it as a period day; with no period
      // data, every day stays.
      val lhs = opks.filter { periodData?.isPeriodDay(it.date) != true }
      Pair(lhs, periodData)
    })
    // The subscription is tied to the STOP lifecycle event, and onResume starts a fresh load each
    // time the fragment comes back.
    logs
      .compose(RxTransformers.defaultTransformer)
      .compose(bindUntilEvent(FragmentLifeCycleEvent.STOP))
      .subscribe({ result ->
        // The shared transformer hands the pair on untyped.
        val pair = result as Pair<List<OvulationLog>, PeriodManager.PeriodRelatedData?>
        adapter.logs = pair.first
        adapter.periodData = pair.second
        // Cycle days count from the start of the picked range.
        adapter.cycleStartDate = viewModel.startDate.value
        // The whole list is redrawn because logs, period data and the start date are all replaced
        // together.
        adapter.notifyDataSetChanged()
      }) { throwable ->
        throwable.printStackTrace()
      }
  }

  fun onEventMainThread(event: LogSaveEvent) {
    refreshData()
  }

  /**
   * Reads the daily logs with an ovulation result for the range and user, then folds OPK readings
   * into them; mergeOpkLogs reads every stored OPK log, not only those in the range.
   */
  private fun getMergeOvulationLogs(startDate: SimpleDate, endDate: SimpleDate): List<OvulationLog> {
    // fetch logs from daily log entity
    val dailyLogs = dailyLogDao.getLogsWithOvulationResult(startDate, endDate,
        userPrefs.id)
    // merge logs from opk entity
    return OpkConstants.mergeOpkLogs(dailyLogs, opkLogRepository,
        userPrefs).mapNotNull {
      // Only days with an ovulation test result are listed.
      if (it.ovulationTest > 0)
        // The encoded brand-plus-result value is passed on unchanged; the adapter decodes it for
        // each row.
        OvulationLog.create(it.date, it.ovulationTest)
      else
        null
    }
  }

  class DigitalAdapter(private val fragmentManager: FragmentManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var logs: List<OvulationLog> = ArrayList()
    var periodData: PeriodManager.PeriodRelatedData? = null
    var cycleStartDate: SimpleDate? = null

    /**
     * One listener serves every row; the row's OvulationLog comes from the view tag set in
     * onBindViewHolder.
     */
    private val editClickListener = View.OnClickListener { v ->
      val log = v.tag as OvulationLog
      // A fresh DailyLog that carries only the date and the encoded test value is handed to the
      // dialog.
      val updatedLog = DailyLog()
      updatedLog.date = log.date
      updatedLog.ovulationTest = log.ovulationTest
      // The last argument marks whether the day is a period day; it is false when no period data
      // is loaded.
      DailyLogDialogFragment.newInstance2(fragmentManager,
          LogConstants.Log.OVULATION_TEST.key(), log.date, updatedLog,
          periodData?.isPeriodDay(log.date) ?: false)
      Blaster.logEvent("button_click_opk_chart_digital_edit", null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val itemView = LayoutInflater.from(parent.context)
          .inflate(R.layout.item_digital_result, parent, false)
      return DigitalViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
      val holder = viewHolder as DigitalViewHolder
      val ovulationLog = logs[position]
      holder.dateTextView.text = ovulationLog.date.formatForUi(holder.itemView.context)
      // Adding one makes the count one-based, so a daysSince of 0 reads as cycle day 1 and 4 reads
      // as day 5.
      val cycleDay = ovulationLog.date.daysSince(cycleStartDate) + 1
      val cycleDayText = holder.itemView.context.resources.getString(
          R.string.cycle_day_x, cycleDay)
      holder.cycleDayTextView.text = cycleDayText

      val resultView = holder.resultView
      val brand = OvulationInput.OvulationTestBrand.fromValue(
          ovulationLog.ovulationTest)
      val testResult = OvulationInput.TestResult.fromValue(
          ovulationLog.ovulationTest)
      // result is the TestResult ordinal plus one, or -1 when no result decodes, so -1 lands in
      // the low or no-surge branch; for example, ordinal 2 gives 3, which is the peak icon for
      // Clearblue and the LH surge icon for First Response.
      val result = if (testResult == null) -1 else testResult.ordinal + 1
      val resId: Int
      // Clearblue, Clearblue Advanced and OTHER share the three-level icon set; an unrecognised
      // brand also gets the low icon.
      resId = if (brand == OvulationInput.OvulationTestBrand.CLEARBLUE_ADVANCED || brand == OvulationInput.OvulationTestBrand.CLEARBLUE || brand == OvulationInput.OvulationTestBrand.OTHER) {
        when (result) {
          2 -> R.drawable.ic_opk_high
          3 -> R.drawable.ic_opk_peak
          else -> R.drawable.ic_opk_low
        }
      } else if (brand == OvulationInput.OvulationTestBrand.FIRSTRESPONSE_DIGITAL || brand == OvulationInput.OvulationTestBrand.FIRSTRESPONSE_FERTILITY) {
        // First Response tests only tell a surge (result 3) apart from no surge.
        if (result == 3) R.drawable.ic_opk_lh_surge else R.drawable.ic_opk_no_lh_surge
      } else {
        //unknown
        R.drawable.ic_opk_low
      }
      resultView.setBackgroundResource(resId)

      // Any brand not listed here, OTHER or none included, shows the generic others label.
      holder.brandTextView.setText(
          when (OvulationInput.OvulationTestBrand.fromValue(ovulationLog.ovulationTest)) {
            OvulationInput.OvulationTestBrand.CLEARBLUE_ADVANCED -> R.string.daily_log_ovulation_brand_clearblue_advanced
            OvulationInput.OvulationTestBrand.CLEARBLUE -> R.string.daily_log_ovulation_brand_clearblue
            OvulationInput.OvulationTestBrand.FIRSTRESPONSE_FERTILITY -> R.string.daily_log_ovulation_brand_first_response_fertility
            OvulationInput.OvulationTestBrand.FIRSTRESPONSE_DIGITAL -> R.string.daily_log_ovulation_brand_first_response_digital
            else -> R.string.daily_log_ovulation_brand_others
          }
      )

      val resStringId: Int
      val brand2 = OvulationInput.OvulationTestBrand.fromValue(ovulationLog.ovulationTest)
      val testResult2 = OvulationInput.TestResult.fromValue(ovulationLog.ovulationTest)
      val result2 = if (testResult2 == null) -1 else testResult2.ordinal + 1
      // Only Clearblue Advanced gets low, high and peak text, while the icon branch above also
      // gives plain Clearblue and OTHER the high and peak icons.
      resStringId = if (brand2 == OvulationInput.OvulationTestBrand.CLEARBLUE_ADVANCED) {
        when (result2) {
          2 -> R.string.daily_log_ovulation_test_result_high
          3 -> R.string.daily_log_ovulation_test_result_peak
          else -> R.string.daily_log_ovulation_test_result_low
        }
      } else if (brand2 === OvulationInput.OvulationTestBrand.FIRSTRESPONSE_DIGITAL || brand2 === OvulationInput.OvulationTestBrand.FIRSTRESPONSE_FERTILITY || brand2 === OvulationInput.OvulationTestBrand.CLEARBLUE || brand2 === OvulationInput.OvulationTestBrand.OTHER) {
        // Result 3 is the only positive reading in this text, so result 2 reads as no even where
        // the icon shows high.
        if (result2 == 3) {
          R.string.daily_log_ovulation_test_result_yes
        } else {
          R.string.daily_log_ovulation_test_result_no
        }
      } else {
        R.string.daily_log_ovulation_test_result_no
      }
      holder.resultTextView.setText(resStringId)

      // The tag carries this row's log to the shared editClickListener, and rebinding a recycled
      // holder replaces it.
      holder.editButton.tag = ovulationLog
      holder.editButton.setOnClickListener(editClickListener)
    }

    override fun getItemCount(): Int {
      return logs.size
    }

  }

  class DigitalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val dateTextView: TextView = itemView.findViewById(R.id.dateTextView)
    val cycleDayTextView: TextView = itemView.findViewById(R.id.cycleDayTextView)
    val resultView: View = itemView.findViewById(R.id.resultView)
    val brandTextView: TextView = itemView.findViewById(R.id.brandTextView)
    val resultTextView: TextView = itemView.findViewById(R.id.resultTextView)
    val editButton: View = itemView.findViewById(R.id.editButton)
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }

}
