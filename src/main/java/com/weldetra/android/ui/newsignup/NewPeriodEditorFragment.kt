/*
 * Onboarding step where the user marks past period days on a scrolling calendar with one row per
 * month. PeriodMonthAdapter owns periodDays, a date-to-marked map that it seeds from the saved
 * "dbd_periods" JSON. It draws each month as a 42-cell grid and toggles a day when it is tapped.
 * After each tap the fragment re-derives the grouped periods and enables Next only when at least
 * one day is marked. Next writes periodDays back as JSON under the same key and posts
 * SignUpDoNextEvent. Injection in onAttach must finish before onViewCreated passes reminderHelper
 * and dailyLogRepository to the adapter.
 */
package com.weldetra.android.ui.newsignup

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.weldetra.android.R
import com.weldetra.android.databinding.NewPeriodEditorFragmentBinding
import com.weldetra.android.event.SignUpDoNextEvent
import com.weldetra.android.prefs.OnboardingUserPrefs
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.reminder.ReminderHelper
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.entity.Period
import com.weldetra.android.roomdb.entity.PeriodV2
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.prime.data.UnStripable
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class NewPeriodEditorFragment : BaseFragment() {

  override fun onAttach(context: Context) {
    // Runs before super.onAttach and before any @Inject field is read, as dagger-android expects
    // for support fragments.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
    onboardingUserPrefs = OnboardingUserPrefs(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val userPrefs = UserPrefs.getInstance(context!!)
    val partnerPrefs = PartnerPrefs(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.new_period_editor_fragment, container, false)
    binding = NewPeriodEditorFragmentBinding.bind(view)
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding with its view, because the binding!! calls in onViewCreated and onDayClick
    // assume a live view.
    binding = null
  }

  override fun onResume() {
    super.onResume()
    onboardingUserPrefs.logSignUpEvent("page_impression_onboarding_last_period",
        emptyMap())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val layoutManager = LinearLayoutManager(context)
    binding!!.apply {
      recyclerView.layoutManager = layoutManager

      // The adapter reads the saved "dbd_periods" in its init, so days marked on an earlier visit
      // come back marked.
      adapter = PeriodMonthAdapter(activity!!, reminderHelper, dailyLogRepository,
          object : PeriodMonthAdapter.OnDayClickListener {
            override fun onDayClick(date: SimpleDate) {
              periods = adapter.getPeriods()
              // getPeriods returns an empty list exactly when no entry in periodDays is true, so
              // Next tracks whether any day is currently marked.
              val hasLogs = periods.isNotEmpty()
              binding!!.nextButton.isClickable = hasLogs
              binding!!.nextButton.isEnabled = hasLogs
            }
          })
      recyclerView.adapter = adapter
      recyclerView.setHasFixedSize(true)

      // Scrolls to the last month row so the most recent months are in view when the screen opens.
      adapter.let { recyclerView.scrollToPosition(it.itemCount - 1) }

      nextButton.setOnClickListener {
        // Stores each tapped day with its status, the form that the adapter and getPeriodsAsJson
        // read back. Nothing is tapped before the first onDayClick, which is why the button starts
        // unclickable.
        onboardingUserPrefs.putString("dbd_periods", Gson().toJson(adapter.periodDays.map {
          // Entries that were toggled off are kept with status 0, so the adapter's init restores
          // them as false rather than dropping them.
          PeriodMonthAdapter.Data(it.key.format("yyyy/MM/dd"), if (it.value) 1 else 0) }))
        Train.getInstance().post(SignUpDoNextEvent())
      }
      // This must follow setOnClickListener, which turns clickability back on; onDayClick is the
      // only place that re-enables the button.
      nextButton.isClickable = false
    }

  }

  @Inject lateinit var reminderHelper: ReminderHelper
  @Inject lateinit var dailyLogRepository: DailyLogRepository
  lateinit var onboardingUserPrefs: OnboardingUserPrefs

  private lateinit var adapter: PeriodMonthAdapter

  /**
   * Holds the result of the latest getPeriods call and is refreshed on every day tap.
   */
  private var periods: List<Period> = listOf()

  private var binding: NewPeriodEditorFragmentBinding? = null

  /**
   * Each row is one month starting from baseMonth. Its GridLayout holds 42 day views built once in
   * onCreateViewHolder and restyled on every bind. periodDays is the single source that binding,
   * grouping and saving all read.
   */
  class PeriodMonthAdapter(
    context: Context,
    private val reminderHelper: ReminderHelper,
    private val dailyLogRepository: DailyLogRepository,
    private val listener: OnDayClickListener
  ) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Six weeks of seven days. The worst case is a start column of 6 plus 31 days, which needs 37
     * cells and still fits.
     */
    private val cellCount = 42

    private var onboardingUserPrefs = OnboardingUserPrefs(context)
    /**
     * This is today minus 12 months, not a first-of-month date. onBindViewHolder normalises each
     * row to the first day of its month.
     */
    private val baseMonth: SimpleDate = SimpleDate.now().plusMonths(-12)
    internal val periodDays = mutableMapOf<SimpleDate, Boolean>()
    private var editable = true

    init {
      val dbdPeriods = onboardingUserPrefs.dbdPeriods
      if (!TextUtils.isEmpty(dbdPeriods)) {
        val list = GsonBuilder().create().fromJson<ArrayList<Data>>(dbdPeriods, object :
            TypeToken<ArrayList<Data>>() {
        }.type)
        for (data in list) {
          // The !! throws if a stored date string doesn't parse. Only status 1 counts as marked,
          // and any other value loads as false.
          val date = SimpleDate.parse(data.date)!!
          periodDays[date] = data.status == 1
        }
      }
    }

    /**
     * Walks every marked entry in date order and starts a new Period whenever two neighbouring dates
     * are more than 6 days apart. For example, days 1, 3 and 10 give two groups: 1 to 3, then 10,
     * because 10 − 3 = 7 > 6. An empty map returns an empty list.
     */
    fun getPeriods(): MutableList<Period> {
      val periodV2s = mutableListOf<PeriodV2>()
      for ((key, value) in periodDays) {
        // Only marked days are grouped; entries toggled back to false are skipped.
        if (value) periodV2s.add(PeriodV2.from(key, value))
      }
      val sortedBy = periodV2s.sortedBy { it.date }
      val periods = mutableListOf<Period>()
      if (sortedBy.isNotEmpty()) {
        var period = Period()
        period.pb = sortedBy[0].date.format("yyyy/MM/dd")
        for (i in 1 until sortedBy.size) {
          if (sortedBy[i].date.daysSince(sortedBy[i - 1].date) > 6) {
            // pe is one day past the last marked day of a group, so it is an exclusive end. A
            // group whose last marked day is the 3rd gets pe on the 4th.
            period.pe = sortedBy[i - 1].date.plusDays(1).format("yyyy/MM/dd")
            periods.add(period)
            period = Period()
            period.pb = sortedBy[i].date.format("yyyy/MM/dd")
          }
        }
        period.pe = sortedBy.last().date.plusDays(1).format("yyyy/MM/dd")
        periods.add(period)
      }
      return periods
    }

    interface OnDayClickListener {
      fun onDayClick(date: SimpleDate)
    }

    override fun getItemCount(): Int {
      val now = SimpleDate.now().nextMonth().plusDays(1)
      // Moving back dayOfMonth days from the shifted date lands on the last day of the month
      // before it. The count then includes both that month and baseMonth's month.
      val lastYear = now.plusDays(-now.dayOfMonth())
      return lastYear.monthsSince(baseMonth) + 1
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
      val rowHolder = holder as RowViewHolder
      val month = baseMonth.plusMonths(i)
      // Moves back to day 1 of the month. From the 15th that is plusDays(-14).
      val firstOfMonth = month.plusDays(-(month.dayOfMonth() - 1))
      val firstOfNextMonth = firstOfMonth.plusMonths(1)
      rowHolder.labelText.text = month.format("MMMM, yyyy")

      // % 7 folds 7 onto column 0, so the start column is 0–6. If that column is 3, cells 0–2 stay
      // blank and day 1 sits in cell 3.
      val firstDayOffset = firstOfMonth.dayOfWeek() % 7
      val dayCount = firstOfNextMonth.daysSince(firstOfMonth)

      val daysLayout = rowHolder.daysLayout
      for (childIdx in 0..cellCount - 1) {
        val day = daysLayout.getChildAt(childIdx)
        val dayHolder = day.tag as DayViewHolder
        dayHolder.todayText.visibility = View.GONE
        // Leading blanks stay INVISIBLE so they keep their grid space and day 1 lands in its
        // weekday column. Trailing cells become GONE so any unused last row collapses.
        if (childIdx < firstDayOffset || childIdx >= firstDayOffset + dayCount) {
          if (childIdx < firstDayOffset) {
            day.visibility = View.INVISIBLE
          } else {
            day.visibility = View.GONE
          }
        } else {

          // This is zero-based. With an offset of 3, childIdx 3 is day 1 and childIdx 33 is day
          // 31.
          val cellDayOfMonth = childIdx - firstDayOffset
          day.visibility = View.VISIBLE

          val dayHolder = day.tag as DayViewHolder
          dayHolder.dayText.text = (cellDayOfMonth + 1).toString()
          val date = firstOfMonth.plusDays(cellDayOfMonth)
          dayHolder.date = date

          // All cells share one listener, which finds the tapped date through DayViewHolder.date
          // in the view's tag.
          day.setOnClickListener(dayClickListener)
          val resources = day.resources
          // Size and typeface are reset on every bind because the cells are reused and today's
          // cell is enlarged and bolded after this loop.
          dayHolder.dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
              resources.getDimension(R.dimen.period_day_text_size))
          dayHolder.dayText.setTypeface(dayHolder.dayText.typeface, Typeface.NORMAL)
          if (!editable) {
            dayHolder.dayText.translationY = 8 * resources.displayMetrics.density
          } else {
            dayHolder.dayText.translationY = 0f
          }
          if (editable) {
            // Days 7 or more ahead hide the status circle. Days 1–6 ahead show it only while today
            // is marked, and today and past days always show it. The same rule gates taps in
            // dayClickListener.
            val daysSinceToday = date.daysSince(SimpleDate.now())
            if (daysSinceToday >= 7) {
              dayHolder.statusImage.visibility = View.INVISIBLE
            } else if (daysSinceToday in 1..6) {
              val now = SimpleDate.now()
              if (periodDays[now] ?: false) {
                dayHolder.statusImage.visibility = View.VISIBLE
              } else {
                dayHolder.statusImage.visibility = View.INVISIBLE
              }
            } else {
              dayHolder.statusImage.visibility = View.VISIBLE
            }
            if (periodDays[date] ?: false) {
              // A marked future day is drawn with the dashed pink style, and a marked day up to
              // today uses the solid circle.
              if (date.isAfterToday()) {
                dayHolder.dayLayout.setBackgroundResource(
                    R.drawable.bg_circle_period_dash)
                dayHolder.dayText.setTextColor(ContextCompat.getColor(day.context,
                    R.color.period_color))
                dayHolder.statusImage.setBackgroundResource(
                    R.drawable.ic_period_checked_pink)
              } else {
                dayHolder.dayLayout.setBackgroundResource(
                    R.drawable.bg_circle_period)
                dayHolder.dayText.setTextColor(ContextCompat.getColor(day.context,
                    R.color.white))
                dayHolder.statusImage.setBackgroundResource(
                    R.drawable.ic_period_checked)
              }
              dayHolder.dayLayout.visibility = View.VISIBLE
            } else {
              // Unmarked days hide the filled circle and fall back to the grey status icon.
              dayHolder.dayLayout.visibility = View.GONE
              dayHolder.dayText.setTextColor(ContextCompat.getColor(day.context,
                  R.color.text_color))
              dayHolder.statusImage.setBackgroundResource(
                  R.drawable.ic_circle_grey)
            }
          } else {
            dayHolder.statusImage.visibility = View.GONE
            if (periodDays[date] ?: false) {
              dayHolder.dayLayout.setBackgroundResource(
                  R.drawable.bg_circle_period)
              dayHolder.dayLayout.visibility = View.VISIBLE
              dayHolder.dayText.setTextColor(ContextCompat.getColor(day.context,
                  R.color.white))
            } else {
              dayHolder.dayLayout.visibility = View.GONE
              dayHolder.dayText.setTextColor(ContextCompat.getColor(day.context,
                  R.color.text_color))
            }
          }
        }
      }

      val today = SimpleDate.now()
      // Checks that today falls in this month's [first, next first) range. Today is styled after
      // the loop so that its larger bold text isn't overwritten by the per-cell reset.
      if (!today.isBefore(firstOfMonth) && today.isBefore(firstOfNextMonth)) {
        // With a start column of 3 and today on the 10th, daysSince is 9, so the cell index is 12.
        val tIdx = firstDayOffset + today.daysSince(firstOfMonth)
        val todayCell = daysLayout.getChildAt(tIdx)
        val dayHolder = todayCell.tag as DayViewHolder
        dayHolder.todayText.visibility = View.VISIBLE
        dayHolder.dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            dayHolder.dayText.resources.getDimension(R.dimen.period_today_text_size))
        dayHolder.dayText.setTypeface(dayHolder.dayText.typeface, Typeface.BOLD)
      }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
      val view = LayoutInflater.from(viewGroup.context)
          .inflate(R.layout.item_period_row, viewGroup, false)
      val rowHolder = RowViewHolder(view)
      val daysLayout = rowHolder.daysLayout
      // The 42 day views are added only when the inflated row has none, and each one stores its
      // DayViewHolder in its tag.
      if (daysLayout.childCount == 0) {
        for (i in 0..cellCount - 1) {
          val child = LayoutInflater.from(daysLayout.context)
              .inflate(R.layout.item_period_month_row_day, daysLayout, false)
          child.tag = DayViewHolder(child)
          // On API 22 and lower, each cell width is set to one seventh of the screen width.
          if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val layoutParams = child.layoutParams
            val metrics = Resources.getSystem().displayMetrics

            layoutParams.width = (metrics.widthPixels / 7f).toInt()
            child.layoutParams = layoutParams
          }
          daysLayout.addView(child)
        }
      }
      return rowHolder
    }

    class RowViewHolder(itemView: View) : ViewHolder(itemView) {
      internal var daysLayout: GridLayout
      internal var labelText: TextView
      internal var selectedView: View

      init {
        labelText = itemView.findViewById(R.id.labelTextView)
        daysLayout = itemView.findViewById(R.id.daysLayout)
        selectedView = itemView.findViewById(R.id.selectedView)
      }
    }

    class DayViewHolder(dayView: View) {
      internal val todayText: TextView
      internal val dayText: TextView
      internal val dayLayout: View
      /**
       * Set on every bind of a day cell; the click listener's !! relies on only bound, visible
       * cells being clickable.
       */
      internal var date: SimpleDate? = null

      internal val statusImage: View

      init {
        todayText = dayView.findViewById(R.id.todayTextView)
        dayText = dayView.findViewById(R.id.dayTextView)
        dayLayout = dayView.findViewById(R.id.dayLayout)

        statusImage = dayView.findViewById(R.id.statusImageView)
      }
    }

    /**
     * This is the stored JSON form of one periodDays entry: the date as "yyyy/MM/dd" and a status
     * of 1 for marked or 0 for not.
     */
    class Data(val date: String, val status: Int) : UnStripable()

    private val dayClickListener = View.OnClickListener { view ->
      val dayHolder = view.tag as DayViewHolder
      val date = dayHolder.date!!
      /**
       * Days 7 or more ahead are ignored. Days 1–6 ahead toggle only when today is already marked,
       * and today and past days always toggle.
       */
      val daysSinceToday = date.daysSince(SimpleDate.now())
      if (daysSinceToday >= 7) {
        return@OnClickListener
      } else if (daysSinceToday in 1..6) {
        val now = SimpleDate.now()
        if (periodDays[now] != true) {
          return@OnClickListener
        }
      }
      /**
       * A missing or false entry becomes true and a true entry becomes false, so the first tap on
       * a day marks it.
       */
      periodDays[date] = periodDays[date] != true
      /**
       * Every month row is redrawn, so the status-circle rule for days 1–6 ahead updates whenever
       * today itself is toggled.
       */
      notifyDataSetChanged()
      listener.onDayClick(date)
    }
  }
}
