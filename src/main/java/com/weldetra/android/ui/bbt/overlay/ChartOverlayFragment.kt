/*
 * Overlays the temperature curves of several cycles on one chart view, with a legend of up to six
 * dated, colored entries. With premium, LoadChartDataTask loads chart data off the main thread and
 * then picks a default selection by the temperature pin mode. Without premium, sample cycles are
 * parsed from a bundled JSON asset and shown under a visible unlock mask and label. The options
 * menu item sends the current selection, all cycles and the temperature map to
 * ChartOverlayOptionsActivity, and its result replaces the selection and redraws. tempByDate is a
 * shared buffer: buildCurveMap clears and refills it, collectTemperatures fills it only while
 * empty, and loadPinModes must run before each updateChart so the chart gets current pin modes.
 */
package com.weldetra.android.ui.bbt.overlay

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.Canvas
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.util.LruCache
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.chart.compose.ComposeLayoutHelper
import app.chart.overlay.ChartOverlayDialogClickListener
import app.chart.overlay.CycleBriefComparator
import com.weldetra.android.R
import com.weldetra.android.data.BirthControl
import com.weldetra.android.data.ChartOverlay.PinCycleMode
import com.weldetra.android.data.ChartOverlay.PinTemperatureChangeMode
import com.weldetra.android.data.CycleBrief
import com.weldetra.android.databinding.ChartOverlayDesIndicatorItemBinding
import com.weldetra.android.databinding.GgChartOverlayActivityBinding
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.model.ChartDataManager
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prefs.UserPrefsLegacy
import com.weldetra.android.prime.community.rest.GroupService
import com.weldetra.android.prime.utils.IOUtils
import com.weldetra.android.rest.UserService
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.prime.data.UnStripable
import com.weldetra.android.trion.file.DiskLruCache
import com.weldetra.android.ui.picker.BbtChartShareListFragment
import com.weldetra.log.Blaster
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import timber.log.Timber
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.TreeMap

class ChartOverlayFragment : BaseFragment() {

  @Inject lateinit var chartDataManager: ChartDataManager

  /**
   * Both modes stay null until loadPinModes runs; after it, neither is null.
   */
  private var pinCycleMode: PinCycleMode? = null
  private var pinTemperatureChangeMode: PinTemperatureChangeMode? = null

  /**
   * Cached premium state, refreshed in onViewCreated and onActivityResult, and passed to the
   * options screen as KEY_HAS_PURCHASED.
   */
  private var hasPurchased = false
  @Inject internal lateinit var userService: UserService
  @Inject internal lateinit var groupService: GroupService
  @Inject lateinit var diskCacheLazy: @JvmSuppressWildcards dagger.Lazy<DiskLruCache>
  private lateinit var binding: GgChartOverlayActivityBinding
  /**
   * The load task reassigns this field rather than only mutating it, so code must read the field
   * each time instead of holding on to an old list reference.
   */
  internal var selectedCycleList: MutableList<CycleBrief> = ArrayList()
  /**
   * Filled either by the sortedCycles getter or with the parsed sample cycles, and sent to the
   * options screen as the full list to choose from.
   */
  internal val allCycleList = ArrayList<CycleBrief>()
  /**
   * Maps a day index (days since SimpleDate.referenceDate) to a temperature, kept in key order by
   * the TreeMap; the same instance is returned by both map builders and sent to the options
   * screen.
   */
  internal val tempByDate = TreeMap<Int, Float>()
  private lateinit var userPrefs: UserPrefs
  private lateinit var localUserPrefs: LocalUserPrefs
  /**
   * Empty until loadFakeData parses the asset once; later calls reuse this array.
   */
  private var fakeData: Array<FakeBbtJsonData> = emptyArray()

  /**
   * Every cycle sort in this fragment uses this comparator, so the "first two" default pick in the
   * load task depends on its order.
   */
  private val cycleComparator = CycleBriefComparator.descendingCycles

  /**
   * Each read refills allCycleList with every cycle brief and re-sorts the whole list.
   */
  private val sortedCycles: List<CycleBrief>
    get() {
      allCycleList.clear()
      allCycleList.addAll(chartDataManager.getCycleBriefs())
      Collections.sort(allCycleList, cycleComparator)
      return allCycleList
    }

  internal lateinit var shareListFragment: BbtChartShareListFragment

