/*
 * Drives a card where the user picks one item of type T from a horizontal tab strip. For that item
 * it shows a ring chart of this cycle's logged days, a stage label with a looping frame icon, a
 * trend chart, and a table of per-day scores. Subclasses supply the items, names, icons, frames,
 * red-dot items and selection handling. Callers bind data through setPatternChartCard and
 * bindTrendChart, and logAnimationStart replays the chart animations. While attached, the card is
 * registered with Train; it rebuilds its tabs on SelectorUpdateEvent and empties its bitmap cache
 * on NeedTrimMemoryEvent.
 */
package com.weldetra.android.ui.insightv2.card

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.BounceInterpolator
import androidx.activity.CaseRunnable
import app.click.ClickRouter
import app.insight.symptom.HighlightRotator
import app.insight.symptom.SymptomMoodAnimationListener
import app.insight.symptom.SymptomToggleListener
import app.tasks2.MultiTaskRunnable
import com.weldetra.android.R
import com.weldetra.android.databinding.CardHealthTipBinding
import com.weldetra.android.databinding.CardSymptomsOrMoodBinding
import com.weldetra.android.databinding.ItemSymptomOrMoodSelectorBinding
import com.weldetra.android.databinding.ItemTrendTableBinding
import com.weldetra.android.event.NeedTrimMemoryEvent
import com.weldetra.android.event.SelectorUpdateEvent
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.Train
import com.weldetra.android.triggerpref.reviewcard.ReviewCardClickListener
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.home.recap.todayTops.InBitmapCache
import com.weldetra.android.ui.insightv2.chart.QuarterCycleRing
import com.weldetra.android.ui.widget.HorizontalSelector
import com.weldetra.android.ui.widget.compose.UnlockOffBtnMask
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * The DefaultLocale lint is suppressed because capitalize() is called below with the device
 * locale.
 */
@SuppressLint("DefaultLocale")
abstract class SymptomAndMoodCard<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : BaseCard(context, attrs, defStyleAttr) {

  companion object {
    /**
     * Tab index that setSelector moves the strip back to before it rebuilds the tabs.
     */
    const val DEFAULT_INDEX = 0

    /** Plays a frame animation again from its first frame. */
    @JvmStatic
    fun startFrameAnimation(animationDrawable: android.graphics.drawable.AnimationDrawable) {
      // start() does nothing on a drawable that is already running, so stopping it first is what
      // forces the restart.
      animationDrawable.stop()
      animationDrawable.start()
    }
  }

  val localUserPrefs = LocalUserPrefs(context.applicationContext)

  /**
   * Inflated straight into this view; it is declared before init because setSelector in init reads
   * it.
   */
  val binding = CardSymptomsOrMoodBinding.inflate(LayoutInflater.from(context), this, true)

  abstract val dataType: String

  override val healthTipBinding: CardHealthTipBinding
    get() = binding.healthTip

  /**
   * This class only reads both items: setPatternChartCard replays the animations when lastItem is
   * set and differs from currentItem.
   */
  var lastItem: T? = null
  var currentItem: T? = null

  /**
   * Written by setPatternChartCard from the size of logData and its selectedDay argument.
   */
  var pointCount = 0
  var selectedDay = 0
  /**
   * Handler and rotator are created together when there is more than one highlight stage, dropped
   * together for a single stage, and the rotator's callbacks are removed on detach.
   */
  var stageHandler: Handler? = null
  var stageRunnable: HighlightRotator? = null
  /**
   * logAnimationStart sets these flags to true; init also sets initialized.
   */
  var patternAnimating = false
  /** Set when code switches the cycle tab, so that switch is not logged as a tap. */
  var suppressSwitchEvent = false
  var trendAnimating = false
  var trendCollapsed = false
  var initialized = false

  // fades each stage's label in as the stage rotator moves on to it
  var exitAnimator: ValueAnimator? = null

  /**
   * Built once in init: cycleAnimator takes 1000 ms (two 500 ms steps), trendAnimator 1600 ms
   * (500+300+300+500), trendBounceAnimator 1100 ms.
   */
  val cycleAnimator: AnimatorSet
  val trendAnimator: AnimatorSet
  val resetRunnable: CaseRunnable
  val trendBounceAnimator: AnimatorSet
  val bitmapCache: InBitmapCache

