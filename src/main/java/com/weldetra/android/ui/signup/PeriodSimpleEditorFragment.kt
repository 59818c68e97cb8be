/*
 * Lets a new user mark past period days on a scrolling calendar of month rows and saves the result
 * to onboarding prefs. PeriodMonthAdapter owns the selection in statusByDate, which it loads from
 * the saved dbd_periods JSON when it is built. Each time the options menu is prepared, the
 * fragment sorts the selected days into periods and enables Done only when there is at least one.
 * Done stores the last period's start and length, writes every selected day back as JSON, posts
 * FirstPbUpdatedEvent and leaves the screen.
 */
package com.weldetra.android.ui.signup

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.R
import com.weldetra.android.databinding.FragmentPeriodSimpleEditorBinding
import com.weldetra.android.event.FirstPbUpdatedEvent
import com.weldetra.android.prefs.OnboardingUserPrefs
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.utils.ThreadUtil
import com.weldetra.android.reminder.ReminderHelper
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.entity.Period
import com.weldetra.android.roomdb.entity.PeriodV2
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.prime.data.UnStripable
import com.google.common.base.Preconditions
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PeriodSimpleEditorFragment : BaseFragment() {

  /**
   * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
   * window.
   */
  var _binding : FragmentPeriodSimpleEditorBinding? = null
  private val binding get() = _binding!!

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach so reminderHelper and dailyLogRepository are set before
    // onViewCreated builds the adapter.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this, onPrepareOptionsMenu and onOptionsItemSelected are never called for this
    // fragment.
    setHasOptionsMenu(true)
    onboardingUserPrefs = OnboardingUserPrefs(context)
    UserPrefs.getInstance(context!!)
    PartnerPrefs(context)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = FragmentPeriodSimpleEditorBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the view reference so the destroyed view hierarchy is not kept alive by the fragment.
    _binding = null
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.next_action) {
      Preconditions.checkState(ThreadUtil.isMainThread())
      // periods comes from the last onPrepareOptionsMenu; last() throws on an empty list, which
      // the disabled Done item keeps from happening.
      val lastPeriod = periods.last()
      val pb: SimpleDate? = SimpleDate.parse(lastPeriod.pb)
      val pe: SimpleDate? = SimpleDate.parse(lastPeriod.pe)
      onboardingUserPrefs.pb0 = pb.toString()
      // pe is the day after the last selected day, so with pb on the 1st and the last day on the
      // 5th, pe is the 6th, and if daysSince counts whole days the stored length is 5 - 1 = 4.
      onboardingUserPrefs.pl0 = pe!!.daysSince(pb) - 1

      val gson = GsonBuilder().create()
      // This local list shadows the periods field; it holds single days, not merged periods.
      val periods = mutableListOf<PeriodMonthAdapter.Data>()
      // Every key is written with status 1, in the map's insertion order rather than by date.
      for ((key, _) in adapter.statusByDate) {
        periods.add(PeriodMonthAdapter.Data(key.format("yyyy/MM/dd"), 1))
      }
      onboardingUserPrefs.putString("dbd_periods", gson.toJson(periods))

      // If the fragment is detached, nothing is posted and no back navigation happens, though the
      // prefs are already written.
      activity?.let {
        Train.get(it).post(FirstPbUpdatedEvent())
        it.onBackPressed()
      }
      return true
    }
    return false
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    val nextAction = menu.findItem(R.id.next_action)
    nextAction.setTitle(R.string.sign_up_done)
    // Merge the selected days into periods; a gap of more than 6 days starts a new period
    val selectedDates = mutableListOf<PeriodV2>()
    for ((key, value) in adapter.statusByDate) {
      selectedDates.add(PeriodV2.from(key, value))
    }
    // The map keeps tap or load order, so sorting is needed for the gap test below to compare
    // neighbouring days.
    val sortedDates = selectedDates.sortedBy { it.date }
    val lastPeriodStatus: MutableList<Period> = mutableListOf()
    if (sortedDates.isNotEmpty()) {
      var newPeriod = Period()
      newPeriod.pb = sortedDates[0].date.format("yyyy/MM/dd")
      for (i in 1 until sortedDates.size) {
        // Example: selected days 1, 2, 3 and 12 give a gap of 9, so the first period closes with
        // pe on the 4th and a second one starts on the 12th; a gap of exactly 6 stays in the same
        // period.
        if (sortedDates[i].date.daysSince(sortedDates[i - 1].date) > 6) {
          newPeriod.pe = sortedDates[i - 1].date.plusDays(1).format("yyyy/MM/dd")
          lastPeriodStatus.add(newPeriod)
          newPeriod = Period()
          newPeriod.pb = sortedDates[i].date.format("yyyy/MM/dd")
        }
      }
      // The final period is never closed inside the loop, so it is closed here with the day after
      // the last selected day.
      newPeriod.pe = sortedDates.last().date.plusDays(1).format("yyyy/MM/dd")
      lastPeriodStatus.add(newPeriod)
    }
    periods = lastPeriodStatus
    nextAction.isEnabled = periods.isNotEmpty()
  }

  lateinit var onboardingUserPrefs: OnboardingUserPrefs
  @Inject lateinit var reminderHelper: ReminderHelper
  @Inject lateinit var dailyLogRepository: DailyLogRepository
  lateinit var adapter: PeriodMonthAdapter
  var periods: List<Period> = emptyList()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val layoutManager = LinearLayoutManager(context)
    binding.recyclerList.layoutManager = layoutManager
    // A fresh adapter is built on every view creation, restoring the saved selection from prefs in
    // its init; activity!! throws if the fragment is detached.
    adapter = PeriodMonthAdapter(activity!!, reminderHelper, dailyLogRepository)
    binding.recyclerList.adapter = adapter
    binding.recyclerList.setHasFixedSize(true)
    // Opens on the newest month row, the one at the end of the list.
    binding.recyclerList.scrollToPosition(adapter.itemCount - 1)
  }

  class PeriodMonthAdapter(
      val context: Context,
      reminderHelper: ReminderHelper,
      dailyLogRepository: DailyLogRepository
  ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row 0 shows the month twelve months before today; row i shows baseMonth plus i months.
     */
    private val baseMonth: SimpleDate
    /**
     * Six weeks of seven columns, enough for any month whose first day falls in the last column.
     */
    private val dayCellCount = 42
    /**
     * A key present in the map counts as selected when periods are built; only a true value is
     * drawn as highlighted.
     */
    val statusByDate: LinkedHashMap<SimpleDate, Boolean>
    var editable: Boolean
    val prefs: UserPrefs

    // The package's DayClickListener (a period length per tap, and it refreshes the options menu
    // so Done follows the selection); the nested one below neither fills a period nor refreshes.
    private val dayClickListener: com.weldetra.android.ui.signup.DayClickListener
    private var onboardingUserPrefs: OnboardingUserPrefs

    /**
     * JSON record for one day, with the date as yyyy/MM/dd; the fragment writes status 1 and init
     * reads 1 as true.
     */
    class Data(
      val date: String,
      val status: Int
    ) : UnStripable()

    override fun getItemCount(): Int {
      val tomorrow = SimpleDate.now().nextMonth().plusDays(1)
      /**
       * Stepping back by tomorrow's day of month lands on the last day of the month before it; for
       * example, with today mid-March and nextMonth moving to mid-April, this is 31 March, 12
       * months after baseMonth, giving 13 rows.
       */
      val lastMonth = tomorrow.plusDays(-tomorrow.dayOfMonth())
      return lastMonth.monthsSince(baseMonth) + 1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
      val holder = viewHolder as RowViewHolder

      val monthStart = baseMonth.plusMonths(i)
      // Despite its name, this is the first day of the row's month, and firstDay below is the
      // first day of the following month.
      val monthEnd = monthStart.plusDays(-(monthStart.dayOfMonth() - 1))
      val firstDay = monthEnd.plusMonths(1)
      val today = SimpleDate.now()

      holder.labelView.text = monthStart.format("MMMM, yyyy")
      // Column of the month's first day; the modulo folds a day-of-week value of 7 into column 0.
      val startDayOfFirstWeek = monthEnd.dayOfWeek() % 7
      val dayCount = firstDay.daysSince(monthEnd)
      for (index in 0 until dayCellCount) {
        val dayLayout = holder.daysLayout.getChildAt(index)
        val cell = dayLayout.tag as DayViewHolder
        // Rows are recycled, so the today marker is cleared on every cell and set again only for
        // today below.
        cell.todayView.visibility = View.GONE
        if (index >= startDayOfFirstWeek && index < startDayOfFirstWeek + dayCount) {
          // For example, with the month starting in column 3, cell 12 shows day 10.
          val day = index - startDayOfFirstWeek

          dayLayout.visibility = View.VISIBLE
          val cell = dayLayout.tag as DayViewHolder
          cell.dayText.text = "" + (day + 1)
          val date = monthEnd.plusDays(day)
          cell.date = date
          dayLayout.setOnClickListener(dayClickListener)

          val res = dayLayout.resources
          // Size and typeface are reset here because the today styling below enlarges and bolds
          // the text on a recycled cell.
          cell.dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.period_day_text_size))
          cell.dayText.setTypeface(cell.dayText.typeface, Typeface.NORMAL)
          if (!editable) {
            cell.dayText.translationY = 8 * res.displayMetrics.density
          } else {
            cell.dayText.translationY = 0f
          }
          if (editable) {
            // Days seven or more ahead never show a status circle, days one to six ahead show it
            // only while today is selected, and today and past days always show it.
            val daysFromToday = date.daysSince(SimpleDate.now())
            if (daysFromToday >= 7) {
              cell.statusImage.visibility = View.INVISIBLE
            } else if (daysFromToday in 1..6) {
              val todayLabeled = SimpleDate.now()
              if (statusByDate[todayLabeled] == true) {
                cell.statusImage.visibility = View.VISIBLE
              } else {
                cell.statusImage.visibility = View.INVISIBLE
              }
            } else {
              cell.statusImage.visibility = View.VISIBLE
            }

            // cell.dayLayout is the inner highlight view, not the cell root held in the local
            // dayLayout; its visibility is what marks a day as selected.
            if (statusByDate[date] == true) {
              if (date.isAfterToday) {
                cell.dayLayout.setBackgroundResource(R.drawable.bg_circle_period_dash)
                cell.dayText.setTextColor(ContextCompat.getColor(dayLayout.context, R.color.period_color))
                cell.statusImage.setBackgroundResource(R.drawable.ic_period_checked_pink)
              } else {
                cell.dayLayout.setBackgroundResource(R.drawable.bg_circle_period)
                cell.dayText.setTextColor(ContextCompat.getColor(dayLayout.context, R.color.white))
                cell.statusImage.setBackgroundResource(R.drawable.ic_period_checked)
              }

              cell.dayLayout.visibility = View.VISIBLE
            } else {
              cell.dayLayout.visibility = View.GONE
              cell.dayText.setTextColor(ContextCompat.getColor(dayLayout.context, R.color.text_color))
              cell.statusImage.setBackgroundResource(R.drawable.ic_circle_grey)
            }
          } else { // no need for status
            cell.statusImage.visibility = View.GONE
            if (statusByDate[date] == true) {
              cell.dayLayout.setBackgroundResource(R.drawable.bg_circle_period)
              cell.dayLayout.visibility = View.VISIBLE
              cell.dayText.setTextColor(ContextCompat.getColor(dayLayout.context, R.color.white))
            } else {
              cell.dayLayout.visibility = View.GONE
              cell.dayText.setTextColor(ContextCompat.getColor(dayLayout.context, R.color.text_color))
            }
          }
        } else if (index < startDayOfFirstWeek) {
          // Cells before the first day stay INVISIBLE so they keep their grid space, while
          // trailing cells are GONE so unused rows collapse.
          dayLayout.visibility = View.INVISIBLE
        } else {
          dayLayout.visibility = View.GONE
        }
      }

      // show today
      if (!today.isBefore(monthEnd) && today.isBefore(firstDay)) {
        // Example: a month starting in column 3 with today on the 10th puts the marker in cell 3 +
        // 9 = 12.
        val position = startDayOfFirstWeek + today.daysSince(monthEnd)
        val dayLayout = holder.daysLayout.getChildAt(position)
        val day = dayLayout.tag as DayViewHolder
        day.todayView.visibility = View.VISIBLE
        val res = day.dayText.resources
        day.dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.period_today_text_size))
        day.dayText.setTypeface(day.dayText.typeface, Typeface.BOLD)
      }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
      val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_period_row, viewGroup, false)
      val holder = RowViewHolder(view)
      val container = holder.daysLayout
      // Inflate day layouts if not done so yet.
      if (container.childCount == 0) {
        for (index in 0 until dayCellCount) {
          val dayLayout = LayoutInflater.from(container.context).inflate(R.layout.item_period_month_row_day, container, false)
          dayLayout.tag = DayViewHolder(dayLayout)
          if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val params = dayLayout.layoutParams
            // On API 22 and below each cell is sized to a seventh of the screen, so a 1080 px wide
            // screen gives 154 px cells.
            params.width = (Resources.getSystem().displayMetrics.widthPixels / 7f).toInt()
            dayLayout.layoutParams = params
          }
          container.addView(dayLayout)
        }
      }
      return holder
    }

    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
      internal var daysLayout: GridLayout = itemView.findViewById(R.id.daysLayout)
      internal var labelView: TextView = itemView.findViewById(R.id.labelTextView)
      var selectedView: View = itemView.findViewById(R.id.selectedView)
    }

    class DayViewHolder(v: View) {
      internal val dayText: TextView = v.findViewById(R.id.dayTextView)
      internal val statusImage: View = v.findViewById(R.id.statusImageView)
      internal var date: SimpleDate? = null
      val todayView: TextView = v.findViewById(R.id.todayTextView)
      val dayLayout: View = v.findViewById(R.id.dayLayout)
    }

    class DayClickListener(private val adapter: PeriodMonthAdapter) : View.OnClickListener {
      override fun onClick(view: View) {
        if (adapter.editable) {
          val cell = view.tag as DayViewHolder
          val date = cell.date
          // The highlight view's visibility is the selection state, so a tap flips it and adds or
          // removes the map entry to match.
          if (cell.dayLayout.visibility == View.VISIBLE) {
            cell.dayLayout.visibility = View.GONE
            adapter.statusByDate.remove(date)
          } else {
            cell.dayLayout.visibility = View.VISIBLE
            // An existing entry is left as it is rather than overwritten.
            if (!adapter.statusByDate.containsKey(cell.date)) {
              adapter.statusByDate[date!!] = true
            }
          }
          // Before Lollipop the view is redrawn by hand after its child's visibility changes.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            view.invalidate()
          }
        }
      }
    }

    init {
      val today = SimpleDate.now()
      editable = true
      baseMonth = today.plusMonths(-12)
      statusByDate = LinkedHashMap()
      prefs = UserPrefs.getInstance(context)
      onboardingUserPrefs = OnboardingUserPrefs(context)
      val dbdPeriods: String = onboardingUserPrefs.dbdPeriods
      if (!TextUtils.isEmpty(dbdPeriods)) {
        val gson = GsonBuilder().create()
        val typeToken = object : TypeToken<ArrayList<Data>>() {}
        val rawPeriods = gson.fromJson<List<Data>>(dbdPeriods, typeToken.type)
        for (data in rawPeriods) {
          val date = SimpleDate.parse(data.date)!!
          // Any status other than 1 keeps the day in the map with a false value: not highlighted,
          // but still counted when periods are built and saved.
          statusByDate[date] = data.status == 1
        }
      }

      dayClickListener = com.weldetra.android.ui.signup.DayClickListener(this)
    }
  }
}
