/*
 * Builds a scrolling month-by-month calendar for a RecyclerView: each month gets a title row
 * followed by week rows of seven day cells, and each day is coloured from logged periods,
 * predictions, fertile dates, pregnancy dates and an external period source. The constructor lays
 * out every row once, from SimpleDate.referenceDate up to a few months past today. Callers then
 * supply data through the public date sets, periodData and setDailyLogs, and onBindViewHolder
 * reads all of it on each bind. In view mode a tap posts a DateChangeEvent; in edit mode a tap
 * toggles pending marks in selectedDates, which override stored period days when drawing and are
 * read back by collectSelectedPeriods.
 */
package com.weldetra.android.ui.editor

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.weldetra.android.R
import com.weldetra.android.data.BirthControl
import com.weldetra.android.event.DateChangeEvent
import com.weldetra.android.model.ChartDataManager
import com.weldetra.android.model.LogStatusManager
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.model.SamsungPeriodManager
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.reminder.ReminderHelper
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.PeriodV2
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.weldetra.log.Blaster
import com.google.common.collect.Collections2

import predicates.ReminderDatePredicate

import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.TreeSet

class PeriodMonthAdapter(
  context: Context,
  private val fragmentManager: FragmentManager,
  manager: ChartDataManager,
  private val logStatusManager: LogStatusManager,
  private val pregnantStatusManager: PregnantStatusManager,
  private val reminderHelper: ReminderHelper,
  repository: DailyLogRepository,
  private val samsungPeriodManager: SamsungPeriodManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private var hasPendingSelection = false
  private var editMode: Boolean = false
  /**
   * Holds the today label from the most recent bind of today's cell; null until that cell has been
   * bound.
   */
  var todayTextView: TextView? = null
    private set

  /**
   * View type of week rows; title rows use 0, and onBindViewHolder and onCreateViewHolder branch
   * on that 0.
   */
  private val rowViewType = 1
  private val lightTypeface: Typeface
  private val boldTypeface: Typeface

  /**
   * Built once in init and never changed afterwards, so getItemCount stays fixed for the adapter's
   * life.
   */
  val rowItems = ArrayList<RowData>()
  /**
   * Index of the first week row of today's month, which a caller can use to scroll there.
   */
  var todayRowIndex: Int = 0
    private set

  var fertileDates = HashSet<SimpleDate>()
  var periodDates = TreeSet<SimpleDate>()
  /**
   * Pending edits: true marks a day and false unmarks it. Wherever both are read, an entry here
   * wins over periodDates. Insertion order is kept, so collectSelectedPeriods returns edits in the
   * order they were made.
   */
  private val selectedDates = LinkedHashMap<SimpleDate, Boolean>()

  private var dailyLogs = LinkedHashMap<SimpleDate, DailyLog>()
  private var ovulationEnabled = true
  var periodData = PeriodManager.PeriodRelatedData.createDefault()
  private var userPrefs: UserPrefs

  val today: SimpleDate

  init {
    userPrefs = UserPrefs.get(context)
    // init ovulation tracking
    ovulationEnabled = !BirthControl.isActive(userPrefs.birthControl) || userPrefs.appPurpose != 3

    // Both faces use the same light family, so cells differ only by weight: normal for ordinary
    // days, bold for today and the ovulation label.
    lightTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
    boldTypeface = Typeface.create("sans-serif-light", Typeface.BOLD)

    // Captured once at construction; every edit limit and today highlight is measured from this
    // value.
    today = SimpleDate.now()

    // init inner data
    val kNumOfMonthsToShow = 4

    var currentMonth = SimpleDate.referenceDate
    // Adds whole months from the reference date for as long as currentMonth.monthsSince(today) is
    // at most kNumOfMonthsToShow.
    while (currentMonth.monthsSince(today) <= kNumOfMonthsToShow) {
      val nextMonth = currentMonth.plusMonths(1)

      // add title data
      rowItems.add(TitleRowData(currentMonth))

      // remember the row right after the title of the current month
      if (!today.isBefore(currentMonth) && today.isBefore(nextMonth)) {
        // The title was just added, so the current size is the index the month's first week row is
        // about to take.
        todayRowIndex = rowItems.size
      }

      // Setting DAY_OF_WEEK to the calendar's firstDayOfWeek moves back to the start of the week
      // containing currentMonth. For example, if currentMonth falls on a Wednesday and the locale
      // week starts on Sunday, the result is the Sunday before it.
      val firstWeekStart = currentMonth.toCalendar()
        .apply { set(Calendar.DAY_OF_WEEK, firstDayOfWeek) }
        .run { SimpleDate.fromCalendar(this) }

      var currentWeekStart: SimpleDate = firstWeekStart

      // A week starting before nextMonth still holds at least one day of this month. Weeks that
      // cross a month boundary therefore appear in both months, and inMonthFlags hides the days
      // that belong to the other month.
      while (nextMonth.isAfter(currentWeekStart)) {
        rowItems.add(WeekRowData(currentMonth, currentWeekStart))
        currentWeekStart = currentWeekStart.plusWeeks(1)
      }

      currentMonth = nextMonth
    }
  }

  fun selectDate(date: SimpleDate) {
    if (editMode) {
      // daysSince is positive for future dates; values 1 to 6 are the coming week.
      val tmpRange = date.daysSince(today)
      if (tmpRange in 1..<7
        && !(selectedDates[today] ?: periodDates.contains(today))
      ) {
        // editing the coming week is disabled while today isn't marked
        return
      }
      if (date.daysSince(today) >= 7) {
        // dates a week or more ahead can't be edited
        return
      }
      // Marked means a pending selection if there is one, otherwise the stored period days.
      val marked = selectedDates[date] ?: periodDates.contains(date)
      if (marked) {
        if (date == today) {
          // Unmarking today clears today and the six following days. This matches the rule that
          // the coming week can only be marked while today is marked.
          for (i in 0..<7) {
            // remove the next 7 days
            selectedDates[date.plusDays(i)] = false
          }
        } else {
          // remove current day
          selectedDates[date] = false
        }
      } else {
        // a past day with no marked day within the period length around it starts a new period
        var startsPeriod = false
        if (!date.isAfterToday) {
          startsPeriod = true
          // Scans from periodLength days before the date up to the day before date plus
          // periodLength. For example, with periodLength 5 and a date three days ago, it checks
          // eight days ago through tomorrow; finding no marked day there makes the tap start a new
          // period.
          for (i in -periodData.periodLength..<periodData.periodLength) {
            val day = date.plusDays(i)
            if (selectedDates[day] ?: periodDates.contains(day)) {
              startsPeriod = false
              break
            }
          }
        }
        if (startsPeriod) {
          // mark a whole period from this day, limited to the coming week
          for (i in 0..<periodData.periodLength) {
            val index = date.plusDays(i)
            // Caps a new period before today plus seven, the same limit the early returns above
            // enforce. Continuing the example, it marks three days ago through tomorrow.
            if (index.isBefore(today.plusDays(7))) {
              selectedDates[date.plusDays(i)] = true
            }
          }
        } else {
          // add current day
          selectedDates[date] = true
        }
      }

      // Both branches log an analytics event with Blaster, each under its own event name.
      Blaster.e("button_click_period_cal_edit_select_date", null)
    } else {
      run {
        // Outside edit mode a tap changes nothing here; it only broadcasts the chosen date on the
        // Train bus.
        Train.getInstance()
          .post(DateChangeEvent(date))

        Blaster.e("button_click_period_cal_select_date", null)
      }
    }
    // The early returns above skip this redraw, so a refused edit leaves the grid as it was.
    notifyDataSetChanged()
  }

  /**
   * Set before editPeriod to mark or unmark one date that the edit rules of selectDate would
   * refuse (such as a day a week or more ahead); it applies to that one call only.
   */
  var editAnyway = false

  /** Toggles date in edit mode, past selectDate's rules when editAnyway is set. */
  fun editPeriod(date: SimpleDate) {
    if (!editAnyway) {
      selectDate(date)
      return
    }
    editAnyway = false
    // Flips the current effective state, pending selection first and then periodDates, with no
    // date-range checks.
    selectedDates[date] = !(selectedDates[date] ?: periodDates.contains(date))
    notifyDataSetChanged()
  }

  fun collectSelectedPeriods(): List<PeriodV2> {
    // Produces one PeriodV2 per touched date, including false entries for unmarked days. The list
    // is empty when no edit was made since the last setEditMode.
    return selectedDates.entries.map {
      PeriodV2.from(it.key, it.value)
    }
  }

  fun setDailyLogs(data: List<DailyLog>) {
    // Replaces the map on each call, so logs from earlier calls are dropped. When two logs share a
    // date, the later one in the list wins.
    dailyLogs = LinkedHashMap()
    for (dailyLog in data) {
      dailyLogs[dailyLog.date] = dailyLog
    }
    notifyDataSetChanged()
  }

  fun setEditMode(enabled: Boolean) {
    editMode = enabled
    // Pending edits are dropped on every mode switch. No redraw is requested here, so the grid
    // changes only on the next notify.
    selectedDates.clear()
  }

  // region Implements of RecyclerView.Adapter
  // ---------------------------------------------------------------------------------------

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    val viewType = getItemViewType(position)
    if (viewType == 0) {
      // Title rows need only their month text.
      val holder = (viewHolder as LabelViewHolder)
      val rowData = rowItems[position] as TitleRowData
      holder.titleView.text = rowData.title
    } else {
      val holder = (viewHolder as RowViewHolder)

      val rowData = rowItems[position] as WeekRowData
      // today is only highlighted in the rows of its own month
      val shouldShowToday = (!today.isBefore(rowData.month) && today.isBefore(rowData.nextMonth))

      for (i in 0..<7) {
        val dayHolder = holder.dayHolders[i]

        // Holders are recycled, so the today label, text size and typeface are reset on each bind
        // before the branches below change them.
        dayHolder.todayTextView.visibility = View.GONE

        if (rowData.inMonthFlags[i]) {
          val simpleDate = rowData.days[i]

          dayHolder.itemView.visibility = View.VISIBLE
          dayHolder.dayTextView.text = simpleDate.dayOfMonth().toString()
          dayHolder.itemView.setOnClickListener { selectDate(simpleDate) }

          val context = dayHolder.itemView.context
          val resources: Resources = context.resources

          dayHolder.dayTextView
            .setTextSize(
              TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.period_day_text_size)
            )
          dayHolder.dayTextView.typeface = lightTypeface

          // Converts 6dp to pixels by density; at density 2.0 the number moves 12px.
          if (!editMode) {
            // shift the day number down by 6dp
            dayHolder.dayTextView.translationY =
              resources.displayMetrics.density * 6
          } else {
            dayHolder.dayTextView.translationY = 0f
          }

          var isPeriodDate = false
          var isSamsungPeriodDate = false
          isPeriodDate = periodDates.contains(simpleDate)
          isSamsungPeriodDate = samsungPeriodManager.dateSet.contains(simpleDate)
          // The external-source logo appears only for days that the external set has and the
          // logged periodDates lacks.
          dayHolder.externalSourceLogo.visibility =
            if (!isPeriodDate && isSamsungPeriodDate) View.VISIBLE else View.GONE

          if (editMode) {
            // the status circle is hidden for dates a week or more ahead
            val daysSince = simpleDate.daysSince(today)
            // These visibility rules mirror selectDate's refusals, so only days that can be
            // toggled show a status circle.
            if (daysSince >= 7) {
              dayHolder.statusImageView.visibility = View.INVISIBLE
            } else if (daysSince in 1..<7) {
              // the coming week is editable only while today is marked
              if (selectedDates[today] ?: periodDates.contains(today)) {
                dayHolder.statusImageView.visibility = View.VISIBLE
              } else {
                dayHolder.statusImageView.visibility = View.INVISIBLE
              }
            } else {
              dayHolder.statusImageView.visibility = View.VISIBLE
            }

            dayHolder.lateLineView.visibility = View.GONE
            // In edit mode the pending selection decides whether the cell looks marked.
            isPeriodDate = selectedDates[simpleDate] ?: isPeriodDate
            if (!isPeriodDate && !isSamsungPeriodDate) {
              if (pregnantStatusManager.containsDate(simpleDate)) {
                dayHolder.dayLayout.visibility = View.INVISIBLE
                dayHolder.dayTextView.setTextColor(
                  ContextCompat.getColor(
                    context,
                    R.color.pregnancy_color
                  )
                )
                dayHolder.todayTextView.setTextColor(
                  ContextCompat.getColor(
                    context,
                    R.color.pregnancy_color
                  )
                )
                dayHolder.statusImageView.setBackgroundResource(R.drawable.ic_circle_grey)
              } else {
                dayHolder.dayLayout.visibility = View.INVISIBLE
                dayHolder.dayTextView.setTextColor(
                  ContextCompat.getColor(context, R.color.text_color)
                )
                dayHolder.todayTextView.setTextColor(
                  ContextCompat.getColor(context, R.color.text_color)
                )
                dayHolder.statusImageView.setBackgroundResource(R.drawable.ic_circle_grey)
              }
            } else {
              // Future marked days are drawn dashed with the pink check; past and present ones are
              // drawn as filled circles.
              if (simpleDate.isAfterToday) {
                dayHolder.dayLayout.setBackgroundResource(R.drawable.bg_circle_period_dash)
                dayHolder.dayTextView.setTextColor(
                  ContextCompat.getColor(context, R.color.period_color)
                )
                dayHolder.statusImageView.setBackgroundResource(R.drawable.ic_period_checked_pink)
              } else {
                if (selectedDates.containsKey(simpleDate)) {
                  isPeriodDate = selectedDates[simpleDate]!!
                }
                if (isPeriodDate) {
                  dayHolder.dayLayout.setBackgroundResource(R.drawable.bg_circle_period)
                } else {
                  dayHolder.dayLayout
                    .setBackgroundResource(R.drawable.bg_circle_period_sumsang_edit)
                }
                dayHolder.dayTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                dayHolder.statusImageView.setBackgroundResource(R.drawable.ic_period_checked)
              }
              dayHolder.dayLayout.visibility = View.VISIBLE
              dayHolder.todayTextView.setTextColor(
                ContextCompat.getColor(context, R.color.period_color)
              )
            }
          } else {
            dayHolder.statusImageView.visibility = View.GONE

            val isPregnancyDay = pregnantStatusManager.containsDate(simpleDate)

            // a selected state overrides the logged period range
            if (selectedDates[simpleDate] ?: periodData.loggedPeriodRange.contains(simpleDate)) {
              // A day that is logged or comes from the external source gets a solid circle; a day
              // that is only in the logged range gets a dashed one.
              if (isPeriodDate || isSamsungPeriodDate) {
                dayHolder.dayLayout.setBackgroundResource(R.drawable.bg_circle_period)
                dayHolder.dayTextView.setTextColor(Color.WHITE)
              } else {
                dayHolder.dayLayout.setBackgroundResource(R.drawable.bg_circle_period_dash)
                dayHolder.dayTextView.setTextColor(
                  ContextCompat.getColor(context, R.color.period_color)
                )
              }
              dayHolder.dayLayout.visibility = View.VISIBLE
              dayHolder.todayTextView.setTextColor(
                ContextCompat.getColor(context, R.color.period_color)
              )
            } else if (isPregnancyDay) {
              dayHolder.dayLayout.visibility = View.INVISIBLE
              dayHolder.dayTextView.setTextColor(
                ContextCompat.getColor(
                  context,
                  R.color.pregnancy_color
                )
              )
              dayHolder.dayTextView.typeface = lightTypeface
              dayHolder.todayTextView.setTextColor(
                ContextCompat.getColor(
                  context,
                  R.color.pregnancy_color
                )
              )
            } else if (periodData.isPeriodDay(simpleDate)) {
              // Predicted days in the ongoing cycle use the late style with plain text colour;
              // other predicted days use the period colour.
              if (periodData.isOngoingCycleDay(simpleDate)) {
                dayHolder.dayLayout.setBackgroundResource(R.drawable.bg_period_predicted_late)
                dayHolder.dayTextView.setTextColor(
                  ContextCompat.getColor(context, R.color.text_color)
                )
                dayHolder.todayTextView.setTextColor(
                  ContextCompat.getColor(context, R.color.text_color)
                )
              } else {
                dayHolder.dayLayout.setBackgroundResource(R.drawable.bg_period_predicted)
                dayHolder.dayTextView.setTextColor(
                  ContextCompat.getColor(context, R.color.period_color)
                )
                dayHolder.todayTextView.setTextColor(
                  ContextCompat.getColor(context, R.color.period_color)
                )
              }
              dayHolder.dayLayout.visibility = View.VISIBLE
            } else if (ovulationEnabled && fertileDates.contains(simpleDate)) {
              dayHolder.dayLayout.setBackgroundResource(R.drawable.bg_circle_fertile)
              dayHolder.dayLayout.visibility = View.VISIBLE
              dayHolder.dayTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
              dayHolder.dayTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.ovu_day_text_size)
              )
              dayHolder.dayTextView.setText(R.string.ovu)
              dayHolder.dayTextView.typeface = boldTypeface
              dayHolder.todayTextView.setTextColor(
                ContextCompat.getColor(context, R.color.fertile_color)
              )
            } else if (periodData.isFertileDate(simpleDate, ovulationEnabled)) {
              dayHolder.dayLayout.visibility = View.INVISIBLE
              dayHolder.dayTextView.setTextColor(
                ContextCompat.getColor(context, R.color.fertile_color)
              )
              dayHolder.todayTextView.setTextColor(
                ContextCompat.getColor(context, R.color.fertile_color)
              )
            } else {
              dayHolder.dayLayout.visibility = View.INVISIBLE
              dayHolder.dayTextView.setTextColor(
                ContextCompat.getColor(context, R.color.text_color)
              )
              dayHolder.todayTextView.setTextColor(
                ContextCompat.getColor(context, R.color.text_color)
              )
            }

            // The late line marks ongoing-cycle days, except days covered by pregnancy.
            val isLate = !isPregnancyDay && periodData.isOngoingCycleDay(simpleDate)
            if (isLate) {
              dayHolder.lateLineView.visibility = View.VISIBLE
            } else {
              dayHolder.lateLineView.visibility = View.INVISIBLE
            }
          }

          // the info icon is hidden in edit mode
          val infoImageView = dayHolder.infoImageView
          if (editMode) {
            infoImageView.visibility = View.GONE
          } else {
            val dailyLog = dailyLogs[simpleDate]
            // check whether an appointment belongs to a reminder on this date
            val reminderScheduled: Boolean
            // Reminder icons are looked up only when appPurpose is 4. A date counts as scheduled
            // when any cached appointment points to the uuid of a reminder that matches the date.
            if (userPrefs.appPurpose == 4) {
              val reminders = Collections2.filter(
                reminderHelper.cachedReminders.get(),
                ReminderDatePredicate(simpleDate)
              )
              if (reminders.size != 0) {
                val reminderUuids = reminders.mapTo(HashSet()) { it.uuid }
                reminderScheduled = reminderHelper.cachedAppointments.get()
                  .any { reminderUuids.contains(it.reminderUuid) }
              } else {
                reminderScheduled = false
              }
            } else {
              reminderScheduled = false
            }
            val infoImageResource: Int
            // Icon priority: scheduled appointment, then the pill icon from
            // logStatusManager.listeners, then intercourse above 1, then a flow value of 10, then
            // any logged entry. A result of 0 means no icon.
            if (reminderScheduled) {
              infoImageResource = R.drawable.ic_home_calendar_clock
            } else if (userPrefs.appPurpose == 4
              && logStatusManager.listeners
                .contains(simpleDate)
            ) {
              infoImageResource = R.drawable.ic_home_calendar_pill
            } else if ((if (dailyLog == null) 0 else dailyLog.intercourse) > 1) {
              infoImageResource = R.drawable.ic_home_calendar_sex
            } else {
              val flow = if (dailyLog == null) 0 else dailyLog.periodFlow
              if (flow == 10) {
                infoImageResource = R.drawable.ic_daily_log_spotting
              } else if (dailyLog != null && dailyLog.isLogged()) {
                // if logged
                infoImageResource = R.drawable.ic_home_calendar_check
              } else {
                infoImageResource = 0
              }
            }
            infoImageView.visibility = if (infoImageResource > 0) View.VISIBLE else View.GONE
            if (infoImageResource > 0) {
              infoImageView.setBackgroundResource(infoImageResource)
            }
          }
        } else {
          // INVISIBLE keeps the cell's width so the other days stay in their weekday columns. The
          // empty listener replaces any click handler the recycled view held for another date.
          dayHolder.itemView.visibility = View.INVISIBLE
          // blank cells take no action
          dayHolder.itemView.setOnClickListener { }
        }

        if (shouldShowToday && today == rowData.days[i]) {
          dayHolder.todayTextView.visibility = View.VISIBLE
          todayTextView = dayHolder.todayTextView
          // When today is also the ovulation day it keeps the ovulation label's size instead of
          // the today size.
          val dayTextSizeRes =
            if (ovulationEnabled && fertileDates.contains(today)) R.dimen.ovu_day_text_size else R.dimen.period_today_text_size
          dayHolder.dayTextView
            .setTextSize(
              TypedValue.COMPLEX_UNIT_PX, dayHolder.dayTextView.resources.getDimension(dayTextSizeRes)
            )
          dayHolder.dayTextView.typeface = boldTypeface
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val context = parent.context
    if (viewType == 0) {
      val view = LayoutInflater.from(context).inflate(
        R.layout.item_period_label, parent,
        false
      )
      return LabelViewHolder(view)
    } else {
      // Week rows are built in code, not inflated, as a horizontal strip holding seven inflated
      // day cells.
      val rowView = LinearLayout(context)
      rowView.orientation = LinearLayout.HORIZONTAL
      rowView.layoutParams =
          ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

      val dayViewHolders = ArrayList<DayViewHolder>()

      for (i in 0..<7) {
        val dayView = LayoutInflater.from(context)
          .inflate(R.layout.item_period_row_day, rowView, false)
        val height = dayView.layoutParams.height
        // Width 0 with weight 1 gives the seven cells equal shares of the row; the height from the
        // inflated layout is kept.
        dayView.layoutParams = LinearLayout.LayoutParams(0, height, 1f)
        dayViewHolders.add(DayViewHolder(dayView))
        rowView.addView(dayView)
      }

      return RowViewHolder(rowView, dayViewHolders)
    }
  }

  override fun getItemCount(): Int {
    return rowItems.size
  }

  override fun getItemViewType(position: Int): Int {
    // Any row that is not a title row is drawn as a week row.
    return if (rowItems[position] is TitleRowData) 0 else rowViewType
  }

  // endregion

  // region Data Class
  // ---------------------------------------------------------------------------------------

  interface RowData {
    val startDate: SimpleDate

    val endDate: SimpleDate
  }

  internal class TitleRowData(reference: SimpleDate) : RowData {

    /**
     * Month title text in the form of the full month name, a comma and a four-digit year.
     */
    val title: String = reference.format("MMMM, yyyy")
    override val startDate: SimpleDate
    override val endDate: SimpleDate

    init {
      // A title covers only its reference date, so its start and end dates are the same.
      startDate = reference
      endDate = reference
    }
  }

  internal class WeekRowData(
    val month: SimpleDate,
    weekStart: SimpleDate,
  ) : RowData {

    /**
     * Seven consecutive days starting at weekStart, always in full even when some fall outside the
     * month.
     */
    val days: ArrayList<SimpleDate> = ArrayList(7)
    val inMonthFlags: ArrayList<Boolean>
    val nextMonth: SimpleDate = month.plusMonths(1)

    /**
     * The last of the seven days.
     */
    override val endDate: SimpleDate
      get() = days[6]

    init {

      for (i in 0..<7) {
        days.add(weekStart.plusDays(i))
      }

      // whether each day of the week belongs to the row's month
      inMonthFlags = ArrayList(days.map { !it.isBefore(month) && it.isBefore(nextMonth) })
    }

    /**
     * The first of the seven days, which equals weekStart.
     */
    override val startDate: SimpleDate
      get() = days[0]
  }

  internal class LabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The root of item_period_label must itself be a TextView, or this cast throws when the holder
     * is created.
     */
    val titleView: TextView = view as TextView
  }

  internal class RowViewHolder(
    view: View,
    val dayHolders: List<DayViewHolder>
  ) : RecyclerView.ViewHolder(view)

  /**
   * Looks up each part of a day cell once at creation; binding reuses these references. The casts
   * fail if item_period_row_day lacks any of these ids.
   */
  class DayViewHolder(val itemView: View) {
    val todayTextView: TextView = itemView.findViewById<View>(R.id.todayTextView) as TextView
    val dayTextView: TextView = itemView.findViewById<View>(R.id.dayTextView) as TextView
    val dayLayout: View = itemView.findViewById(R.id.dayLayout)
    val statusImageView: View = itemView.findViewById(R.id.statusImageView)
    val lateLineView: View = itemView.findViewById(R.id.lateLineView)
    val infoImageView: View = itemView.findViewById(R.id.infoImageView)
    val selectedView: View = itemView.findViewById(R.id.selectedView)
    val externalSourceLogo: View = itemView.findViewById(R.id.externalSourceLogo)
  }

  // endregion
}