  init {
    setSelector()

    this.initialized = true

    // Each step gets its own SymptomMoodAnimationListener bound to this card, numbered 0 to 5.
    val fraction = ValueAnimator.ofFloat(1f)
    fraction.duration = 500
    fraction.addUpdateListener(SymptomMoodAnimationListener(this, 0))

    val pace = ValueAnimator.ofFloat(1f)
    pace.duration = 500
    pace.addUpdateListener(SymptomMoodAnimationListener(this, 1))

    val cycleAnimator = AnimatorSet()
    cycleAnimator.playSequentially(fraction, pace)
    this.cycleAnimator = cycleAnimator

    val trendFraction1 = ValueAnimator.ofFloat(1f)
    trendFraction1.duration = 500
    trendFraction1.addUpdateListener(SymptomMoodAnimationListener(this, 2))

    val trendFraction2 = ValueAnimator.ofFloat(1f)
    trendFraction2.duration = 300
    trendFraction2.interpolator = BounceInterpolator()
    trendFraction2.addUpdateListener(SymptomMoodAnimationListener(this, 3))

    val trendFraction3 = ValueAnimator.ofFloat(1f)
    trendFraction3.duration = 300
    trendFraction3.interpolator = AccelerateDecelerateInterpolator()
    trendFraction3.addUpdateListener(SymptomMoodAnimationListener(this, 4))

    val trendPace = ValueAnimator.ofFloat(1f)
    trendPace.duration = 500
    trendPace.addUpdateListener(SymptomMoodAnimationListener(this, 5))

    val trendAnim = AnimatorSet()
    trendAnim.playSequentially(trendFraction1, trendFraction2, trendFraction3, trendPace)
    this.trendAnimator = trendAnim

    // logAnimationStart posts this runnable on recentCyclesTab after 2 s, and detaching removes
    // it.
    this.resetRunnable = CaseRunnable(this, 14)

    this.exitAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
      duration = 300
      addUpdateListener { binding.patternChart.stageLabel.alpha = it.animatedValue as Float }
    }

    // Same trend animation without the first step
    val trendBounceAnim = AnimatorSet()
    // The three step animators are the same instances used by trendAnimator, so both sets drive
    // the same listeners.
    trendBounceAnim.playSequentially(trendFraction2, trendFraction3, trendPace)
    this.trendBounceAnimator = trendBounceAnim