  /**
   * Gson target for one sample cycle; the timestamps are in seconds, since toDayIndex multiplies
   * them by 1000, and coverline and ovulation use their property names as JSON keys.
   */
  class FakeBbtJsonData : UnStripable() {
    @SerializedName("cycle_begin") var cycleBegin: Long = 0

    @SerializedName("cycle_end") var cycleEnd: Long = 0

    var coverline: Float = 0.toFloat()

    @SerializedName("daily_datas") var dailyDatas: Array<TempData> = emptyArray()

    var ovulation: Long = 0
  }

  /**
   * One sample daily reading; date is also a timestamp in seconds.
   */
  class TempData : UnStripable() {
    var date: Long = 0

    @SerializedName("temperature") var temp: Float = 0.toFloat()
  }

  /**
   * Acts only on an OK result for REQUEST_EDIT_CYCLE_LIST; the selection extra is read under the
   * same key the options item writes it with.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == REQUEST_EDIT_CYCLE_LIST && resultCode == Activity.RESULT_OK) {
      val newSelectedCycles = data!!.getParcelableArrayListExtra<CycleBrief>("com.weldetra.android.ui.bbt.overlay.selected_cycle_list")
      selectedCycleList.clear()
      selectedCycleList.addAll(newSelectedCycles!!)

      // Re-reads the pin modes from preferences so the redraw uses whatever is stored now.
      loadPinModes()
      hasPurchased = PremiumManager.instance.hasPremium()
      if (hasPurchased) {
        // Passing the selection makes the task redraw exactly these cycles instead of choosing
        // defaults.
        LoadChartDataTask(selectedCycleList).execute()
      } else {
        // Without premium, collectTemperatures returns the already filled tempByDate unchanged, so
        // the sample temperatures are reused.
        val tempDatas = loadFakeData()
        updateChart(selectedCycleList, collectTemperatures(tempDatas))
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // dagger-android expects injection before super.onCreate, so injected fields exist before any
    // lifecycle code reads them.
    AndroidSupportInjection.inject(this)
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)

    userPrefs = UserPrefs.getInstance(requireContext())

    UserPrefsLegacy(requireContext())

    localUserPrefs = LocalUserPrefs(requireContext())
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    // Clearing first means only this fragment's actions end up in the menu.
    menu.clear()
    inflater.inflate(R.menu.chart_overlay_actions, menu)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = GgChartOverlayActivityBinding.inflate(layoutInflater, container, false)

    return binding.root
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_info -> {
        val context = context
        if (context != null) {
          Blaster.e("button_click_cycle_chart_overlay_info", null)

          NativeNavigatorUtil.openTopic(context, 1333783L)
        }

        return true
      }

      R.id.action_option -> {
        val context = context
        if (context != null) {
          Blaster.e("button_click_cycle_chart_overlay_options", null)

          // Copied into a new ArrayList because putParcelableArrayListExtra takes an ArrayList,
          // and so the intent holds a snapshot; the TreeMap goes in as a Serializable extra.
          val selectedCycleList = ArrayList(selectedCycleList)
          val cycleBriefList = allCycleList
          val bbtData = tempByDate
          val hasPurchased = hasPurchased
          val hasFertileWindow = this.hasFertileWindow

          val intent = Intent(context, ChartOverlayOptionsActivity::class.java)
          intent.putExtra(KEY_HAS_PURCHASED, hasPurchased)
          intent.putParcelableArrayListExtra("com.weldetra.android.ui.bbt.overlay.selected_cycle_list", selectedCycleList)
          intent.putParcelableArrayListExtra("all_cycle_brief_list", cycleBriefList)
          intent.putExtra("bbt_data", bbtData)
          intent.putExtra("has_fertile_window", hasFertileWindow)
          // The result comes back to onActivityResult under the same request code.
          startActivityForResult(intent, REQUEST_EDIT_CYCLE_LIST)
        }

        return true
      }

      R.id.action_share -> {
        Blaster.e("button_click_cycle_chart_overlay_share", null)

        // A new share dialog is created on each click, and the field keeps the latest one.
        shareListFragment = BbtChartShareListFragment()
        shareListFragment.clickListener = ChartOverlayDialogClickListener(this)
        shareListFragment.show(childFragmentManager, "BbtChartShareListFragment")

        return true
      }

      else -> return super.onOptionsItemSelected(item)
    }
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    super.onPrepareOptionsMenu(menu)

    val activity = activity ?: return

    // The menu item is looked up by resource name, and nothing happens if the menu lacks it or its
    // view is not yet in the activity's hierarchy.
    val optionMenuItemId = activity.resources.getIdentifier("action_option", "id", activity.packageName)

    if (menu.findItem(optionMenuItemId) == null) return

    val view = activity.findViewById<View>(optionMenuItemId) ?: return

    // Points the tutorial at the options menu item once it has been laid out.
    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // An x of zero means the item is not placed yet, so the listener stays registered until a
        // real position arrives and then removes itself, which makes the tutorial update happen
        // once.
        if (location[0] > 0) {
          binding.tutorialView.highlightX = location[0].toFloat()
          binding.tutorialView.padding = view.measuredWidth.toFloat()
          binding.tutorialView.invalidate()
          view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
      }
    })
  }

  override fun onResume() {
    super.onResume()
    Blaster.e("page_impression_cycle_chart_overlay", null)
    ComposeLayoutHelper.postChartRedDotEvent(4, false, Train.getInstance())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Both branches below end in updateChart, which reads the pin modes, so they are loaded first.
    loadPinModes()

    Timber.d("init")

    hasPurchased = PremiumManager.instance.hasPremium()

    if (hasPurchased) {
      binding.unlockMask.visibility = View.GONE
      binding.sampleDataTv.visibility = View.GONE
      // A null list tells the task to choose the default selection itself.
      LoadChartDataTask(null).execute()
    } else {
      binding.unlockMask.visibility = View.VISIBLE
      binding.sampleDataTv.visibility = View.VISIBLE
      val tempDatas = loadFakeData()
      val sampleItems = ArrayList<CycleBrief>()
      for (tempData in tempDatas!!) {
        val sampleItem = CycleBrief()
        sampleItem.startDay = toDayIndex(tempData.cycleBegin)
        // Length counts both ends: a cycle from day 100 to day 127 gets length 28.
        sampleItem.length = toDayIndex(tempData.cycleEnd) - sampleItem.startDay + 1
        sampleItem.ovulationDay = toDayIndex(tempData.ovulation)
        sampleItem.coverline = tempData.coverline
        sampleItems.add(sampleItem)
      }

      Collections.sort(sampleItems, cycleComparator)
      allCycleList.addAll(sampleItems)
      // An existing selection is kept, and the sample cycles become the selection only when
      // nothing is selected.
      if (selectedCycleList.isEmpty()) {
        selectedCycleList.addAll(sampleItems)

        Timber.d("selectedCycleList = %s", selectedCycleList.toString())
      }

      // The whole sample list is drawn here, not only the selection.
      updateChart(allCycleList, collectTemperatures(tempDatas))
    }

    binding.unlockMask.text = "compare 6 cycles for better ovulation prediction."

    // Opens the premium screen only while the fragment is attached to a context.
    binding.unlockMask.onClick = {
      Blaster.e("button_click_cycle_chart_overlay_unlock", null)
      val context = context
      if (context != null) {
        PremiumManager.instance.navigateToPremium(context, "bbt", "overlay view")
      }
    }
  }

  /**
   * The given cycles are copied so later changes to the caller's list do not change what gets
   * drawn; a null argument leaves pendingCycles null, which selects the default path in
   * onPostExecute.
   */
  private inner class LoadChartDataTask(cycles: List<CycleBrief>?) : AsyncTask<Void, Void, Void>() {
    private var pendingCycles: MutableList<CycleBrief>? = null

    init {
      if (cycles == null) {
        pendingCycles = null
      } else {
        if (pendingCycles == null) {
          pendingCycles = ArrayList()
        }
        pendingCycles!!.clear()
        pendingCycles!!.addAll(cycles)
      }
    }

    override fun doInBackground(vararg params: Void): Void? {
      // Runs on a background thread; the loaded briefs, cycles and bbts are read only in
      // onPostExecute on the main thread.
      chartDataManager.loadChartData()

      return null
    }

    override fun onPostExecute(aVoid: Void?) {
      super.onPostExecute(aVoid)
      // A null view means the fragment's view was destroyed while loading, so the binding must not
      // be touched.
      if (view == null) return
      if (pendingCycles == null) {
        if (pinTemperatureChangeMode == PinTemperatureChangeMode.NO) {
          // With pin mode NO, every cycle brief is a candidate.
          selectedCycleList = chartDataManager.getCycleBriefs()
        } else if (pinTemperatureChangeMode == PinTemperatureChangeMode.OVULATION) {
          // Past cycles with a recorded temperature on the ovulation day.
          val ovulationCycles = ArrayList<CycleBrief>()
          val today = SimpleDate.daysSinceReferenceToday()
          val cycles = chartDataManager.cycles
          if (cycles != null) {
            for (brief in cycles) {
              // bbts is keyed by day index, so this needs a cycle that started before today, a
              // positive reading on its ovulation day, and a cycle that chartDataManager accepts
              // as valid.
              if (brief.startDay < today && chartDataManager.bbts.get(brief.ovulationDay) != null
                  && chartDataManager.bbts.get(brief.ovulationDay).temperature > 0.0f
                  && chartDataManager.isValidCycle(brief)) {
                ovulationCycles.add(brief)
              }
            }
          }
          selectedCycleList = ovulationCycles
        } else {
          // Past cycles with a coverline in the plausible body temperature range.
          val coverlineCycles = ArrayList<CycleBrief>()
          val today = SimpleDate.daysSinceReferenceToday()
          val cycles = chartDataManager.cycles
          if (cycles != null) {
            for (brief in cycles) {
              if (brief.startDay < today) {
                // The 35 to 40 bounds are inclusive, and either value is enough: a coverline of 0
                // with a predicted coverline of 36.5 still qualifies.
                val hasCoverline = (brief.coverline >= 35.0f && brief.coverline <= 40.0f) ||
                    (brief.predictedCoverline >= 35.0f && brief.predictedCoverline <= 40.0f)
                if (hasCoverline && chartDataManager.isValidCycle(brief)) {
                  coverlineCycles.add(brief)
                }
              }
            }
          }
          selectedCycleList = coverlineCycles
        }

        Collections.sort(selectedCycleList, cycleComparator)
        // Only the first two cycles in comparator order are kept: from five candidates, indexes 0
        // and 1 remain, and lists of two or fewer stay as they are.
        if (selectedCycleList.size > 2) {
          val latestSelectedCycles = ArrayList<CycleBrief>()
          for (i in 0..1) {
            latestSelectedCycles.add(selectedCycleList[i])
          }
          selectedCycleList = latestSelectedCycles
        }

        // The curve map is built from every sorted cycle, not just the selection, so tempByDate
        // covers all cycles when it is later sent to the options screen.
        updateChart(selectedCycleList, buildCurveMap(sortedCycles, chartDataManager.bbts))
      } else {
        selectedCycleList.clear()
        selectedCycleList.addAll(pendingCycles!!)

        updateChart(pendingCycles, buildCurveMap(sortedCycles, chartDataManager.bbts))
      }
    }
  }

