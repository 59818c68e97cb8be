package com.weldetra.android.ui.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.core.content.ContextCompat
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.editor.CycleSummaryViewModel
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The cycle chart of the period tracker: one column a day of a cycle (from its first period day)
 * and one row a log category, each cell showing the icons logged in that category that day. The
 * category labels stay at the left while the days scroll sideways; the rows scroll up and down
 * when they do not fit. Tapping a column selects that day; tapping it again clears the selection.
 * Without premium, every day except the unlock date is masked.
 */
class ChartView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  /**
   * One icon in a cell: resId is the icon drawable (also the item's id), tagResId an optional small
   * tag drawn at its corner, isSevere draws a red dot, count an optional (count, label) pair drawn
   * beside it and backgroundRes an optional drawable under it.
   */
  open class ChartIcon @JvmOverloads constructor(
    val resId: Int,
    val tagResId: Int = 0,
    val isSevere: Boolean = false,
    val count: Pair<*, *>? = null,
    val backgroundRes: Int = 0
  )

  /** A cell entry made of pills, each an icon with a short text such as "x3". */
  class ChartTextIcon(val texts: List<Pair<Int, String>>) : ChartIcon(0)

  /** The content of one cell; entries that are not icons are left out. */
  class ChartItem(icons: List<Any?>) {
    val icons: List<ChartIcon> = icons.filterIsInstance<ChartIcon>()
  }

  interface OnDateSelectListener {
    /** index is the day of the cycle, or -1 when the selection was cleared. */
    fun onDateSelected(i: Int)
  }

  interface ScrollingVerticalListener {
    fun onScrollingVertical(isScrolling: Boolean)
  }

  interface OnTodayDisappearListener {
    fun onTodayVisibilityChanged(todayDisappeared: Boolean)
  }

  val today: SimpleDate = SimpleDate.today()

  private val density = resources.displayMetrics.density
  private val colWidth = 44 * density
  private val rowHeight = 44 * density
  private val headerHeight = 32 * density
  private val labelWidth = 96 * density
  private val iconSize = 20 * density

  private var labels: List<String> = emptyList()
  private var summary: CycleSummary? = null
  private var items: List<List<ChartItem>> = emptyList()
  private var colorCodes: List<Int> = emptyList()
  private var trailingCols = 0
  private var loggedDates: Set<SimpleDate> = emptySet()
  private var unlockDate: SimpleDate? = null
  private var sampleOverlay = false

  private var selectedCol = -1
  private var scrollXPos = 0f
  private var scrollYPos = 0f
  private var todayHidden = false
  private var verticalScrolling = false

  private var dateSelectListener: OnDateSelectListener? = null
  private var scrollVerticalListener: ScrollingVerticalListener? = null
  private var todayDisappearListener: OnTodayDisappearListener? = null

  private val iconCache = HashMap<Int, Drawable?>()

  private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.DKGRAY
    textSize = 12 * density
  }
  private val headerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.GRAY
    textSize = 11 * density
    textAlign = Paint.Align.CENTER
  }
  private val highlightPaint = Paint().apply { color = Color.rgb(0xE8, 0x45, 0x7C) }
  private val selectionPaint = Paint().apply { color = Color.argb(40, 0x5A, 0x62, 0xD2) }
  private val maskPaint = Paint().apply { color = Color.argb(200, 0xFF, 0xFF, 0xFF) }
  private val gridPaint = Paint().apply { color = Color.argb(30, 0, 0, 0) }
  private val severePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
  private val sampleLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.argb(60, 0, 0, 0)
    textSize = 28 * density
    textAlign = Paint.Align.CENTER
  }

  private val scroller = OverScroller(context)

  private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean {
      scroller.forceFinished(true)
      return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
      if (abs(distanceY) > abs(distanceX)) {
        setVerticalScrolling(true)
        scrollYPos = (scrollYPos + distanceY).coerceIn(0f, maxScrollY())
      } else {
        scrollXPos = (scrollXPos + distanceX).coerceIn(0f, maxScrollX())
      }
      onScrolled()
      return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
      scroller.fling(
        scrollXPos.toInt(), scrollYPos.toInt(), -velocityX.toInt(), -velocityY.toInt(),
        0, maxScrollX().toInt(), 0, maxScrollY().toInt()
      )
      postInvalidateOnAnimation()
      return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
      if (e.x < labelWidth) return false
      val col = ((e.x - labelWidth + scrollXPos) / colWidth).toInt()
      val cl = summary?.cl ?: 0
      if (col < 0 || col >= cl) return false
      if (col == selectedCol) {
        clearSelection()
      } else {
        selectedCol = col
        invalidate()
        dateSelectListener?.onDateSelected(col)
      }
      return true
    }
  })

  /** How many day columns fit beside the labels; 30 until the view has been laid out. */
  val visibleCols: Int
    get() = if (width <= labelWidth) 30 else max(1, ((width - labelWidth) / colWidth).toInt())

  fun setOnDateSelectListener(listener: OnDateSelectListener?) {
    dateSelectListener = listener
  }

  fun setScrollVerticalListener(listener: ScrollingVerticalListener?) {
    scrollVerticalListener = listener
  }

  fun setOnTodayDisappearListener(listener: OnTodayDisappearListener?) {
    todayDisappearListener = listener
  }

  /** The logs of the shown cycle: days with any log get a dot under their date. */
  fun setCycles(cycle: CycleSummaryViewModel.LogsIndCycle?) {
    loggedDates = cycle?.dailyLogs?.filter { it.isLogged() }?.map { it.date }?.toSet() ?: emptySet()
    invalidate()
  }

  /**
   * Fills the chart: labels name the rows, items hold one list of cells a day of the cycle,
   * colorCodes the highlight (an alpha, 0 for none) of each day's column. A non-null unlockDate
   * masks every other day. trailingCols blank columns follow the last day so it can scroll
   * further.
   */
  fun initialize(
    labels: List<String>,
    summary: CycleSummary,
    items: List<List<ChartItem>>,
    colorCodes: List<Int>,
    unlockDate: SimpleDate?,
    trailingCols: Int
  ) {
    this.labels = labels
    this.summary = summary
    this.items = items
    this.colorCodes = colorCodes
    this.unlockDate = unlockDate
    this.trailingCols = max(0, trailingCols)
    if (selectedCol >= summary.cl) selectedCol = -1
    scrollXPos = scrollXPos.coerceIn(0f, maxScrollX())
    scrollYPos = scrollYPos.coerceIn(0f, maxScrollY())
    onScrolled()
  }

  fun setSampleOverlay(show: Boolean) {
    sampleOverlay = show
    invalidate()
  }

  fun hasSelection(): Boolean = selectedCol >= 0

  /** Selects the day column without telling the listener (the caller knows the date already). */
  fun selectIndex(index: Int) {
    val cl = summary?.cl ?: return
    if (index < 0 || index >= cl) return
    selectedCol = index
    invalidate()
  }

  /** Clears the selected day; the listener hears -1 only when a day was selected. */
  fun clearSelection() {
    if (selectedCol < 0) return
    selectedCol = -1
    invalidate()
    dateSelectListener?.onDateSelected(-1)
  }

  /** Scrolls date's column into view, and selects it when select is true. */
  fun scrollToDate(date: SimpleDate?, select: Boolean) {
    val pb = summary?.pb ?: return
    if (date == null) return
    val col = date.daysSince(pb)
    scrollToColumn(col)
    if (select) selectIndex(col)
  }

  /** Without premium only the unlock date may be chosen: it scrolls to date and keeps the mask. */
  fun scrollToDateWithoutPremium(date: SimpleDate?, select: Boolean) {
    if (unlockDate != null && date != null && date != unlockDate) {
      applyUnlockDate(date, select)
    } else {
      scrollToDate(date, select)
    }
  }

  /** Makes date the one unmasked day (null unmasks all), then scrolls to it. */
  fun applyUnlockDate(date: SimpleDate?, select: Boolean) {
    unlockDate = date
    if (date != null) {
      scrollToDate(date, select)
    }
    invalidate()
  }

  fun backToToday() {
    scrollToDate(today, false)
  }

  /** Drops the cached icons: all of them, or (when all is false) those the chart does not show. */
  fun clearIconCache(all: Boolean) {
    if (all) {
      iconCache.clear()
    } else {
      val used = items.flatten().flatMap { it.icons }.map { it.resId }.toSet()
      iconCache.keys.retainAll(used)
    }
  }

  private fun scrollToColumn(col: Int) {
    val target = (col - visibleCols / 2) * colWidth
    scrollXPos = target.coerceIn(0f, maxScrollX())
    onScrolled()
  }

  private fun columnCount() = (summary?.cl ?: 0) + trailingCols

  private fun maxScrollX(): Float = max(0f, columnCount() * colWidth - (width - labelWidth))

  private fun maxScrollY(): Float = max(0f, headerHeight + labels.size * rowHeight - height)

  private fun setVerticalScrolling(scrolling: Boolean) {
    if (verticalScrolling != scrolling) {
      verticalScrolling = scrolling
      scrollVerticalListener?.onScrollingVertical(scrolling)
    }
  }

  private fun onScrolled() {
    val pb = summary?.pb
    if (pb != null) {
      val todayCol = today.daysSince(pb)
      val first = (scrollXPos / colWidth).toInt()
      val last = first + visibleCols - 1
      val hidden = todayCol < first || todayCol > last
      if (hidden != todayHidden) {
        todayHidden = hidden
        todayDisappearListener?.onTodayVisibilityChanged(hidden)
      }
    }
    invalidate()
  }

  private fun icon(resId: Int): Drawable? {
    if (resId == 0) return null
    return iconCache.getOrPut(resId) { ContextCompat.getDrawable(context, resId) }
  }

  override fun computeScroll() {
    if (scroller.computeScrollOffset()) {
      scrollXPos = scroller.currX.toFloat()
      scrollYPos = scroller.currY.toFloat()
      onScrolled()
    }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    val handled = gestureDetector.onTouchEvent(event)
    if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
      setVerticalScrolling(false)
    }
    return handled || super.onTouchEvent(event)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val cs = summary ?: return
    val first = max(0, (scrollXPos / colWidth).toInt())
    val last = min(cs.cl - 1, first + visibleCols)

    canvas.save()
    canvas.clipRect(labelWidth, 0f, width.toFloat(), height.toFloat())
    for (col in first..last) {
      val left = labelWidth + col * colWidth - scrollXPos
      val alpha = colorCodes.getOrNull(col) ?: 0
      if (alpha > 0) {
        highlightPaint.alpha = alpha
        canvas.drawRect(left, 0f, left + colWidth, height.toFloat(), highlightPaint)
      }
      if (col == selectedCol) {
        canvas.drawRect(left, 0f, left + colWidth, height.toFloat(), selectionPaint)
      }
      val date = cs.pb.plusDays(col)
      headerPaint.isFakeBoldText = date == today
      canvas.drawText(date.dayOfMonth().toString(), left + colWidth / 2, headerHeight * 0.6f, headerPaint)
      if (loggedDates.contains(date)) {
        canvas.drawCircle(left + colWidth / 2, headerHeight * 0.85f, 2 * density, headerPaint)
      }
      val cells = items.getOrNull(col) ?: emptyList()
      cells.forEachIndexed { row, cell -> drawCell(canvas, cell, left, headerHeight + row * rowHeight - scrollYPos) }
      val locked = unlockDate
      if (locked != null && date != locked) {
        canvas.drawRect(left, headerHeight, left + colWidth, height.toFloat(), maskPaint)
      }
      canvas.drawLine(left, headerHeight, left, height.toFloat(), gridPaint)
    }
    canvas.restore()

    labels.forEachIndexed { row, label ->
      val top = headerHeight + row * rowHeight - scrollYPos
      if (top + rowHeight < headerHeight || top > height) return@forEachIndexed
      canvas.drawText(label, 8 * density, top + rowHeight / 2 + labelPaint.textSize / 3, labelPaint)
      canvas.drawLine(0f, top + rowHeight, width.toFloat(), top + rowHeight, gridPaint)
    }

    if (sampleOverlay) {
      canvas.drawText("SAMPLE", labelWidth + (width - labelWidth) / 2f, height / 2f, sampleLinePaint)
    }
  }

  private fun drawCell(canvas: Canvas, cell: ChartItem, left: Float, top: Float) {
    if (top + rowHeight < headerHeight || top > height) return
    val shown = cell.icons.take(4)
    if (shown.isEmpty()) return
    // Up to four icons, stacked in two columns of two.
    val size = if (shown.size == 1) iconSize else iconSize * 0.7f
    shown.forEachIndexed { i, chartIcon ->
      val cx = left + colWidth / 2 + if (shown.size == 1) 0f else (if (i % 2 == 0) -size / 2 else size / 2)
      val cy = top + rowHeight / 2 + if (shown.size <= 2) 0f else (if (i < 2) -size / 2 else size / 2)
      val l = (cx - size / 2).roundToInt()
      val t = (cy - size / 2).roundToInt()
      val r = (cx + size / 2).roundToInt()
      val b = (cy + size / 2).roundToInt()
      icon(chartIcon.backgroundRes)?.let { it.setBounds(l, t, r, b); it.draw(canvas) }
      if (chartIcon is ChartTextIcon) {
        chartIcon.texts.firstOrNull()?.let { (res, text) ->
          icon(res)?.let { it.setBounds(l, t, r, b); it.draw(canvas) }
          canvas.drawText(text, cx, b + headerPaint.textSize, headerPaint)
        }
      } else {
        icon(chartIcon.resId)?.let { it.setBounds(l, t, r, b); it.draw(canvas) }
        icon(chartIcon.tagResId)?.let {
          val tag = (size / 2).roundToInt()
          it.setBounds(r - tag, b - tag, r, b)
          it.draw(canvas)
        }
        if (chartIcon.isSevere) {
          canvas.drawCircle(r.toFloat(), t.toFloat(), 2.5f * density, severePaint)
        }
      }
    }
  }
}