    // 64 dp in pixels sizes the cache; on a screen with density 3.0 that is 192.
    val cacheSize = PixelUtils.dpToPx(64, resources).toInt()
    this.bitmapCache = InBitmapCache(cacheSize)
  }

  /**
   * Restores the this-cycle view (tab clicked, its chart opaque, the recent chart and lock
   * hidden), then restarts the trend chart from its start.
   */
  final override fun logAnimationStart() {
    super.logAnimationStart()
    patternAnimating = true
    trendAnimating = true
    initialized = true

    binding.patternChart.run {
      // Runs whatever click listener setPatternChartCard last installed on this tab.
      thisCycleTab.performClick()
      thisCycleChart.alpha = 1f
      recentCyclesChart.alpha = 0f
      patternChartLock.alpha = 0f
      // Removing before posting leaves at most one pending reset, even when this is called again
      // within 2 s.
      recentCyclesTab.removeCallbacks(resetRunnable)
      recentCyclesTab.postDelayed(resetRunnable, 2000L)
    }

    binding.trendChartCard.trendChart.run {
      // Any running chart or highlight animation is cancelled first, so chartAnimator always
      // starts from its beginning.
      if (chartAnimator.isRunning) {
        chartAnimator.cancel()
      }

      if (highlightEndAnimator.isRunning) {
        highlightEndAnimator.cancel()
      }

      if (highlightAnimator.isRunning) {
        highlightAnimator.cancel()
      }

      chartAnimator.start()
    }
  }

  override fun setCardActive(isActive: Boolean) {
    binding.patternChart.patternChartLock.visibility = if (isActive) View.VISIBLE else View.GONE
    binding.trendChartCard.trendChartLock.visibility = if (isActive) View.VISIBLE else View.GONE
  }

  override fun getLoggingCardName(): String {
    // The cast holds because setSelector fills the selector only with ItemTab instances; the
    // logged name becomes the base name, "_" and the item name.
    val currentTab = binding.itemSelector.getCurrentItem() as ItemTab<T>
    return super.getLoggingCardName() + "_" + getItemName(currentTab.item)
  }

  fun setPatternChartCard(
      item: T,
      logData: List<Pair<Int, Float>>,
      selectedDay: Int,
      currentDay: Int,
      highlightStages: List<QuarterCycleRing.QuarterCycleDay>,
      currentCycle: CycleSummary,
      highlight: Boolean,
      showSample: Boolean
  ) {
    binding.patternChart.run {
      patternChartName.text = resources.getString(R.string.pattern_chart_name, getItemName(item))

      sampleOverlayPatternChart.visibility = if (showSample) View.VISIBLE else View.GONE

      // Builds one ring day per day of the cycle: a cycle with cl 28 gives days 0 to 27.
      val cycleDays = (0 until currentCycle.cl).map {
        QuarterCycleRing.QuarterCycleDay.obtain(it, currentCycle, highlight)
      }
      val loggedDays = logData.map { it.first }
      thisCycleChart.cycleDays = cycleDays
      thisCycleChart.loggedDays = loggedDays
      thisCycleChart.currentDay = currentDay
      // animationProgress is reset to 0 only once the cycle reaches the chart's full-cycle day
      // count.
      val isFullCycle = cycleDays.size >= thisCycleChart.fullCycleDayCount
      thisCycleChart.isFullCycle = isFullCycle
      if (isFullCycle) {
        thisCycleChart.animationProgress = 0f
      }
      thisCycleChart.invalidate()

      val viewStageText = resources.getString(
          R.string.pattern_this_cycle_label,
          getItemName(item).capitalize()
      )
      nameInfo.text = viewStageText

      // A single stage gets a fixed label and any rotator is cancelled. Any other count, including
      // zero, gets a fresh main-thread handler and rotator whose IntRef index starts at 0.
      if (highlightStages.size == 1) {
        recentCyclesChart.setHighlight(highlight, highlightStages[0])
        stageInfo.setText(highlightStages[0].labelResId)
        stageInfo.setTextColor(highlightStages[0].color)
        Timber.d("stageInfo, visible: %s, scale: %s",
            (stageInfo.visibility == View.VISIBLE).toString(),
            stageInfo.scaleX.toString())

        // Pending rotations are removed before the references are dropped, so an old rotator
        // cannot keep changing the label.
        stageRunnable?.let { runnable -> stageHandler?.removeCallbacks(runnable) }
        stageRunnable = null
        stageHandler = null
      } else {
        stageRunnable?.let { runnable -> stageHandler?.removeCallbacks(runnable) }
        val index = Ref.IntRef()
        stageHandler = Handler(Looper.getMainLooper())
        stageRunnable = HighlightRotator(this, highlight, highlightStages, index, this@SymptomAndMoodCard)
      }

      chartLegendNormal.visibility = if (highlight) View.VISIBLE else View.GONE
      chartLegendNotPeriod.visibility = if (!highlight) View.VISIBLE else View.GONE

      pointCount = logData.size
      this@SymptomAndMoodCard.selectedDay = selectedDay

      // The previous frame animation is stopped and detached so it does not keep running after the
      // new one replaces it.
      val oldDrawable = iconInfo.drawable
      if (oldDrawable != null && oldDrawable is AnimationDrawable) {
        oldDrawable.stop()
        iconInfo.setImageDrawable(null)
      }

      val newAnimatable = AnimationDrawable()
      newAnimatable.isOneShot = false

      // Frames come from the bitmap cache at 400 ms each, so five frames loop every 2 s.
      for (resId in getFrameIds(item)) {
        val bitmapDrawable = bitmapCache.getDrawable(resId, context.resources)
        newAnimatable.addFrame(bitmapDrawable, 400)
      }

      iconInfo.setImageDrawable(newAnimatable)
      // Start is posted to the view's queue, so it runs on a later main-thread pass after the
      // drawable is set.
      iconInfo.post { newAnimatable.start() }

      // Both tab listeners capture the current item and label text, so they are replaced on every
      // bind.
      thisCycleTab.setOnClickListener(ReviewCardClickListener(this@SymptomAndMoodCard, item, this, viewStageText, 2))
      recentCyclesTab.setOnClickListener(ClickRouter(this@SymptomAndMoodCard, item, this, 7))

      if (lastItem != null && currentItem != lastItem) {
        logAnimationStart()
      }
    }

    // All three lock overlays send taps to trackCardClick and use the default mask colour.
    binding.patternChart.patternChartLock.run {
      this.setOnClick {
        trackCardClick()
      }
      this.bgColor = UnlockOffBtnMask.defaultBgColor
    }

    binding.trendChartCard.trendChartLock.run {
      this.setOnClick {
        trackCardClick()
      }
      this.bgColor = UnlockOffBtnMask.defaultBgColor
    }

    binding.symptomBarChartCard.symptomBarChartLock.run {
      this.setOnClick {
        trackCardClick()
      }
      this.bgColor = UnlockOffBtnMask.defaultBgColor
    }
  }

  fun setSelector() {
    val redDots = getRedDots()

    binding.itemSelector.run {
      // A strip left on another tab is moved back to the first tab before rebuilding, and scrolled
      // so that tab is in view.
      if (selectedIndex != DEFAULT_INDEX) {
        selectItem(items[DEFAULT_INDEX], items, false, false)

        val startX: Int

        val itemRightX = items[0].right
        // For example, with the first tab's right edge at 500 and a strip 400 wide, the strip
        // scrolls to 300. If the tab's left edge is left of the scroll position, the strip scrolls
        // the same way, but never below 0.
        if (itemRightX > width) {
          startX = itemRightX - (width / 2)
          scrollTo(startX, 0)
        } else if (itemRightX - items[0].width < scrollX) {
          startX = itemRightX - (width / 2)
          scrollTo(if (startX > 0) startX else 0, 0)
        }
      }
    }

    val selector = binding.itemSelector
    // Each tab gets callbacks into the subclass for its icon, its name and the selection handling.
    val tabs = getItems().map { item ->
      val hasRedDot = redDots.contains(item)
      ItemTab(
          context,
          item,
          hasRedDot,
          { getIconRes(it) },
          { getItemName(it) },
          { onItemSelected(it) }
      )
    }

    // Old tabs are removed so that repeated calls do not stack duplicate tabs.
    selector.container.removeAllViews()

    for (tab in tabs) {
      selector.container.addView(tab)
      tab.setOnClickListener(
          ClickRouter(selector, tab, tabs, 12)
      )
    }

    // The selector's items list is kept in the same order as its child views.
    selector.items.clear()
    selector.items.addAll(tabs)

    // Posted with no delay, so it runs on a later main-loop pass after the new tabs have been
    // added.
    selector.postDelayed(
        MultiTaskRunnable(selector, tabs, 21),
        0
    )

    // The badge count equals the number of red-dot items.
    setUnreadCount(redDots.size)
  }

  fun bindTrendChart(
      item: T,
      trendData: List<Pair<Int, Float>>,
      dayData: List<Pair<Int, Float?>>,
      currentTrendCycle: CycleSummary,
      currentCycle: CycleSummary,
      currentCycleIndex: Int,
      isTTC: Boolean,
      highlight: Boolean,
      showLeakData: Boolean,
      showSampleChartMask: Boolean,
      showSampleTableMask: Boolean
  ) {
    binding.trendChartCard.run {
      val name = getItemName(item).capitalize()
      val trendText = resources.getString(
          if (isTTC) R.string.trend_chart_sub_name_ttc else R.string.trend_chart_sub_name_non_ttc,
          name
      )
      trendChartSubName.text = trendText
      leakTrendData.visibility = if (showLeakData) View.VISIBLE else View.GONE
      // The chart is masked when a sample mask is requested or when the user has no premium.
      trendChart.setData(
          trendData,
          dayData.map { it.first },
          currentTrendCycle,
          currentCycleIndex,
          showSampleChartMask || !PremiumManager.hasPremium()
      )

      // More than four days makes the table collapsible: six days show four rows plus the
      // view-more button, and the whole card becomes the toggle.
      val isCollapse = dayData.size > 4
      bindTrendTable(dayData, currentCycle, highlight, isCollapse)

      if (isCollapse) {
        this@SymptomAndMoodCard.setOnClickListener(
            SymptomToggleListener(this@SymptomAndMoodCard, dayData, currentCycle, highlight, this)
        )
        trendCollapsed = false
        viewMoreButton.visibility = View.VISIBLE
      } else {
        this@SymptomAndMoodCard.setOnClickListener(null)
        trendCollapsed = true
        viewMoreButton.visibility = View.GONE
      }

      sampleOverlayTrendChart.visibility = if (showSampleChartMask) View.VISIBLE else View.GONE
      sampleOverlayTrendTable.visibility = if (showSampleTableMask) View.VISIBLE else View.GONE
    }
  }

  fun bindTrendTable(
      data: List<Pair<Int, Float?>>,
      currentCycle: CycleSummary,
      highlight: Boolean,
      isCollapse: Boolean
  ) {
    // With no data the table is hidden and its old rows stay as they were.
    if (data.isEmpty()) {
      binding.trendChartCard.trendTable.visibility = View.GONE
      return
    }

    binding.trendChartCard.run {
      trendTable.visibility = View.VISIBLE
      // Clearing first means each call rebuilds the header and rows from scratch.
      trendTable.removeAllViews()

      val header = LayoutInflater.from(context)
          .inflate(R.layout.header_trend_table, trendTable, false)
      trendTable.addView(header)

      // Latest cycle days first; collapsed table shows only the top four rows
      val filteredData = data.sortedByDescending { it.first }
          .subList(0, if (isCollapse) 4 else data.size)

      val inflater = LayoutInflater.from(context)

      for (item in filteredData) {
        val row = ItemTrendTableBinding.inflate(inflater, trendTable, false)

        // Cycle days are zero-based, so day 0 shows as "CD 1".
        val cycleName = "CD ${item.first + 1}"
        row.cdText.text = cycleName

        val stageName = QuarterCycleRing.QuarterCycleDay.obtain(
            item.first,
            currentCycle,
            highlight
        ).labelResId
        row.stageText.setText(stageName)

        val score = item.second
        // A score of 0.456 shows as "46%"; a missing score shows "--".
        val percentage = if (score == null) "--" else "${(score * 100).roundToInt()}%"
        row.percentageText.setNumberText(percentage, true)

        trendTable.addView(row.root)
      }
    }
  }

  fun setUnreadCount(count: Int) {
    // A count of zero hides the badge instead of showing "0".
    if (count == 0) {
      binding.unreadCount.visibility = View.GONE
    } else {
      binding.unreadCount.visibility = View.VISIBLE
      binding.unreadCount.text = count.toString()
    }
  }

  final override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    val train = Train.getInstance()
    // The check avoids registering twice when the view is attached again.
    if (!train.isRegistered(this)) {
      train.register(this)
    }
  }

  final override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    // Unregistering and removing both posted runnables means nothing reaches this card after it is
    // detached.
    Train.getInstance().unregister(this)
    binding.patternChart.recentCyclesTab.removeCallbacks(resetRunnable)
    stageRunnable?.let { runnable -> stageHandler?.removeCallbacks(runnable) }
    stageHandler = null
  }

  fun onEventMainThread(event: SelectorUpdateEvent) {
    Timber.d("receive daily log updated event, red dots: %s", getRedDots().toString())
    // Rebuilding refreshes the red dots and the badge, and also returns the strip to the first
    // tab.
    setSelector()
  }

  fun onEventMainThread(evt: NeedTrimMemoryEvent) {
    // Both the reuse pool and the memory cache are emptied, so the next bind loads its icon frames
    // again.
    bitmapCache.reusableBitmaps.clear()
    bitmapCache.memoryCache.evictAll()
  }

  /**
   * Subclass contract: getFrameIds gives the icon frames in play order, getRedDots marks tabs and
   * sets the badge count, and getItems sets the tab order.
   */
  abstract fun getItemName(item: T): String
  abstract fun getIconRes(item: T): Int
  abstract fun getFrameIds(item: T): IntArray
  abstract fun onItemSelected(item: T)
  abstract fun getRedDots(): List<T>
  abstract fun getItems(): List<T>

  /**
   * One tab in the selector, drawn from two icon/name pairs and a selected marker.
   */
  @SuppressLint("DefaultLocale")
  class ItemTab<T>(
      context: Context,
      val item: T,
      hasRedDot: Boolean,
      iconGetter: (T) -> Int,
      val getName: (T) -> String,
      val updateForSelect: (T) -> Unit
  )
    : HorizontalSelector.SelectItem(context) {
    // Selecting hides both red dots, and deselecting does not bring them back. Unless the change
    // is silent, selecting also runs updateForSelect, which calls the card's onItemSelected.
    override fun setSelectedState(isSelected: Boolean, silent: Boolean) {
      vb.run {
        if (isSelected) {
          redDot.visibility = View.GONE
          redDot1.visibility = View.GONE
          selected.visibility = View.VISIBLE
          selectorName.visibility = View.GONE
          if (!silent) {
            updateForSelect(item)
          }
        } else {
          selected.visibility = View.GONE
          selectorName.visibility = View.VISIBLE
        }
      }
    }

    // Declared before init, so the binding exists when the init block fills it.
    val vb = ItemSymptomOrMoodSelectorBinding
        .inflate(LayoutInflater.from(context), this, true)

    // Both icon/name pairs get the same values, and each tab starts with the selected marker
    // invisible and the unselected view shown.
    init {
      vb.selectorIcon.setImageResource(iconGetter(item))
      vb.selectorIcon1.setImageResource(iconGetter(item))
      vb.selectorName.text = getName(item).capitalize()
      vb.selectorName1.text = getName(item).capitalize()
      vb.redDot.visibility = if (hasRedDot) View.VISIBLE else View.GONE
      vb.redDot1.visibility = if (hasRedDot) View.VISIBLE else View.GONE
      vb.selected.visibility =  View.INVISIBLE
      vb.unSelected.visibility = View.VISIBLE
    }
  }
}