  /**
   * The map is filled only while it is empty, and tempDatas is read only in that case; a later
   * reading for the same day overwrites an earlier one.
   */
  fun collectTemperatures(tempDatas: Array<FakeBbtJsonData>?): TreeMap<Int, Float> {
    if (tempByDate.size == 0) {
      for (tempData in tempDatas!!) {
        for (tempData1 in tempData.dailyDatas) {
          tempByDate.put(toDayIndex(tempData1.date), tempData1.temp)
        }
      }
    }

    return tempByDate
  }

  /**
   * Reuses tempByDate after clearing it, so the returned map is that same shared instance. Each
   * cycle contributes days startDay through startDay + length - 1 (start 200 with length 3 gives
   * 200, 201 and 202), days without a knot are skipped, and on overlapping days the later cycle in
   * the list wins.
   */
  private fun buildCurveMap(sortedItems: List<CycleBrief>, knots: LruCache<Int, ChartDataManager.CurveKnot>): TreeMap<Int, Float> {
    tempByDate.clear()
    val curveMap = tempByDate

    for (cycle in sortedItems) {
      for (i in 0..cycle.length - 1) {
        if (knots.get(cycle.startDay + i) != null) curveMap.put(cycle.startDay + i, knots.get(cycle.startDay + i).temperature)
      }
    }

    return curveMap
  }

