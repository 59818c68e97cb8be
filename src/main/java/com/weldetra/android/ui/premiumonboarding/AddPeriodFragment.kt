/*
 * Lets the user mark period days on a vertically scrolling month-by-month calendar. onCreateView
 * inflates the binding, and onViewCreated wires the save button, builds CalendarViewAdapter,
 * scrolls to today's month and observes periodManager.periodData for the view's lifetime. The
 * adapter precomputes one title row plus one row per week for each month, running from
 * SimpleDate.referenceDate until lastDate.monthsSince(today) exceeds 4. On bind, each day cell is
 * styled from per-date edits held in dateOverrides, then from periodDates, then from
 * pregnantStatusManager. getDateOverridesAsList turns the edits into PeriodV2 entries in the order
 * they were first added.
 */
package com.weldetra.android.ui.premiumonboarding

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickRouter
import app.callbacks.UiUpdateObserver
import app.editor.NoOpClickListener
import app.premium.events.AddPeriodClickListener
import com.weldetra.android.R
import com.weldetra.android.data.BirthControl
import com.weldetra.android.databinding.FragmentAddPeriodBinding
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.model.PeriodManager.PeriodRelatedData
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import com.weldetra.android.roomdb.entity.PeriodV2
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.editor.PeriodMonthAdapter.DayViewHolder
import com.weldetra.android.ui.editor.PeriodMonthAdapter.LabelViewHolder
import com.weldetra.android.ui.editor.PeriodMonthAdapter.RowData
import com.weldetra.android.ui.editor.PeriodMonthAdapter.RowViewHolder
import com.weldetra.android.ui.editor.PeriodMonthAdapter.TitleRowData
import com.weldetra.android.ui.editor.PeriodMonthAdapter.WeekRowData
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import dagger.android.support.AndroidSupportInjection
import java.util.Calendar
import java.util.TreeSet
import javax.inject.Inject

class AddPeriodFragment : BaseFragment() {
  /**
   * Non-null only between onCreateView and onDestroyView; the !! accesses in onViewCreated rely on
   * that window.
   */
  var binding: FragmentAddPeriodBinding? = null

  @Inject
  lateinit var periodManager: PeriodManager

  @Inject
  lateinit var pregnantStatusManager: PregnantStatusManager

  @Inject
  lateinit var periodV2Dao: PeriodV2Dao

  /**
   * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
   */
  internal lateinit var calendarAdapter: CalendarViewAdapter
  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection happens before super.onCreate so the injected managers and DAO are ready before
    // the view is created.
    AndroidSupportInjection.inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View =
    FragmentAddPeriodBinding.inflate(inflater, container, false)
      .also { binding = it }
      .root

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.saveButton.setOnClickListener(AddPeriodClickListener(this, 0))
    binding!!.calendarContainer.layoutManager = LinearLayoutManager(context)
    calendarAdapter = CalendarViewAdapter()
    binding!!.calendarContainer.adapter = calendarAdapter
    binding!!.calendarContainer.setHasFixedSize(true)
    // todayPosition is the index right after today's month title, so the list opens on that
    // month's first week row.
    binding!!.calendarContainer.scrollToPosition(calendarAdapter.getTodayPosition())

    // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, while
    // binding is null.
    periodManager.periodData.observe(
      viewLifecycleOwner,
      UiUpdateObserver(this, 10)
    )
  }

  /**
   * Adapter for the calendar rows.
   */
  internal inner class CalendarViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must differ from LABEL_VIEW_TYPE (0), since getItemViewType returns one of the two.
     */
    private val rowViewType = 1

    private val lightTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
    /**
     * Same font family as lightTypeface; only the weight differs, and bold is applied just to
     * today's cell.
     */
    private val boldTypeface = Typeface.create("sans-serif-light", Typeface.BOLD)
    private val rows = ArrayList<RowData>()
    private val today: SimpleDate
    private var todayPosition = 0
    var relatedData = PeriodRelatedData.createDefault()
    var iovDates = HashSet<SimpleDate>()
    var periodDates = TreeSet<SimpleDate>()
    /**
     * When a date has an entry here it overrides periodDates, even if the entry is false;
     * LinkedHashMap keeps first-insertion order for getDateOverridesAsList.
     */
    val dateOverrides: MutableMap<SimpleDate, Boolean> = LinkedHashMap()
    private var needOvulation: Boolean

    init {
      val userPrefs = UserPrefs.getInstance(requireContext().applicationContext)
      // needOvulation is false only when the birth control is a pill and appPurpose equals 3; any
      // other combination leaves it true.
      needOvulation = !BirthControl.isPill(userPrefs.birthControl)
          || userPrefs.appPurpose != 3
      today = SimpleDate.now()
      var lastDate = SimpleDate.referenceDate
      // Each pass adds one title row, then the week rows of that month, and advances lastDate by
      // one month.
      while (lastDate.monthsSince(today) <= 4) {
        val nextDate = lastDate.plusMonths(1)
        rows.add(TitleRowData(lastDate))
        // Today falls in this month when lastDate is not after it and nextDate is after it, so
        // todayPosition points just past this title.
        if (!today.isBefore(lastDate) && today.isBefore(nextDate)) {
          todayPosition = rows.size
        }
        val calendar = lastDate.toCalendar()
        // Setting DAY_OF_WEEK to the locale's firstDayOfWeek moves to the start of the week
        // containing lastDate, so the first row can begin in the previous month.
        calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
        var weekStart = SimpleDate.fromCalendar(calendar)
        // Example: if lastDate is the 1st of a 30-day month starting on a Wednesday with
        // Sunday-first weeks, rows start on the prior Sunday and on the 4th, 11th, 18th and 25th;
        // the next start, the 2nd of the following month, ends the loop, giving five rows.
        while (nextDate.isAfter(weekStart)) {
          rows.add(WeekRowData(lastDate, weekStart))
          weekStart = weekStart.plusDays(7)
        }
        lastDate = nextDate
      }
    }

    fun getTodayPosition(): Int {
      return todayPosition
    }

    /**
     * Builds a new list on each call, one PeriodV2 per override in map order, so later map changes
     * do not alter a returned list.
     */
    fun getDateOverridesAsList(): List<PeriodV2> {
      return ArrayList<PeriodV2>().also { list ->
        dateOverrides.entries.forEach { entry ->
          list.add(PeriodV2.from(entry.key, entry.value))
        }
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val context = parent.context
      if (viewType == LABEL_VIEW_TYPE) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_period_label, parent, false)
        return LabelViewHolder(view)
      } else {
        // Builds the row in code rather than from a layout: seven day cells, each with width 0 and
        // weight 1, so they split the row evenly.
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.layoutParams = ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val dayViews = ArrayList<DayViewHolder>()
        for (i in 0..6) {
          val dayView = LayoutInflater.from(context)
            .inflate(R.layout.item_period_row_day, row, false)
          dayView.layoutParams = LinearLayout.LayoutParams(
            0, dayView.layoutParams.height, 1f
          )
          dayViews.add(DayViewHolder(dayView))
          row.addView(dayView)
        }
        return RowViewHolder(row, dayViews)
      }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
      if (getItemViewType(position) == LABEL_VIEW_TYPE) {
        val titleRowHolder = viewHolder as LabelViewHolder
        val titleRowData = rows[position] as TitleRowData
        titleRowHolder.titleView.setText(titleRowData.title)
      } else {
        val row = viewHolder as RowViewHolder
        val rowData = rows[position] as WeekRowData
        // True when today lies between the row's start and end dates inclusive; only such rows run
        // the today styling below.
        val hasToday = !today.isBefore(rowData.startDate) && !today.isAfter(rowData.endDate)
        for (i in 0..6) {
          val day = row.dayHolders[i]
          // Holders are recycled, so every cell's visibility, listener, size, typeface,
          // translation and colours are reset on each bind.
          day.todayTextView.visibility = View.GONE
          // Days outside the row's month stay invisible but keep their space, and the no-op
          // listener replaces any earlier click handler.
          if (!rowData.inMonthFlags[i]) {
            day.itemView.visibility = View.INVISIBLE
            day.itemView.setOnClickListener(NoOpClickListener.INSTANCE)
          } else {
            val date = rowData.days[i]
            day.itemView.visibility = View.VISIBLE
            day.dayTextView.text = date.dayOfMonth().toString()
            day.itemView.setOnClickListener(
              ClickRouter(this@AddPeriodFragment, date, this, 8)
            )
            val context = day.itemView.context
            val resources = context.resources
            // Size, typeface and translation are restored to defaults here because the today
            // branch below enlarges and bolds the cell.
            day.dayTextView.setTextSize(
              TypedValue.COMPLEX_UNIT_PX,
              resources.getDimension(R.dimen.period_day_text_size)
            )
            day.dayTextView.typeface = lightTypeface
            day.dayTextView.translationY = 0f

            // Days within the coming week show the status icon only if today is a period day
            val todayOffset = date.daysSince(today)
            // Days seven or more ahead hide the icon; days 1 to 6 ahead show it only if today is a
            // period day; today and earlier always show it.
            if (todayOffset >= 7) {
              day.statusImageView.visibility = View.INVISIBLE
            } else if (todayOffset in 1..6) {
              // Uses today's override when one exists, otherwise whether periodDates contains
              // today.
              val hasTodayPeriod = dateOverrides[today] ?: periodDates.contains(today)
              if (hasTodayPeriod) {
                day.statusImageView.visibility = View.VISIBLE
              } else {
                day.statusImageView.visibility = View.INVISIBLE
              }
            } else {
              day.statusImageView.visibility = View.VISIBLE
            }
            day.lateLineView.visibility = View.GONE

            // The same precedence applies to this date: an override decides, and periodDates is
            // consulted only without one.
            if (dateOverrides[date] ?: periodDates.contains(
                date
              )
            ) {
              // Future period days get the dashed circle and pink check; today and past period
              // days get the filled circle with white text.
              if (date.isAfterToday) {
                day.dayLayout.setBackgroundResource(R.drawable.bg_circle_period_dash)
                day.dayTextView.setTextColor(ContextCompat.getColor(context, R.color.period_color))
                day.statusImageView.setBackgroundResource(R.drawable.ic_period_checked_pink)
              } else {
                day.dayLayout.setBackgroundResource(R.drawable.bg_circle_period)
                day.dayTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                day.statusImageView.setBackgroundResource(R.drawable.ic_period_checked)
              }
              day.dayLayout.visibility = View.VISIBLE
              day.todayTextView.setTextColor(ContextCompat.getColor(context, R.color.period_color))
            } else if (pregnantStatusManager.containsDate(date)) {
              day.dayLayout.visibility = View.INVISIBLE
              day.dayTextView.setTextColor(
                ContextCompat.getColor(context, R.color.pregnancy_color))
              day.todayTextView.setTextColor(ContextCompat.getColor(context, R.color.pregnancy_color))
              day.statusImageView.setBackgroundResource(R.drawable.ic_circle_grey)
            } else {
              day.dayLayout.visibility = View.INVISIBLE
              day.dayTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color))
              day.todayTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color))
              day.statusImageView.setBackgroundResource(R.drawable.ic_circle_grey)
            }
          }

          // Today
          if (hasToday && today == rowData.days[i]) {
            day.todayTextView.visibility = View.VISIBLE
            // Today uses the ovulation text size only when needOvulation is true and iovDates
            // contains today; otherwise it uses the today size.
            var textSize = R.dimen.period_today_text_size
            if (needOvulation && iovDates.contains(today)) {
              textSize = R.dimen.ovu_day_text_size
            }
            day.dayTextView.setTextSize(
              TypedValue.COMPLEX_UNIT_PX,
              day.dayTextView.resources.getDimension(textSize)
            )
            day.dayTextView.setTypeface(boldTypeface)
          }
        }
      }
    }

    override fun getItemCount(): Int {
      return rows.size
    }

    override fun getItemViewType(position: Int): Int {
      // Title rows map to LABEL_VIEW_TYPE and week rows to rowViewType, matching the casts made in
      // onBindViewHolder.
      return if (rows[position] is TitleRowData) LABEL_VIEW_TYPE else rowViewType
    }
  }

  companion object {
    const val LABEL_VIEW_TYPE = 0
  }
}
