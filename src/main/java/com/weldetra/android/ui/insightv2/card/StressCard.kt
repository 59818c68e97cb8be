/*
 * Builds the stress insight card. setData takes a StressCardData and records period and fertile
 * days per month from the past and current cycles, then fills six month calendars, today's status
 * icon, a current-cycle count, a percentage bar chart and an optional meditation row. Which
 * calendars show real logs depends on the data: with no stress logged in six months, or without
 * premium, fixed sample months are shown, and non-premium users get the newest month bound to
 * their own logs. fertileDays and periodDays are shared state that fillDayRange must fill before
 * bindCalendar reads them. The wave animator drives the sample bar chart each time
 * logAnimationStart runs.
 */
package com.weldetra.android.ui.insightv2.card

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.DrawableRes
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.databinding.CardHealthTipBinding
import com.weldetra.android.databinding.CardStressBinding
import com.weldetra.android.meditation.MeditationDetailActivity
import com.weldetra.android.meditation.audio.content.AudioPackage
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.insightv2.chart.BarChart
import com.weldetra.android.ui.insightv2.chart.StressCalendarView
import com.weldetra.android.ui.widget.calendarview.CalendarUtils
import com.weldetra.android.ui.widget.compose.UnlockOffBtnMask
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Calendar

class StressCard(context: Context, attrs: AttributeSet?) :
  BaseCard(context, attrs, 0) {

  /**
   * Reset and recounted by setCurrentCycleDays on every bind; it only counts days with a real
   * stress level.
   */
  var currentCycleStressDays = 0

  /**
   * Set once when the card is built; setTodayStressStatus reads today's day of month from it, and
   * the sample StressData objects start with it until setSampleDataCalendar gives each its own
   * month.
   */
  val calendar = CalendarUtils.currentCalendar();
  /**
   * Keyed by the month number from SimpleDate.month() only, with the fertile days of that month;
   * bindCalendar looks these up by TimeDate.month.
   */
  private val fertileDays = mutableMapOf<Int, List<Int>>()
  private val periodDays = mutableMapOf<Int, List<Int>>()
  /**
   * Passed to the bar chart only for premium users; nothing in this class changes it from -1.
   */
  private var selectedPosition: Int = -1
  /**
   * Sample StressData entries, matched by index to the calendar views stressCalendar1 to
   * stressCalendar6.
   */
  private val calendarDataList = mutableListOf<StressCalendarView.StressData>()
  /**
   * A sample month with every list empty; setStressCardData adds this same instance three times.
   */
  private val baseCalendarData = StressCalendarView.StressData(calendar, mutableListOf(), mutableListOf(), mutableListOf(),
    mutableListOf(), mutableListOf(), mutableListOf(), false)
  /**
   * Sample month with stress only in the low, medium and high lists, going by the list order
   * bindCalendar uses.
   */
  private val ttcCalendarData = StressCalendarView.StressData(calendar, mutableListOf(), mutableListOf(7, 10, 17),
    mutableListOf(20, 26), mutableListOf(15), mutableListOf(), mutableListOf(), false)
  /**
   * Sample month with stress days in every level, period days 1 to 5 and fertile days 14 to 18.
   */
  private val sampleCalendarData = StressCalendarView.StressData(calendar, mutableListOf(9, 22), mutableListOf(3, 24),
    mutableListOf(), mutableListOf(25), mutableListOf(1, 2, 3, 4, 5), mutableListOf(14, 15, 16, 17, 18), false)
  /**
   * Used only when no stress is logged: it shows period and fertile days but no stress.
   */
  private val emptyCalendarData = StressCalendarView.StressData(calendar, mutableListOf(), mutableListOf(),
    mutableListOf(), mutableListOf(), mutableListOf(1, 2), mutableListOf(10, 11, 12, 13, 14), false)
  val animationMaxValue = 4f
  /**
   * 2 * (1 - 0.67) = 0.66, so waveOffset is 2.66.
   */
  private val offset = 2 * (1 - 0.67f)
  val waveOffset = 2f + offset
  /**
   * Runs from 0 to 4 over 6000 ms at a steady rate and sends each frame's value to the sample bar
   * chart. The listener reads binding only when frames run, after construction, so it does not
   * matter that binding is declared below it.
   */
  private val waveAnimator = ValueAnimator.ofFloat(0f, animationMaxValue)
    .apply {
      duration = 6000
      interpolator = LinearInterpolator()
      addUpdateListener { animation ->
        val value = animation.animatedValue as Float
        binding.sampleStressBarChart.setAnimateValue(value)
      }
    }

  val binding: CardStressBinding =
    CardStressBinding.inflate(LayoutInflater.from(context), this, true)

  override fun getCardType(): CardType =
    CardType.STRESS

  override val healthTipBinding: CardHealthTipBinding
    get() = binding.healthTip

  /**
   * Any data that is not a StressCardData leaves the card unchanged after the base class handles
   * it.
   */
  override fun setData(data: BaseCardData) {
    super.setData(data)
    if (data is StressCardData) {

      // Cleared so that a rebind does not keep days from the previous data, because fillDayRange
      // appends to what is already stored.
      fertileDays.clear()
      periodDays.clear()

      // Scrolls to the end of the strip, where the newest month is.
      binding.horizontalScroll.fullScroll(View.FOCUS_RIGHT)

      binding.lock.setOnClickListener {
        openStressLog()
      }

      setStressCardData(data)

      setChartData(data)

      binding.loggedStressText.text =
        if (data.hasCycle) context.getString(R.string.stress_has_cycle)
        else context.getString(R.string.stress_no_cycle)

      binding.addBgOuter.setOnClickListener {
        openStressLog()
      }

      binding.emptyHint.apply {
        contentText = resources.getString(R.string.stress_sample_hint)
        setOnClick {
          openStressLog()
        }
      }

      binding.stressBarChartCard.emptyHint.apply {
        contentText = resources.getString(R.string.stress_compare_sample_hint)
        setOnClick {
          openStressLog()
        }
      }

      val audioPackage = data.audioPackage

      val sessions =
        audioPackage?.sessions

      if (data.audioPackage == null || sessions == null || sessions.isEmpty()) {
        binding.meditation.container.visibility = View.GONE
      } else {
        binding.meditation.container.visibility = View.VISIBLE

        binding.meditation.titleText.text = data.audioPackage.theme

        // The modulo wraps sessionIndex into the list; for example, index 7 with 5 sessions picks
        // position 2.
        val session =
          sessions[data.sessionIndex % sessions.size]
        binding.meditation.sessionCountText.text = context.getString(
          R.string.session_d_d,
          session.index,
          sessions.size
        )
        binding.meditation.sessionTitleText.text = session.title

        binding.meditation.playIcon.setImageResource(
          if (data.isTTC) R.drawable.ic_insight_stress_play
          else R.drawable.ic_insight_stress_no_ttc_play
        )
        binding.meditation.playButton.setOnClickListener {
          // session.index is 1-based, as shown in the count text, so it is moved down by one to
          // give a list position for playSessionList.
          playSessionList(
            context as BaseActivity,
            data.audioPackage,
            session.index - 1,
            true,
            "stress"
          )
        }

        binding.meditation.cardBackground.setBackgroundResource(data.meditationCardBgRes)
      }

      // Hides the lock's own button. A tap on the mask only records the click through
      // trackCardClick.
      binding.lock.run {
        showBtn = false
        setOnClick { trackCardClick() }
      }

      binding.stressBarChartCard.unlockMask.run {
        setOnClick { trackCardClick() }
        setBgColor(UnlockOffBtnMask.defaultBgColor)
      }

    }
  }

  override fun setCardActive(active: Boolean) {
    // Overrides the lock and unlock-mask visibility that setStressCardData chose, so whichever of
    // the two runs last decides it.
    binding.lock.visibility = if (active) View.VISIBLE else View.GONE

    binding.stressBarChartCard.unlockMask.visibility = if (!active) View.GONE else View.VISIBLE
  }

  override fun logAnimationStart() {
    super.logAnimationStart()

    // Cancelling first makes a repeated call restart the wave from 0 instead of being ignored.
    if (waveAnimator.isRunning) waveAnimator.cancel()
    waveAnimator.start()
  }

  /**
   * Plays the session at [index] of [audioPackage] on the meditation detail screen; a paid session
   * without premium access goes to the purchase flow under [source], as the category screen does.
   * The detail screen takes no extra for [autoPlay].
   */
  private fun playSessionList(activity: BaseActivity, audioPackage: AudioPackage, index: Int,
    autoPlay: Boolean, source: String) {
    val session = audioPackage.sessions[index]
    if (!session.free && !MusicLibrary.hasPremiumAccess()) {
      PremiumManager.navigateToPremium(activity, "meditation", source)
    } else {
      activity.startActivity(MeditationDetailActivity.newIntent(activity, session.id))
    }
  }

  /**
   * The context must be a BaseActivity, or the cast throws. This opens today's daily log focused
   * on stress, tagged with this card's logging name, under request code 50000.
   */
  fun openStressLog() {
    (context as BaseActivity).startActivityForResult(
      DailyLogActivity.createIntentWithFocus(
        this.context, SimpleDate.now(),
        LogConstants.Log.STRESS.logType,
        "insight_" + getLoggingCardName()
      ),
      50000
    )
  }


  private fun setStressCardData(data: StressCardData) {
    val current = data.currentCycle

    // Past cycles are added before the current one, and each month's list keeps all the days added
    // to it.
    data.last6Cycles.forEach { cycle ->
      fillDayRange(cycle.pb, cycle.pe, periodDays)
      fillDayRange(cycle.fb, cycle.fe, fertileDays)
    }

    fillDayRange(current.pb, current.pe, periodDays)
    fillDayRange(current.fb, current.fe, fertileDays)

    setCurrentCycleDays(data.currentCycleLogs)

    val last6MonthsData = data.last6Months
    val last6MonthsDailyLogData = data.last6MonthDailyLog
    val isPremium = data.isPremium

    // Index 5 is the newest month, the one today's status is taken from.
    setTodayStressStatus(last6MonthsDailyLogData[5])

    val calendarViews = binding.run {
      mutableListOf(stressCalendar1,
        stressCalendar2, stressCalendar3, stressCalendar4, stressCalendar5, stressCalendar6)}

    // Data counts as empty only when no log across all six months has stress logged (above 0).
    var isEmpty = true
    last6MonthsDailyLogData.forEach { dailyLogData ->
      if (dailyLogData.isNotEmpty()) {
        dailyLogData.forEach {
          if (it.stress > 0) isEmpty = false
        }
      }
    }

    // Five sample months go in here. The empty case adds a sixth, while the non-premium case binds
    // the sixth calendar to real logs.
    calendarDataList.clear()
    calendarDataList.add(baseCalendarData)
    calendarDataList.add(baseCalendarData)
    calendarDataList.add(baseCalendarData)
    calendarDataList.add(ttcCalendarData)
    calendarDataList.add(sampleCalendarData)

    // Every optional view is reset before one of the three states below turns its own views back
    // on.
    binding.run {
      emptyHint.visibility = View.GONE
      stressBarChartCard.emptyHint.visibility = View.GONE
      lock.visibility = View.GONE
      stressBarChartCard.unlockMask.visibility = View.GONE
      sampleStressBarChart.visibility = View.GONE
      stressBarChartCard.statusGroup.visibility = View.GONE
      horizontalScroll.scrollable = false
    }

    if (isEmpty) {
      calendarDataList.add(emptyCalendarData)
      setSampleDataCalendar(last6MonthsData)
      calendarDataList.forEachIndexed { index, calendarData ->
        calendarViews[index].setStressCalendarData(calendarData)
      }
      binding.run {
        emptyHint.visibility = View.VISIBLE
        stressBarChartCard.emptyHint.visibility = View.VISIBLE
        sampleStressBarChart.visibility = View.VISIBLE
        stressBarChartCard.statusGroup.visibility = View.VISIBLE
      }
    } else if (!isPremium) {
      setSampleDataCalendar(last6MonthsData)
      calendarDataList.forEachIndexed { index, calendarData ->
        calendarViews[index].setStressCalendarData(calendarData)
      }

      calendarViews[5].bindCalendar(last6MonthsData[5], last6MonthsDailyLogData[5])
      binding.run {
        lock.visibility = View.VISIBLE
        stressBarChartCard.unlockMask.visibility = View.VISIBLE
      }
    } else {
      // Premium users get all six months bound to real logs. last6Months must have an entry for
      // every index of last6MonthDailyLog.
      last6MonthsDailyLogData.forEachIndexed {index, dailyLog->
        val timeDate = last6MonthsData[index]
        val calendarView = calendarViews[index]

        calendarView.bindCalendar(timeDate, dailyLog)
      }

      binding.horizontalScroll.scrollable = true
    }

  }

  /**
   * Gives each sample entry the real month at the same index, so the sample days appear under the
   * user's actual month headings.
   */
  private fun setSampleDataCalendar(data: List<TimeDate>) {
    calendarDataList.forEachIndexed { index, stressData ->
      val month = data[index]
      val calendar = CalendarUtils.currentCalendar().apply {
        set(Calendar.YEAR, month.year)
        set(Calendar.MONTH, month.month - 1)
      }
      stressData.calendar = calendar
      // The fifth sample month shows a period over its last four days
      if (index == 4) {
        // For a 30-day month, this adds days 27 to 30.
        for (i in  month.lastDay.dayOfMonth() - 3 .. month.lastDay.dayOfMonth()) {
          stressData.periodDays.add(i)
        }
      }
    }
  }

  /**
   * Spreads a start-to-end date span over day numbers per month in targetMap. A null bound adds
   * nothing, and new days are placed before any days already saved for that month, with duplicates
   * kept.
   */
  fun fillDayRange(
    start: SimpleDate?,
    end: SimpleDate?,
    targetMap: MutableMap<Int, List<Int>>
  ) {
    if (start == null || end == null) return

    val startMonth = start.month()
    val endMonth = end.month()
    var startDay = start.dayOfMonth()

    val endDay = end.dayOfMonth()

    // Within one month it stores startDay to endDay; if startDay is after endDay the range is
    // empty.
    if (startMonth == endMonth) {
      val temp = mutableListOf<Int>()
      for (i in startDay..endDay) {
        temp.add(i)
      }
      if (targetMap.containsKey(startMonth)) {
        val savedDays = targetMap[startMonth]
        checkNotNull(savedDays)
        temp.addAll(savedDays)
        targetMap[startMonth] = temp
      } else {
        targetMap[startMonth] = temp
      }
    } else {
      // Across months, only the start month and the end month are filled. For example, a span from
      // day 29 of a 31-day month to day 3 gives 29..31 and 1..3.
      val temp1 = mutableListOf<Int>()
      val temp2 = mutableListOf<Int>()

      // The length of the start month is read with the year taken from currentCalendar(), not from
      // the span's own year.
      val startMonthCalendar = CalendarUtils.currentCalendar()
      startMonthCalendar.set(Calendar.MONTH, startMonth - 1)
      val monthMaxValue = CalendarUtils.getMaxDayOfMonth(startMonthCalendar)

      for (i in startDay..monthMaxValue) {
        temp1.add(i)
      }

      for (i in 1..endDay) {
        temp2.add(i)
      }

      if (targetMap.containsKey(startMonth)) {
        val savedDays = targetMap[startMonth]
        checkNotNull(savedDays)
        temp1.addAll(savedDays)
        targetMap[startMonth] = temp1
      } else {
        targetMap[startMonth] = temp1
      }

      if (targetMap.containsKey(endMonth)) {
        val savedDays = targetMap[endMonth]
        checkNotNull(savedDays)
        temp2.addAll(savedDays)
        targetMap[endMonth] = temp2
      } else {
        targetMap[endMonth] = temp2
      }
    }

  }

  /**
   * Counts the logs in the current cycle whose stress is not -1, 0 or 1 and shows that number.
   */
  private fun setCurrentCycleDays(dailyLogs: List<DailyLog>) {
    // Reset first, so that a rebind does not add to the previous count.
    currentCycleStressDays = 0
    dailyLogs.forEach {
      when(it.stress) {
        // -1 and 0 (no stress logged) and 1 (no stress) are not counted; every other stress value
        // adds a day to the current cycle count.
        -1, 0, 1 -> {}
        else -> {
          ++currentCycleStressDays
        }
      }
    }
    binding.timesLowText.setNumberText("$currentCycleStressDays", false)
  }

  private fun setTodayStressStatus(currentMonthLogs: List<DailyLog>?) {
    val isEmpty =  currentMonthLogs == null || currentMonthLogs.isEmpty()

    // If several logs fall on today's day of month, the last one wins; with no logs the value is
    // -1.
    val today = if (isEmpty) -1
     else {
      val todayDay = calendar.get(Calendar.DAY_OF_MONTH)
      var temp = -1

      currentMonthLogs?.forEach {
        if (it.date.dayOfMonth() == todayDay) {
          temp = it.stress
        }
      }
      temp
    }

    // Hidden here so a rebind with today's status logged drops the add button an earlier bind showed.
    binding.noStatusGroup.visibility = View.GONE
    // The buckets are 1 for no stress, 3 to 36 for low, 37 to 68 for medium and 69 or more for
    // high. For example, 50 shows the medium icon. The values 2, 0 and -1 show the no-status group
    // and resource 0, which leaves the image empty.
    @DrawableRes val userStatusRes =
      when (today) {
        1 -> R.drawable.logitem_stress_no
        in 3 until 37 ->
          R.drawable.logitem_stress_low
        in 37 until 69 ->
          R.drawable.logitem_stress_medium
        in 69..Int.MAX_VALUE ->
          R.drawable.logitem_stress_high
        else -> {
          binding.noStatusGroup.visibility = View.VISIBLE
          0
        }
      }

    binding.userStatusImage.setImageResource(userStatusRes)
  }

  private fun setChartData(data: StressCardData) {
    val percentageData = data.percentageData
    val stressBarChart = binding.stressBarChartCard.barChart
    // Non-premium users always get position 2, the medium bar.
    stressBarChart.setData(
      listOf(
        BarChart.BarChartLabel(
          R.drawable.logitem_stress_no,
          R.string.physical_stress_intensity_no_stress
        ) to percentageData.no,
        BarChart.BarChartLabel(
          R.drawable.logitem_stress_low,
          R.string.physical_stress_intensity_low
        ) to percentageData.low,
        BarChart.BarChartLabel(
          R.drawable.logitem_stress_medium,
          R.string.physical_stress_intensity_medium
        ) to percentageData.med,
        BarChart.BarChartLabel(
          R.drawable.logitem_stress_high,
          R.string.physical_stress_intensity_high
        ) to percentageData.high
      ),
      if (data.isPremium) selectedPosition else 2
    )
    // Counts the start day of the current period as day 1, so a period that began today gives 1.
    val cycleDays = SimpleDate.now().daysSince(data.currentCycle.pb) + 1
    val isTTC = data.isTTC
    binding.stressBarChartCard.subNameText.apply {
      text = resources.getString(if (isTTC) R.string.stress_bar_chart_sub_name_ttc
      else R.string.symptom_bar_chart_sub_name_non_ttc, cycleDays)
    }
  }

  /**
   * Declared inside the card so that it can read fertileDays and periodDays. isCurrentMonth
   * compares only the month number, not the year.
   */
  fun StressCalendarView.bindCalendar(
    timeDate: TimeDate,
    currentMonthLog: List<DailyLog>
  ) {
    val todayCalendar = CalendarUtils.currentCalendar()
    val isCurrentMonth =
      CalendarUtils.getMonth(todayCalendar) == timeDate.month
    val calendar = CalendarUtils.currentCalendar().apply {
      set(Calendar.YEAR, timeDate.year)
      set(Calendar.MONTH, timeDate.month - 1)
    }

    val log1 = mutableListOf<Int>()
    val log2 = mutableListOf<Int>()
    val log3 = mutableListOf<Int>()
    val log4 = mutableListOf<Int>()
    val log5 = mutableListOf<Int>()
    val log6 = mutableListOf<Int>()

    // Uses the same stress buckets as setTodayStressStatus. Values 2, 0 and -1 fall into no list.
    currentMonthLog.forEachIndexed { _, dayLog ->
      when (dayLog.stress) {
        1 -> log1.add(dayLog.date.dayOfMonth())
        in 3 until 37 -> log2.add(dayLog.date.dayOfMonth())
        in 37 until 69 -> log3.add(dayLog.date.dayOfMonth())
        in 69..Int.MAX_VALUE -> log4.add(dayLog.date.dayOfMonth())
      }
    }

    fertileDays[timeDate.month]?.forEach {
      log6.add(it)
    }

    periodDays[timeDate.month]?.forEach {
      log5.add(it)
    }

    // The list order is no, low, medium, high, period, fertile, then the current-month flag.
    val calendarData: StressCalendarView.StressData =
      StressCalendarView.StressData(calendar, log1, log2, log3, log4, log5, log6, isCurrentMonth)

    setStressCalendarData(calendarData)
  }

  /**
   * last6Months and last6MonthDailyLog are index-aligned from oldest to newest, with index 5 as
   * the current month. setTodayStressStatus reads index 5, so the log list needs at least six
   * entries.
   */
  data class StressCardData(
    val currentCycle: CycleSummary,
    val percentageData: StressPercentageData,
    val last6Cycles: List<CycleSummary>,
    val hasCycle: Boolean = true,
    val currentCycleLogs: List<DailyLog>,
    val last6Months: List<TimeDate>,
    val last6MonthDailyLog: List<List<DailyLog>>,
    val isTTC: Boolean,
    val isPremium: Boolean,
    val audioPackage: AudioPackage?,
    val sessionIndex: Int,
    @DrawableRes val meditationCardBgRes: Int
  ) : BaseCardData

  data class StressPercentageData(
    @SerializedName("no") val no: Float,
    @SerializedName("low") val low: Float,
    @SerializedName("med") val med: Float,
    @SerializedName("high") val high: Float
  ) : Serializable {
    /**
     * A no-argument constructor that sets every share to zero.
     */
    constructor(): this(0f, 0f, 0f, 0f)
  }

  /**
   * month is 1-based, and the Calendar fields are set with month - 1. For example, month 4 gives a
   * lastDay of day 30.
   */
  class TimeDate(val year: Int, val month: Int) {
    val firstDay: SimpleDate
    val lastDay: SimpleDate

    init {
      val calendar = CalendarUtils.currentCalendar().apply {
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, month - 1)
        set(Calendar.DAY_OF_MONTH, 1)
      }

      firstDay = SimpleDate(year, month, 1)
      val lastDay = CalendarUtils.getMaxDayOfMonth(calendar)
      this.lastDay = SimpleDate(year, month, lastDay)
    }
  }
}