  private fun updateChart(sampleItems: List<CycleBrief>?, curveMap: Map<Int, Float>) {

    val nMode = pinCycleMode
    val tMode = pinTemperatureChangeMode

    // The sample layout is shown only when there is nothing to draw.
    if (sampleItems == null || sampleItems.isEmpty()) {
      binding.sampleLayout.visibility = View.VISIBLE
    } else {
      binding.sampleLayout.visibility = View.GONE
    }

    val chartOverlayGraphView = binding.chartOverlayView

    chartOverlayGraphView.setPinCycleMode(nMode)
    chartOverlayGraphView.setPinChangeMode(tMode)
    chartOverlayGraphView.prepareCycleData(sampleItems, curveMap)
    chartOverlayGraphView.invalidate()

    val visibleCycleSize = 6
    // Legend entry i is shown only when cycle i exists, and it takes color index i from the chart
    // view's chartDataColors.
    for (i in 0..visibleCycleSize - 1) {
      if (i < sampleItems!!.size) {
        // Converts a day index into a date by offset from today: with startDay 100 and today at
        // 130, this is now minus 30 days.
        val date = SimpleDate.now()
            .plusDays(sampleItems[i].startDay - SimpleDate.daysSinceReferenceToday())
        indicatorBindings[i].cycleDesText.text = date.formatForUi(context)

        indicatorBindings[i].colorView.setBackgroundColor(resources
            .getColor(binding.chartOverlayView.chartDataColors[i]))
        indicatorBindings[i].root.visibility = View.VISIBLE
      } else {
        indicatorBindings[i].root.visibility = View.GONE
      }
    }
  }

