/*
 * Shows a scrolling list of months, each drawn as a seven-column grid of day cells, so the user
 * can tap the days of a period. Each tap adds the day to the adapter's selection map, then calls
 * the listener set in onCreate, which turns every selected day into PeriodV2 values and passes
 * them to PeriodCalculator. The next button becomes enabled only when that calculation returns at
 * least one Period, and then ends the activity with RESULT_OK. The companion object writes and
 * reads the start date and period length extras of the launching intent.
 */
package com.weldetra.android.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldetra.android.R
import com.weldetra.android.databinding.MePeriodLogBinding
import com.weldetra.android.interpreter.PeriodCalculator
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.OnboardingUserPrefs
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.entity.Period
import com.weldetra.android.roomdb.entity.PeriodV2
import com.weldetra.android.sync.SyncFileManager
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.prime.data.UnStripable

import dagger.android.AndroidInjection

import javax.inject.Inject

class PeriodSelectorActivity : BaseActivity() {
  @Inject lateinit var syncFileManager: SyncFileManager
  @Inject lateinit var periodManager: PeriodManager
  lateinit var binding: MePeriodLogBinding
  private lateinit var adapter: PeriodMonthAdapter
  private var periods: List<Period> = listOf()
  var periodLength = 5

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)

    binding = MePeriodLogBinding.inflate(layoutInflater)
    setContentView(binding.root)

    supportActionBar!!.hide()
    // The button stays disabled until a tap gives a non-empty result from PeriodCalculator.
    binding.nextActionView.isEnabled = false
    binding.nextActionView.setOnClickListener {
      setResult(Activity.RESULT_OK)
      finish()
    }

    // Falls back to 5 when there is no period data or its length is not positive, so 0 or -3
    // become 5 and 6 stays 6.
    periodLength = (periodManager.periodData.value?.periodLength ?: 5).run { if (this > 0) this else 5 }

    OnboardingUserPrefs(this)
    UserPrefs.getInstance(this)
    PartnerPrefs(this)

    val layoutManager = LinearLayoutManager(this)
    binding.recyclerView.layoutManager = layoutManager

    adapter = PeriodMonthAdapter(this)
    binding.recyclerView.adapter = adapter
    adapter.listener = object : OnSelectedListener() {
      override fun onSelected() {
        val nextActionView = binding.nextActionView
        // The periods are recomputed from the whole selection on every tap, not just from the day
        // that was tapped.
        periods = PeriodCalculator.calPeriods(this@PeriodSelectorActivity,
            syncFileManager, adapter.selectedPeriods)
        nextActionView.isEnabled = periods.isNotEmpty()
      }
    }
    // Rows run from the oldest month to the newest, so this opens the list on its last row.
    binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
  }

  inner class PeriodMonthAdapter constructor(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row 0 is the month twelve months before today, and row p shows minDate.plusMonths(p).
     */
    private val minDate = SimpleDate.now().plusMonths(-12)
    /**
     * 42 cells are six weeks of seven days, which covers the worst case of 6 leading blanks plus
     * 31 days (37 cells).
     */
    private val cellCount = 42
    /**
     * Insertion order matters because selectedPeriods turns the entries into PeriodV2 values in
     * that order, and the click listener only ever stores true.
     */
    val selection = linkedMapOf<SimpleDate, Boolean>()
    var statusMode = true

    var listener: OnSelectedListener? = null

    val selectedPeriods: List<PeriodV2>
      get() = selection.map {
        PeriodV2.from(it.key, it.value)
      }

    init {
      UserPrefs.getInstance(context)
      OnboardingUserPrefs(context)
    }

    override fun getItemCount(): Int {
      // The date steps back by its own day-of-month to the last day of the month before it, and
      // the months from minDate to there are counted with +1 so both end months get a row.
      val lastDate = SimpleDate.now().nextMonth().plusDays(1)
      return lastDate.plusDays(-lastDate.dayOfMonth()).monthsSince(minDate) + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val itemView = inflater.inflate(R.layout.item_period_row, parent, false)
      val viewHolder = RowViewHolder(itemView)
      val daysLayout = viewHolder.daysLayout
      // The guard adds the 42 day cells to the grid only when it has no children yet.
      if (daysLayout.childCount == 0) {
        for (i in 0 until cellCount) {
          val dayView = LayoutInflater.from(daysLayout.context).inflate(R.layout.item_period_month_row_day, daysLayout, false)
          // On API 22 and below each cell is given an explicit width of one seventh of the screen,
          // for example 1080 / 7 = 154 px.
          if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val layoutParams = dayView.layoutParams
            layoutParams.width = (Resources.getSystem().displayMetrics.widthPixels / 7f).toInt()
            dayView.layoutParams = layoutParams
          }
          daysLayout.addView(dayView)
        }
      }
      return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val rowHolder = holder as RowViewHolder
      val monthDate = minDate.plusMonths(position)
      // Steps back to day 1 of the month: for the 17th it subtracts 16 days.
      val startDate = monthDate.plusDays(-(monthDate.dayOfMonth() - 1))
      val endDate = startDate.plusMonths(1)

      rowHolder.labelView.text = monthDate.format("MMMM, yyyy")

      // The result is the number of leading blank cells before day 1, and a dayOfWeek of 7 wraps
      // to 0.
      val paddingStart = startDate.dayOfWeek() % 7
      val dayCount = endDate.daysSince(startDate)
      for (i in 0 until cellCount) {
        val cell = rowHolder.daysLayout.getChildAt(i)
        val todayTextView = cell.findViewById<TextView>(R.id.todayTextView)
        todayTextView.visibility = View.GONE
        // Example: with paddingStart 3 and a 30-day month, cells 3 to 32 show days 1 to 30, cells
        // 0 to 2 are blanks and cells 33 to 41 are hidden.
        if (i >= paddingStart && i < dayCount + paddingStart) {
          val day = i - paddingStart
          cell.visibility = View.VISIBLE
          val dayTextView = cell.findViewById<TextView>(R.id.dayTextView)
          dayTextView.text = (day + 1).toString()
          val cellDay = startDate.plusDays(day)
          // The tag carries the cell's date to dayClickListener.
          cell.tag = cellDay
          cell.setOnClickListener(dayClickListener)
          val resources = cell.resources

          val dayLayout = cell.findViewById<View>(R.id.dayLayout)
          val phaseLayout = cell.findViewById<View>(R.id.statusImageView)
          val dayTextView2 = cell.findViewById<TextView>(R.id.dayTextView)
          // Sets the normal size and style on every bind, because a recycled cell may have been
          // styled as today, and the today block further down may override this again.
          dayTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.period_day_text_size))
          dayTextView2.setTypeface(dayTextView2.typeface, Typeface.NORMAL)
          if (!statusMode) {
            // Converts 8 dp to pixels to move the number down while the status indicator is
            // hidden.
            dayTextView2.translationY = 8 * resources.displayMetrics.density
          } else {
            dayTextView2.translationY = 0f
          }

          if (statusMode) {
            // Status indicator: hidden for days 7 or more ahead, shown for days 1 to 6 ahead only
            // if today is selected, and shown for today and past days.
            val daysFromToday = cellDay.daysSince(SimpleDate.now())
            if (daysFromToday >= 7) {
              phaseLayout.visibility = View.INVISIBLE
            } else if (daysFromToday in 1..6) {
              if (selection[SimpleDate.now()] == true) {
                phaseLayout.visibility = View.VISIBLE
              } else phaseLayout.visibility = View.INVISIBLE
            } else phaseLayout.visibility = View.VISIBLE
            if (selection[cellDay] == true) {
              // Selected future days get a dashed circle and a pink check, while selected days up
              // to today get a solid circle and white text.
              if (cellDay.isAfterToday) {
                dayLayout.setBackgroundResource(R.drawable.bg_circle_period_dash)
                dayTextView2.setTextColor(ContextCompat.getColor(cell.context, R.color.period_color))
                phaseLayout.setBackgroundResource(R.drawable.ic_period_checked_pink)
              } else {
                dayLayout.setBackgroundResource(R.drawable.bg_circle_period)
                dayTextView2.setTextColor(ContextCompat.getColor(cell.context, R.color.white))
                phaseLayout.setBackgroundResource(R.drawable.ic_period_checked)
              }
              dayLayout.visibility = View.VISIBLE

            } else {
              dayLayout.visibility = View.GONE
              dayTextView2.setTextColor(ContextCompat.getColor(cell.context, R.color.text_color))
              phaseLayout.setBackgroundResource(R.drawable.ic_circle_grey)
            }
          } else {
            // Outside status mode only the selection circle is drawn, with no indicator.
            phaseLayout.visibility = View.GONE
            if (selection[cellDay] == true) {
              dayLayout.setBackgroundResource(R.drawable.bg_circle_period)
              dayLayout.visibility = View.VISIBLE
              dayTextView2.setTextColor(ContextCompat.getColor(cell.context, R.color.white))
            } else {
              dayLayout.visibility = View.GONE
              dayTextView2.setTextColor(ContextCompat.getColor(cell.context, R.color.text_color))
            }
          }

        } else if (i < paddingStart) {
          // Leading blanks are INVISIBLE so they still take up grid space and keep day 1 under its
          // weekday, while trailing cells are GONE.
          cell.visibility = View.INVISIBLE
        } else {
          cell.visibility = View.GONE
        }
      }
      val now = SimpleDate.now()
      if (!now.isBefore(startDate) && now.isBefore(endDate)) {
        // Example: with paddingStart 3 and today the 10th, daysSince is 9, so cell 12 gets the
        // today label and the bold, larger number.
        val cell = rowHolder.daysLayout.getChildAt(paddingStart + now.daysSince(startDate))
        val todayTextView = cell.findViewById<TextView>(R.id.todayTextView)
        val dayTextView = cell.findViewById<TextView>(R.id.dayTextView)
        todayTextView.visibility = View.VISIBLE
        dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cell.resources.getDimension(R.dimen.period_today_text_size))
        dayTextView.setTypeface(dayTextView.typeface, Typeface.BOLD)
      }
    }

    private val dayClickListener = View.OnClickListener {
      // Removing first moves a re-tapped date to the end of the LinkedHashMap's order, since
      // putting an existing key back keeps its old position. A tap never clears a selection.
      selection.remove(it.tag as SimpleDate)
      selection[it.tag as SimpleDate] = true
      // The listener runs before the redraw, so the activity's periods and button state are
      // updated first.
      listener?.onSelected()
      neatNotifyDataSetChanged()
    }

    fun neatNotifyDataSetChanged() {
      // statusMode is set back to true after both notifications.
      statusMode = false
      notifyDataSetChanged()
      statusMode = true
      notifyDataSetChanged()
    }
  }

  /**
   * Callback the adapter calls after each tap has updated the selection.
   */
  abstract class OnSelectedListener {
    abstract fun onSelected()
  }

  class RowViewHolder(row: View) : RecyclerView.ViewHolder(row) {
    val labelView: TextView = itemView.findViewById(R.id.labelTextView)
    val daysLayout: GridLayout = itemView.findViewById(R.id.daysLayout)
    val selectedView: View = itemView.findViewById(R.id.selectedView)
  }

  class Data(val date: String, val status: Int) : UnStripable()

  companion object {
    const val startDateKey = "keyStartDate"
    const val periodLengthKey = "keyPeriodLength"

    @JvmStatic
    fun newIntent(context: Context, date: SimpleDate?, periodLength: Int): Intent {
      return Intent(context, PeriodSelectorActivity::class.java).apply {
        putExtra(startDateKey, date as? Parcelable)
        putExtra(periodLengthKey, periodLength)
      }
    }

    @JvmStatic
    fun getPeriodLength(intent: Intent): Int {
      // Returns 0 when the extra is absent.
      return intent.getIntExtra(periodLengthKey, 0)
    }

    @JvmStatic
    fun getStartDate(intent: Intent): SimpleDate? {
      // Returns null when no start date was put in the intent.
      return intent.getParcelableExtra<Parcelable>(startDateKey) as SimpleDate?
    }
  }
}