  // Draws the chart and the legend below it into one bitmap, scaled for sharing.
  fun captureChartBitmap(): Bitmap? {
    // The source area is as wide as the wider of the chart content and the legend, and as tall as
    // both stacked.
    var srcWidth = binding.chartOverlayView.getContentWidth()
    if (srcWidth < binding.dataDesLayout.width) {
      srcWidth = binding.dataDesLayout.width
    }

    val srcHeight = binding.chartOverlayView.getContentHeight() + binding.dataDesLayout.height

    var scale: Float
    // The longer side is scaled to DEFAULT_DEST_DIM unless that makes the shorter side smaller
    // than MIN_DEST_DIM. For 1000x2400, the scale is 0.5 and the width becomes exactly 500, so 0.5
    // stands. For 400x2400, the width would be 200, so the scale becomes 1.25 and is then capped
    // below.
    if (srcHeight > srcWidth) {
      scale = DEFAULT_DEST_DIM.toFloat() / srcHeight
      if (srcWidth * scale < MIN_DEST_DIM) {
        scale = MIN_DEST_DIM.toFloat() / srcWidth
      }
    } else {
      scale = DEFAULT_DEST_DIM.toFloat() / srcWidth
      if (srcHeight * scale < MIN_DEST_DIM) {
        scale = MIN_DEST_DIM.toFloat() / srcHeight
      }
    }

    // Never enlarges the content, so the bitmap is at most the source size plus rounding.
    if (scale > 1) {
      scale = 1.0f
    }

    // Adding 0.5 and taking the ceiling rounds up: 1000 * 0.5 gives 501.
    val destWidth = Math.ceil((srcWidth.toFloat() * scale + 0.5f).toDouble()).toInt()
    val destHeight = Math.ceil(Math.ceil((srcHeight.toFloat() * scale + 0.5f).toDouble())).toInt()
    var destBitmap: Bitmap? = null
    var cacheBitmap: Bitmap? = null
    try {
      destBitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888)

      val canvas = Canvas(destBitmap!!)
      Timber.d("srcWidth = $srcWidth; srcHeight = $srcHeight; scale = $scale; destWidth = $destWidth; destHeight = $destHeight")

      // Scaling first lets the chart and legend draw in source coordinates.
      canvas.scale(scale, scale)
      canvas.drawColor(resources.getColor(R.color.white))
      // The clip limits the chart draw to its own height, and the restore removes it before the
      // legend is drawn underneath at y equal to the chart content height.
      canvas.save()
      val clipRect = RectF(0f, 0f, srcWidth.toFloat(), binding.chartOverlayView.getContentHeight().toFloat())
      canvas.clipRect(clipRect)
      val chartView = binding.chartOverlayView
      // Keep the scroll offset across the off-screen draw.
      val savedScrollOffsetX = chartView.scrollOffsetX
      chartView.drawChart(canvas)
      chartView.scrollOffsetX = savedScrollOffsetX
      canvas.restore()
      binding.dataDesLayout.isDrawingCacheEnabled = true
      val drawingCache = binding.dataDesLayout.drawingCache
      cacheBitmap = drawingCache
      canvas.drawBitmap(drawingCache, 0f,
          binding.chartOverlayView.getContentHeight().toFloat(), null)
      binding.dataDesLayout.isDrawingCacheEnabled = false
    } catch (e: OutOfMemoryError) {
      Timber.e(e)
    } finally {
      if (cacheBitmap != null && !cacheBitmap.isRecycled) {
        cacheBitmap.recycle()
      }
    }
    return destBitmap
  }

  /**
   * Built on every read, in the order 0 to 5 that updateChart's index i relies on.
   */
  private val indicatorBindings: List<ChartOverlayDesIndicatorItemBinding>
    get() = listOf(binding.cycleIndicatorLayout0, binding.cycleIndicatorLayout1,
        binding.cycleIndicatorLayout2, binding.cycleIndicatorLayout3, binding.cycleIndicatorLayout4,
        binding.cycleIndicatorLayout5)

  /**
   * Converts a seconds timestamp to milliseconds, formats it as a calendar date in Joda's default
   * time zone, and counts days from SimpleDate.referenceDate, so the resulting index depends on
   * the device's zone.
   */
  private fun toDayIndex(timeStamp: Long): Int {
    val dateTime = DateTime(timeStamp * 1000)
    val dateFormat = DateTimeFormat.forPattern("yyyy/MM/dd")

    val simpleDate = SimpleDate.parse(dateFormat.print(dateTime))

    return simpleDate!!.daysSince(SimpleDate.referenceDate)
  }

  // Sample data shown to users without premium.
  private fun loadFakeData(): Array<FakeBbtJsonData>? {
    // Returns null when the fragment is not attached to an activity.
    val activity = activity ?: return null
    if (fakeData.isEmpty()) {

      var bbtData: Array<FakeBbtJsonData>? = null
      val mgr = activity.assets
      try {
        val iStr = mgr.open("chart_overlay/fake_bbt_data.json")

        val tempStr = IOUtils.readStreamToString(iStr)
        val gson = Gson()
        bbtData = gson.fromJson(tempStr, Array<FakeBbtJsonData>::class.java)

      } catch (e: IOException) {
        e.printStackTrace()
      }

      fakeData = Arrays.copyOf(bbtData!!, bbtData.size)

    }

    return fakeData
  }

  /**
   * Recomputed from preferences on every read: false when appPurpose is 3 and the stored birth
   * control hides the fertile window, or when appPurpose is 4, and true otherwise.
   */
  private val hasFertileWindow: Boolean
    get() {
      val birthControl = userPrefs.appPurpose == 3 && BirthControl.hidesFertileWindow(
          userPrefs.birthControl)
      val pregnant = (userPrefs.appPurpose == 4)
      return !birthControl && !pregnant
    }

  private fun loadPinModes() {
    // Without a fertile window, the modes are forced to CYCLE and NO regardless of what is stored.
    if (!hasFertileWindow) {
      pinCycleMode = PinCycleMode.CYCLE
      pinTemperatureChangeMode = PinTemperatureChangeMode.NO
    } else {
      val nModeValue = localUserPrefs.getString2("glow.chart.overlay.pin_cycle_mode",
          null)
      // Stored values are enum names parsed with valueOf, which throws IllegalArgumentException
      // for an unknown name; a missing value falls back to OVULATION or NO below.
      pinCycleMode = if (TextUtils.isEmpty(nModeValue)) null else PinCycleMode
          .valueOf(nModeValue!!)

      val tModeValue = localUserPrefs.getString2(
          "glow.chart.overlay].pin_temperature_change_mode", null)
      pinTemperatureChangeMode = if (TextUtils.isEmpty(tModeValue))
        null
      else
        PinTemperatureChangeMode
            .valueOf(tModeValue!!)

      if (pinCycleMode == null) {
        pinCycleMode = PinCycleMode.OVULATION
      }

      if (pinTemperatureChangeMode == null) {
        pinTemperatureChangeMode = PinTemperatureChangeMode.NO
      }
    }
  }

  companion object {
    internal val REQUEST_EDIT_CYCLE_LIST = 1001
    internal val KEY_HAS_PURCHASED = "has_purchased"
    /**
     * DEFAULT_DEST_DIM is the pixel target for the longer side of the shared bitmap, and
     * MIN_DEST_DIM is the floor for its shorter side.
     */
    private val DEFAULT_DEST_DIM = 1200
    private val MIN_DEST_DIM = 500
  }
}
