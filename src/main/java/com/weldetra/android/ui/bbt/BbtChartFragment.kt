/*
 * Draws a temperature chart for one cycle, with symptom, emotion, medication and fertility rows,
 * and can render it into a bitmap. Each periodManager.periodData emission reloads the cycles, then
 * setCycleChartData rebuilds the Compose cycle picker. loadData then fetches the chosen cycle's
 * daily logs on the io scheduler. Back on the main thread, the collect methods rebuild the shared
 * lists and sets, updateChart pushes them into the chart view, and updateLogVisibility toggles the
 * log panel. Sample data reloaded on every resume joins the same redraw, and a tutorial activity,
 * tried at most once per instance, controls orientation and may finish the host activity.
 */
package com.weldetra.android.ui.bbt

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import com.weldetra.android.R
import com.weldetra.android.data.CycleBrief
import com.weldetra.android.data.LogConstants
import com.weldetra.android.databinding.BbtChartFragmentBinding
import com.weldetra.android.model.ChartDataManager
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.popup.PopupManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prefs.UserPrefsLegacy
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.prime.utils.ViewUtil
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.OpkLogRepository
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.FragmentLifeCycleEvent
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.file.DiskLruCache
import com.weldetra.android.ui.dailylog.SexInput
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import com.weldetra.android.ui.homeredesign.shortcuts.CreateLogContract
import com.weldetra.android.ui.medication.MedicationTracker
import com.weldetra.android.ui.pattern.PatternDetailActivity
import com.weldetra.android.ui.pattern.PatternMocker
import com.weldetra.android.ui.picker.BbtChartShareListFragment
import com.weldetra.android.ui.picker.CyclePicker
import com.weldetra.android.ui.picker.formatCycleRange
import com.weldetra.log.Blaster
import app.dialog.listener2.DialogClickListener
import app.tasks.SwitchCallable
import com.weldetra.android.trion.utils.RXUtils
import rx.functions.Func0
import events.ChartEvents
import com.google.gson.Gson
import dagger.Lazy
import dagger.android.support.AndroidSupportInjection
import java.util.ArrayList
import java.util.Collections
import java.util.TreeSet
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class BbtChartFragment : BaseFragment() {

  /**
   * True when userPrefs.status is 3 at creation; it is passed to the chart, and
   * updateLogVisibility uses it to also accept intercourse values found among SexInput's avoid
   * options.
   */
  private var avoidPregnancy = false

  /**
   * Compared with 2 in maybeShowTutorial: it decides which of two codes replaces tutorial status
   * 0, and status 3 is skipped while it is below 2.
   */
  var status = 0

  /**
   * When false, the unlock mask shows, unless tutorial labels are on or PremiumManager reports
   * premium, and onLogHeightChanged resizes that mask instead of the start-log view.
   */
  var premium = false

  /**
   * Latest periodManager.periodData value; loadData and loadSampleData do nothing while it is
   * null, so nothing loads before the first emission.
   */
  var periodRelatedData: PeriodManager.PeriodRelatedData? = null

  /**
   * Set once maybeShowTutorial passes its context check, so later loads never retry the tutorial,
   * even when it was not shown.
   */
  private var tutorialStarted = false

  lateinit var binding: BbtChartFragmentBinding

  var showTutorialLabels = false

  @Inject
  lateinit var dailyLogRepository: DailyLogRepository

  @Inject
  lateinit var opkLogRepository: OpkLogRepository

  @Inject
  lateinit var periodManager: PeriodManager
  @Inject lateinit var chartDataManager: ChartDataManager

  @Inject
  lateinit var patternMocker: PatternMocker

  @Inject
  lateinit var diskCache: Lazy<DiskLruCache>

  lateinit var userPrefs: UserPrefs
  lateinit var userPrefsLegacy: UserPrefsLegacy
  lateinit var partnerPrefs: PartnerPrefs

  /**
   * Cycle whose days are charted, counted from SimpleDate.referenceDate; the collect methods
   * assert it is non-null whenever logs exist, and it survives instance state through
   * onSaveInstanceState and onViewStateRestored.
   */
  var cycleBrief: CycleBrief? = null

  /**
   * These lists and sets are rebuilt from scratch on the main thread once loadData's logs arrive,
   * and read there by updateChart and updateLogVisibility.
   */
  var temperatureChartDataList: ArrayList<ChartView.TemperatureChartData>? = null
  var symptomChartDataList: ArrayList<ChartView.SymptomChartData>? = null
  var emotionChartDataList: ArrayList<ChartView.EmotionChartData>? = null
  var medicationChartDataList: ArrayList<ChartView.MedicineChartData>? = null
  var fakeDataList: ArrayList<ChartView.FakeData>? = null
  var fertileDataList: ArrayList<Float>? = null
  var symptomTreeSet: TreeSet<String>? = null
  var emotionTreeSet: TreeSet<String>? = null
  var medicineTreeSet: TreeSet<String>? = null

  /**
   * Gates both collectFertileData and the intercourse row; while it is false, fertileDataList
   * stays empty after each load.
   */
  var showFertileWindow = false
  var confirmedPeriod = false

  /**
   * Copied on every picker composition, so the picker shows whatever list is held at that moment;
   * an empty list makes the selected cycle null.
   */
  var cycleBriefList: List<CycleBrief> = emptyList()
  /**
   * Logs from the last successful load, kept so loadSampleData can redraw without refetching;
   * empty until the first load finishes.
   */
  var dailyLogList: List<DailyLog> = emptyList()

  /**
   * the highlighted day selected from other screen
   */
  var selectedDate = -1

  private var shareItems = emptyArray<String>()

  /**
   * Registered as a field initializer, which meets the Activity Result API's rule that
   * registration happen before the fragment starts; any result, including a cancel, reloads the
   * current cycle.
   */
  private val createLogLauncher = registerForActivityResult(CreateLogContract("bbt")) {
    loadData()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    AndroidSupportInjection.inject(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      Blaster.logEventWithParam("button_click_cycle_chart_orientation_changed", "orientation", "landscape")
    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      Blaster.logEventWithParam("button_click_cycle_chart_orientation_changed", "orientation", "portrait")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)

    userPrefs = UserPrefs.getInstance(requireContext())
    userPrefsLegacy = UserPrefsLegacy(requireContext())
    partnerPrefs = PartnerPrefs(requireContext())

    // Locks portrait until the tutorial status is 3 or 4; onActivityResult unlocks the orientation
    // once the tutorial ends in one of those states.
    if (userPrefsLegacy.getTutorialCycleChart() != 4 && userPrefsLegacy.getTutorialCycleChart() != 3) {
      activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    avoidPregnancy = userPrefs.status == 3
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    menu.clear()
    inflater.inflate(R.menu.bbt_chart_menu, menu)
  }

  override fun onResume() {
    super.onResume()
    loadSampleData()
    ChartEvents.postChartRedDotEvent(3, false, Train.getInstance())
  }

  private fun setCycleChartData() {

    // The mask is visible only when none of the three premium or tutorial checks holds.
    if (!premium && !showTutorialLabels && !PremiumManager.hasPremium()) {
      binding.unlockMaskBtn.visibility = View.VISIBLE
    } else {
      binding.unlockMaskBtn.visibility = View.GONE
    }

    binding.chartView.setPremium(premium)
    // Male mode applies when the user is not female and the partner is, the same rule
    // collectMedicationData uses to read the partner's medication settings.
    binding.chartView.setMale(!userPrefs.isFemale && partnerPrefs.isFemale)
    binding.chartView.setAvoidPrenancy(avoidPregnancy)

    binding.cyclePicker.setContent {
      val cycles = cycleBriefList.toList()
      var currentSelection by remember { mutableStateOf(0) }
      // Runs on each recomposition, so cycleBrief follows currentSelection; getOrNull makes an
      // empty list yield a null cycle instead of throwing.
      updateCycle(cycles.getOrNull(currentSelection))
      if (cycleBrief != null) {
        Timber.d("place 4 current cycle brief updated")
      }
      CyclePicker(
        selectedIndex = currentSelection,
        cycles = cycles.map {
          // Each cycle becomes an inclusive date pair: startDay 100 with length 28 ends on day
          // 127, not 128.
          Pair(
            SimpleDate.referenceDate.plusDays(it.startDay),
            SimpleDate.referenceDate.plusDays(it.startDay + it.length - 1),
          )
        },
        onSelectCycle = { index ->
          currentSelection = index
          updateCycle(cycles[index])
          if (cycleBrief != null) {
            Timber.d("place 5 current cycle brief updated")
          }
          loadData()
          Blaster.logEvent("button_click_cycle_chart_choose_another_cycle", null)
        }
      )
    }

    // Loads only when a cycle is already set, since loadData bounds its query by cycleBrief; later
    // choices reload through onSelectCycle.
    if (cycleBrief !== null) {
      loadData()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding =
      BbtChartFragmentBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  /**
   * The view count is raised in onViewCreated before any load, so the first visit reads 1 and
   * shows nothing. From the second visit (count 2), the tutorial runs unless its status is 4.
   */
  fun maybeShowTutorial() {
    if (tutorialStarted) return
    val context = this.context ?: return
    tutorialStarted = true
    var tutorialStatus = userPrefsLegacy.getTutorialCycleChart()
    val showCount = userPrefsLegacy.getBbtChartViewCount()
    if (tutorialStatus == 4 || showCount <= 1) {
      return
    }
    val intent = Intent(context, BbtChartTutorialActivity::class.java)
    // Status 0 becomes one of two codes, chosen by status >= 2; status 3 proceeds only when status
    // is at least 2; any other value is passed on unchanged.
    when (tutorialStatus) {
      0 -> tutorialStatus =
        if (status >= 2) {
          16711681
        } else {
          16711682
        }

      3 -> {
        if (status < 2) {
          return
        }
        tutorialStatus = 3
      }
    }
    // Neither overlay is restored by loadData or updateChart: only setCycleChartData sets
    // unlockMaskBtn again, and nothing here shows sampleLayout again.
    binding.unlockMaskBtn.visibility = View.GONE
    binding.sampleLayout.visibility = View.GONE
    intent.putExtra("com.weldetra.android.ui.bbt.tutorial.status", tutorialStatus)
    startActivityForResult(intent, REQUEST_TUTORIAL)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.share -> {
        Blaster.logEvent("button_click_cycle_chart_share", null)
        val sharePickerFragment = BbtChartShareListFragment()
        sharePickerFragment.clickListener = DialogClickListener(this, 4)
        sharePickerFragment.show(childFragmentManager, "BbtChartShareListFragment")
        true
      }

      R.id.info -> {
        context?.let {
          Blaster.logEvent("button_click_cycle_chart_info", null)
          val intent = Intent(it, ChartLegendActivity::class.java)
          it.startActivity(intent)
        }
        true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      REQUEST_TUTORIAL -> {
        val status = userPrefsLegacy.getTutorialCycleChart()
        // Stored tutorial status 3 or 4 frees the orientation and reloads the chart; any other
        // stored status finishes the host activity. This local status shadows the status field.
        if (
          status == 4 ||
          status == 3
        ) {
          activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
          Timber.d("load data for screen orientation")
          loadData()
        } else {
          activity?.finish()
        }
      }

      else -> {}
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val tree = resources.getStringArray(R.array.bbt_chart_share_picker_item_array)
    shareItems = tree
    ViewUtil.blockTouches(binding.progressLayout)
    binding.chartView.setOnChartListener(object : ChartView.OnChartListener() {
      override fun onTitleSelected(logTitle: String) {
        Blaster.logEventWithParam("button_click_cycle_chart_log_icon", "type", logTitle)
      }

      override fun onEmotionSelected(emotion: Emotion) {
        context?.let {
          it.startActivity(PatternDetailActivity.newIntent(it, emotion))
          Blaster.logEventWithParam("button_click_cycle_chart_symptom", "symptom", emotion.getName())
        }
      }

      override fun onSymptomSelected(symptom: Symptom) {
        context?.let {
          it.startActivity(PatternDetailActivity.newIntent(it, symptom))
          Blaster.logEventWithParam("button_click_cycle_chart_symptom", "symptom", symptom.getName())
        }
      }

      // Logs direction 1 for horizontal scaling and 2 otherwise; scale is 2 for any zoom-in, 3 for
      // a vertical non-zoom-in and 1 otherwise. For example, scaleX false, isVertical true and
      // zoomIn false log 2 and 3.
      override fun onViewportSettled(scaleX: Boolean, isVertical: Boolean, zoomIn: Boolean) {
        Blaster.logEventWithParams(
          "button_click_cycle_chart_scale", "direction", "" + if (scaleX) 1 else 2, "scale", "" +
              if (zoomIn) {
                2
              } else if (isVertical) {
                3
              } else {
                1
              }
        )
      }

      override fun onDaySelected(cycleDay: Int) {
        Blaster.logEventWithParam("button_click_cycle_chart_highlight_day", "cycle_day", "" + cycleDay)
      }

      // While scrollY is at most initHeight, the overlay keeps its base height and shifts down by
      // initHeight - scrollY; past that, it grows to scrollY - intervalH with no shift. With
      // initHeight 300 and unlock height 100, scrollY 200 gives height 100 and shift 100, and
      // scrollY 400 gives height 200; at 300 both branches agree.
      override fun onLogHeightChanged(scrollY: Int) {
        if (!premium) {
          val initHeight = resources.getDimensionPixelSize(R.dimen.bbt_chart_log_height)
          val unlockLayoutHeight =
            resources.getDimensionPixelSize(R.dimen.bbt_chart_unlock_layout_height)
          val intervalH: Int = initHeight - unlockLayoutHeight
          val diffY = initHeight - scrollY

          val layoutParams = binding.unlockMaskBtn.layoutParams as RelativeLayout.LayoutParams
          if (scrollY <= initHeight) {
            layoutParams.height = unlockLayoutHeight
            binding.unlockMaskBtn.translationY = diffY.toFloat()
          } else {
            layoutParams.height = scrollY - intervalH
            binding.unlockMaskBtn.translationY = 0f
          }
          binding.unlockMaskBtn.layoutParams = layoutParams
        } else if (binding.startLogView.visibility == View.VISIBLE) {
          if (binding.startLogView.visibility == View.VISIBLE) {
            val initHeight = resources.getDimensionPixelSize(R.dimen.bbt_chart_log_height)
            val logLayoutHeight =
              resources.getDimensionPixelSize(R.dimen.bbt_chart_start_log_height)
            val intervalH: Int = initHeight - logLayoutHeight
            val diffY = initHeight - scrollY
            val layoutParams =
              binding.startLogView.layoutParams as RelativeLayout.LayoutParams
            if (scrollY <= initHeight) {
              layoutParams.height = logLayoutHeight
              binding.startLogView.translationY = diffY.toFloat()
            } else {
              layoutParams.height = scrollY - intervalH
              binding.startLogView.translationY = 0f
            }
            binding.startLogView.layoutParams = layoutParams
          }
        }
      }

      override fun onLogScrollStarted() {
        Blaster.logEvent("button_click_cycle_chart_drag_split", null)
      }
    })
    binding.startLogButton.setOnClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        onCreateLogClicked()
      }
    })
    binding.addLogButton.setOnClickListener { onCreateLogClicked() }
    binding.unlockMaskBtn.apply {
      onClick = {
        Blaster.logEvent("button_click_cycle_chart_unlock", null)
        context?.let { PremiumManager.openPremiumPage(it, "bbt", "cycle view") }
      }
    }
    // isImperialUnit reads the stored unit choice that the other temperature views read as
    // metric (Celsius).
    if (LocalUserPrefs(requireContext()).isImperialUnit) {
      // Unit code 2 for imperial and 1 otherwise; createScreenshot checks for code 1 to choose its
      // step count.
      binding.chartView.setTemperatureUnit(2)
    } else {
      binding.chartView.setTemperatureUnit(1)
    }
    selectedDate = requireActivity().intent.getIntExtra("com.weldetra.android.ui.bbt.selectedDate", -1)
    val showCount = userPrefsLegacy.getBbtChartViewCount()
    // The stored count after this increment is what maybeShowTutorial later compares against 1.
    userPrefsLegacy.putInt("bbt_chart_view_count", showCount + 1)
    // Each new period data emission reloads the cycles (SwitchCallable case 1), then rebuilds the
    // cycle picker and reloads the chart.
    periodManager.periodData.observe(this) { data ->
      periodRelatedData = data
      // Emitted values are ignored: each successful emission only triggers setCycleChartData.
      // Errors are just logged, leaving the previous picker and chart in place.
      Observable.defer(SwitchCallable(this, 1) as Func0<Observable<Any?>>)
        .compose(RXUtils.applySchedulers())
        .compose(bindUntilEvent<Any?>(FragmentLifeCycleEvent.DESTORY_VIEW))
        .subscribe({ setCycleChartData() }, { Timber.e(it) })
    }
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    savedInstanceState?.let {
      // Reads the key written by onSaveInstanceState; with no bundle, cycleBrief is left
      // unchanged, and a bundle without the key sets it to null.
      updateCycle(it.getParcelable("com.weldetra.android.ui.bbt.cycle"))
      if (cycleBrief != null) {
        Timber.d("place 1, current cycle brief updated")
      }
    }
  }


  override fun onDestroy() {
    super.onDestroy()
    PopupManager.closePopup("home", "popup_bbt_chart")
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putParcelable("com.weldetra.android.ui.bbt.cycle", cycleBrief)
  }

  /**
   * Reads the BBT sample JSON off the main thread. An empty string, or JSON that parses to null,
   * becomes an empty list, which is copied into a fresh ArrayList. The subscription ends at STOP,
   * so a late result is dropped once the fragment stops.
   */
  fun loadSampleData() {
    if (periodRelatedData == null) return
    binding.progressLayout.visibility = View.VISIBLE
    Observable.fromCallable<ArrayList<ChartView.FakeData>?> {
      val fakeDataJson = chartDataManager.getSampleData(ChartDataManager.ChartType.BBT)
      if (TextUtils.isEmpty(fakeDataJson)) {
        null
      } else {
        Gson().fromJson<ArrayList<ChartView.FakeData>>(
          fakeDataJson,
          BbtChartFragmentLoadSampleDataToken().type
        )
      }
    }.map { it ?: ArrayList() }.map { ArrayList(it) }
      .compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
      .compose(bindUntilEvent(FragmentLifeCycleEvent.STOP)).subscribe({
        fakeDataList = it
        // Redraws with dailyLogList, which is empty until loadData has finished once, so sample
        // data can be drawn before any real logs.
        updateChart(dailyLogList)
        updateLogVisibility(dailyLogList)
        binding.progressLayout.visibility = View.GONE
      }, {
        binding.progressLayout.visibility = View.GONE
      })
  }

  fun onCreateLogClicked() {
    createLogLauncher.launch(listOf(LogConstants.Log.BBT))
    Blaster.logEvent("button_click_cycle_chart_log_now", null)
  }

  /**
   * Queries startDay through startDay + length - 1 inclusive on the io scheduler, then rebuilds
   * all chart data on the main thread; without a cycle, both bounds are null.
   */
  fun loadData() {
    val preRelatedData = periodRelatedData ?: return
    binding.progressLayout.visibility = View.VISIBLE
    Observable.fromCallable<List<DailyLog>> {
      dailyLogRepository.getDailyLogs(requireContext(), cycleBrief?.startDay, cycleBrief?.let { it.startDay + it.length - 1 })
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
      .subscribe({ dailyLogs ->
        // The lists are filled here on the main thread, where updateChart reads them, so no other
        // load or redraw sees them half filled. New containers are created on each load so results
        // never build up across cycles; symptom, emotion and medication collection return early if
        // the fragment is detached, leaving their lists empty.
        temperatureChartDataList = ArrayList()
        symptomChartDataList = ArrayList()
        emotionChartDataList = ArrayList()
        medicationChartDataList = ArrayList()
        fertileDataList = ArrayList()
        symptomTreeSet = TreeSet()
        emotionTreeSet = TreeSet()
        medicineTreeSet = TreeSet()
        collectTemperatureData(dailyLogs)
        collectSymptomData(dailyLogs)
        collectEmotionData(dailyLogs)
        collectMedicationData(dailyLogs)
        // Scores come from the period data captured when this load started, not from any later
        // emission.
        if (showFertileWindow) {
          collectFertileData(cycleBrief, preRelatedData)
        }
        dailyLogList = dailyLogs
        updateChart(dailyLogs)
        updateLogVisibility(dailyLogs)
        binding.progressLayout.visibility = View.GONE
        // The tutorial check waits until a chart has been drawn; after its first attempt, it
        // returns at once.
        maybeShowTutorial()
      }, {
        binding.progressLayout.visibility = View.GONE
      })
  }

  /**
   * Only logs and stores the cycle; callers must call loadData to redraw. A null argument clears
   * the selection.
   */
  fun updateCycle(cycleBrief: CycleBrief?) {
    if (cycleBrief != null) {
      val startDate = SimpleDate.referenceDate.plusDays(cycleBrief.startDay)
      val endDate = SimpleDate.referenceDate.plusDays(cycleBrief.startDay + cycleBrief.length - 1)
      Timber.d("current cycle brief updated: $startDate - $endDate")
    }
    this.cycleBrief = cycleBrief
  }


  ////////////////////////////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////  Collect Data  ///////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////////////////////
  fun collectTemperatureData(logs: List<DailyLog>) {
    for (log in logs) {
      val temperature = log.temperature
      if (temperature < 35 || temperature > 40) {
        continue
      }
      val index = log.date.daysSince(SimpleDate.referenceDate.plusDays(cycleBrief!!.startDay))
      val chartData = ChartView.TemperatureChartData(index + 1, temperature)
      temperatureChartDataList!!.add(chartData)
    }
    temperatureChartDataList?.let {
      it.sortWith(compareBy { data -> data.day })
    }
  }

  /**
   * First pass: every localized emotion name present in any log goes into emotionTreeSet, which
   * sorts names and drops duplicates. Second pass: each present emotion in a log gives a point
   * whose row is its name's 1-based position in the set. With {Angry, Calm, Happy}, Happy yields
   * row 3. Returns before both passes when detached.
   */
  fun collectEmotionData(logs: List<DailyLog>) {
    val context = context ?: return
    Emotion.values().forEach { emotion ->
      logs.forEach { log ->
        val tracker = EmotionTracker(log.emotionalSymptom)
        if (tracker.getIntensity(emotion).isPresent) {
          emotionTreeSet!!.add(emotion.getString(context))
        }
      }
    }

    for (log in logs) {
      val dayIndex = log.date.daysSince(SimpleDate.referenceDate.plusDays(cycleBrief!!.startDay))
      val subSymptoms = emotionTreeSet!!.iterator()
      var subSymptomIndex = 0
      val emotinoLimitsCount = emotionTreeSet!!.size
      val tracker = EmotionTracker(log.emotionalSymptom)
      while (subSymptoms.hasNext() && subSymptomIndex < emotinoLimitsCount) {
        val symptomName = subSymptoms.next()
        Emotion.values()
          .forEach { emotion ->
            if (tracker.getIntensity(emotion).isPresent && symptomName == emotion.getString(
                context
              )
            ) {
              tracker.getIntensity(emotion)
              val chartData = ChartView.EmotionChartData(
                dayIndex + 1,
                subSymptomIndex + 1
              )
              emotionChartDataList!!.add(chartData)
            }
          }
        subSymptomIndex++
      }
    }
  }

  /**
   * Same two-pass scheme as collectEmotionData, except that each point also carries the symptom's
   * intensity. Rows follow the sorted localized names, so they shift with the device language and
   * with which symptoms the cycle contains.
   */
  fun collectSymptomData(logs: List<DailyLog>) {
    val context = context ?: return
    Symptom.values().forEach { symptom ->
      logs.forEach { log ->
        val tracker = SymptomTracker(log.physicalSymptom)
        if (tracker.getIntensity(symptom).isPresent) {
          symptomTreeSet!!.add(symptom.getString(context))
        }
      }
    }

    for (log in logs) {
      val dayIndex = log.date.daysSince(SimpleDate.referenceDate.plusDays(cycleBrief!!.startDay))
      val subSymptoms = symptomTreeSet!!.iterator()
      var subSymptomIndex = 0
      val maxSubSymptomSize = symptomTreeSet!!.size
      val tracker = SymptomTracker(log.physicalSymptom)
      while (subSymptoms.hasNext() && subSymptomIndex < maxSubSymptomSize) {
        val symptomName = subSymptoms.next()
        Symptom.values()
          .forEach { symptom ->
            if (tracker.getIntensity(symptom).isPresent && symptomName == symptom.getString(
                context
              )
            ) {
              val chartData = ChartView.SymptomChartData(
                dayIndex + 1,
                subSymptomIndex + 1,
                tracker.getIntensity(symptom)
              )
              symptomChartDataList!!.add(chartData)
            }
          }
        subSymptomIndex++
      }
    }
  }

  /**
   * Builds the sorted set of medication names that have a non-zero count, then gives each such
   * dose a point whose row is its name's 1-based position in that set.
   */
  fun collectMedicationData(logs: List<DailyLog>) {
    val context = context ?: return
    val prefs = PartnerPrefs(context)
    // a male user viewing a female partner reads the partner's medication settings
    val medicationSettings = if (!userPrefs.isFemale && prefs.isFemale) {
      prefs.medDescription
    } else {
      userPrefs.medDescription
    }
    for (log in logs) {
      if (!MedicationTracker.hasDoses(log.medication)) {
        continue
      }
      val medicationLog = log.medication
      log.date
      val medList = MedicationTracker(
        medicationLog,
        medicationSettings
      )
      val medCount = medList.getCount()
      for (j in 0 until medCount) {
        val medication = medList.getMedication(j)
        // Only medications with a non-zero count are charted; both passes apply this same filter.
        if (medication.count != 0) {
          medicineTreeSet!!.add(medication.name)
        }
      }
    }

    for (log in logs) {
      if (!MedicationTracker.hasDoses(log.medication)) {
        continue
      }
      val dayIndex = log.date.daysSince(SimpleDate.referenceDate.plusDays(cycleBrief!!.startDay))
      val medicationLog = log.medication
      log.date
      val medList = MedicationTracker(
        medicationLog,
        medicationSettings
      )
      val medCount = medList.getCount()
      for (medIndex in 0 until medCount) {
        val medication = medList.getMedication(medIndex)
        if (medication.count == 0) {
          continue
        }
        // Linear search for the row: with {A, B, C} and medication B, the loop stops at 1 and the
        // increment after it gives row 2.
        val pillIterator = medicineTreeSet!!.iterator()
        // Count 2 marks the medication as taken (a yes icon), 1 as skipped (a no icon).
        val taken = medication.count == 2
        var pillIndex = 0
        while (pillIterator.hasNext()) {
          val pillTemp = pillIterator.next()
          if (pillTemp == medication.name) {
            break
          }
          pillIndex++
        }
        pillIndex++
        val chartData = ChartView.MedicineChartData(
          dayIndex + 1,
          pillIndex,
          taken
        )
        medicationChartDataList!!.add(chartData)
      }
    }
  }

  /**
   * For startDay 100 and length 28, this adds 28 scores, for days 100 through 127; the cycle must
   * be non-null.
   */
  fun collectFertileData(cycleBrief: CycleBrief?, data: PeriodManager.PeriodRelatedData) {
    // One score is added per chart day, inclusive of both ends, so index 0 lines up with
    // the cycle's startDay.
    for (i in cycleBrief!!.startDay..cycleBrief.startDay + cycleBrief.length - 1) {
      val currentDate = SimpleDate.referenceDate.plusDays(i)
      val safeSate = data.getFertileScore(currentDate)
      fertileDataList!!.add(safeSate)
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////  Update chart view  /////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////////////////////
  fun updateChart(logs: List<DailyLog>) {

    // The && short-circuits, so cycleBrief is dereferenced only when the fertile window is on; the
    // intercourse row also needs a fertile window longer than 0 days.
    val showIntercourse = showFertileWindow && cycleBrief!!.fertileWindowLength > 0

    binding.chartView.apply {
      // The extra rows are cleared before new series are set, so rows from a previous cycle do
      // not remain.
      extraLabels.clear()
      setCurrentCycleBrief(cycleBrief)
      setHasFertileWindow(showIntercourse)
      setConfirmedPeriod(confirmedPeriod)
      setFertileChartData(fertileDataList)
      setDailyLogList(logs)
      setTemperatureChartData(temperatureChartDataList)
      setSymptomChartData(symptomChartDataList, symptomTreeSet)
      setEmotionChartData(emotionChartDataList, emotionTreeSet)
      setMedicineChartData(medicationChartDataList, medicineTreeSet)
      setFakeDataList(fakeDataList)
      // Tutorial labels stay off whenever userPrefs.status is 4, whatever showTutorialLabels
      // holds.
      setShowTutorialLabels(showTutorialLabels && userPrefs.status != 4)
    }
    binding.chartView.invalidate()
  }

  /**
   * Non-premium users always get GONE. Premium users see the view when any log has sleep, alcohol
   * or stress above 0, or an intercourse value other than 0 and 1 that SexInput maps to an option,
   * or to an avoid option when avoiding pregnancy. Any collected symptom, emotion or medication
   * point also shows it.
   */
  fun updateLogVisibility(logs: List<DailyLog>) {
    var shouldShow = false
    if (PremiumManager.hasPremium()) {
      shouldShow = logs.any {
        // && binds tighter than ||, so the intercourse checks form one alternative next to the
        // sleep, alcohol and stress tests.
        it.sleep > 0 || it.alcohol > 0 || it.stress > 0 || it.intercourse != 0
          && it.intercourse != 1
          && (avoidPregnancy && SexInput.getAvoidOptionIndex(it.intercourse) >= 0 || SexInput.getOptionIndex(
          it.intercourse
        ) >= 0)
      }
          || !symptomChartDataList.isNullOrEmpty() || !emotionChartDataList.isNullOrEmpty() || !medicationChartDataList.isNullOrEmpty()
    }
    binding.startLogView.visibility = if (shouldShow) View.VISIBLE else View.GONE
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////  Share bbt Chart  //////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////////////////////

  fun createScreenshot(): Bitmap? {
    val context = context ?: return null
    val chartView = binding.chartView
    val bgTop = ContextCompat.getDrawable(
      context,
      if (chartView.premium) R.drawable.bg_chart_screenshot_gradient else R.drawable.bg_chart_screenshot_white
    )

    val logo = ContextCompat.getDrawable(
      context,
      if (chartView.premium) R.drawable.ic_export_bbt_chart_premium else R.drawable.ic_export_bbt_chart
    )

    val logoW = resources.getDimensionPixelSize(
      if (chartView.premium) R.dimen.bbt_chart_logo_premium_width else R.dimen.bbt_chart_logo_width
    )
    val logoH = resources.getDimensionPixelSize(
      if (chartView.premium) R.dimen.bbt_chart_logo_premium_height else R.dimen.bbt_chart_logo_height
    )
    val titleHeight = resources.getDimensionPixelSize(R.dimen.bbt_chart_screenshot_title_height)
    val textGlowTextSize =
      resources.getDimensionPixelSize(R.dimen.bbt_chart_screenshot_glowing_text_size)
    val dateTextSize = resources.getDimensionPixelSize(R.dimen.bbt_chart_screenshot_date_text_size)
    // Seeds are reversed (max starts at 35, min at 40), so any reading from 35 to 40 replaces
    // both. Readings 36.2 and 37.0 give dataRange 0.8 × 1.4 = 1.12 around 36.6, showing 36.04 to
    // 37.16.
    var maxValue = 35f
    var minValue = 40f
    for (data in chartView.temperatureData) {
      maxValue = maxOf(maxValue, data.temperature)
      minValue = minOf(minValue, data.temperature)
    }

    var dataRange = (maxValue - minValue) * 1.4f
    var baseTemperature = (maxValue + minValue) / 2f
    if (dataRange < 1f) {
      dataRange = 1f
    }
    // With no readings, the seeds stay at 35 and 40, so the window is fixed at 36.7 ± 0.5.
    if (chartView.temperatureData.isEmpty()) {
      baseTemperature = 36.7f
      dataRange = 1f
    }
    // A single reading, or equal readings, make max equal min and give a half range of 0.5.
    val halfRange = (if (maxValue == minValue) 1f else dataRange) / 2f

    val lowerValue = chartView.tempToNormY(baseTemperature - halfRange)
    val upperValue = chartView.tempToNormY(baseTemperature + halfRange)
    var topValue = -1f
    // Both ends are clamped to the normalized range -1 to 1; if nothing is left between them, the
    // full range -1 to 1 is used instead.
    val clampedLowerValue = maxOf(-1f, lowerValue)
    var bottomValue = minOf(1f, upperValue)
    if (bottomValue - clampedLowerValue <= 0f) {
      bottomValue = 1f
    } else {
      topValue = clampedLowerValue
    }

    // The chart's current axis state is saved here and restored by restoreViewport after
    // drawing, so the live chart is not left altered.
    chartView.savedTemperatureStep = chartView.yStepCount
    chartView.savedTemperatureUnit = chartView.gridStepCount
    chartView.savedYStepScale = chartView.yStepScale

    chartView.savedViewportTop = chartView.temperatureViewport.top
    chartView.savedViewportBottom = chartView.temperatureViewport.bottom

    chartView.temperatureViewport.top = topValue
    chartView.temperatureViewport.bottom = bottomValue
    chartView.yStepCount = if (chartView.temperatureUnit == 1) 90f else 100f
    chartView.gridStepCount = 2
    // Step size as a fraction of the 2-unit span from -1 to 1: 100 steps give 0.02.
    chartView.yStepScale = 2f / chartView.yStepCount

    // Pixel height of the window: its share of the 2-unit span times the full axis height,
    // rowHeight × yStepCount; the full range -1 to 1 gives exactly that full height.
    val yAxisZero = ((bottomValue - topValue) / 2f * (chartView.rowHeight * chartView.yStepCount)).toInt()
    chartView.temperatureBounds.bottom = chartView.temperatureBounds.top + yAxisZero

    // The log area keeps its height and moves directly under the resized temperature area.
    val logH = chartView.logBounds.height()
    chartView.logBounds.top = chartView.temperatureBounds.bottom
    chartView.logBounds.bottom = chartView.logBounds.top + logH

    val chartWidth = binding.chartView.getScreenshotWidth()
    val chartHeight = binding.chartView.getScreenshotHeight()
    val totalHeight = titleHeight * 2 + chartHeight
    val rate1: Float
    var width = 1200
    val height: Int
    // Scales the longer side to 1200 px: chartWidth 1080 with totalHeight 2400 gives rate1 2 and a
    // 540 × 1200 bitmap. Equal sides take the else branch.
    if (totalHeight > chartWidth) {
      rate1 = totalHeight.toFloat() / 1200
      width = (chartWidth / rate1).toInt()
      height = 1200
    } else {
      rate1 = chartWidth.toFloat() / 1200
      height = (totalHeight / rate1).toInt()
    }
    val bitmap: Bitmap
    try {
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    } catch (e: OutOfMemoryError) {
      showMessageRes(R.string.cycle_chart_no_memory, 1)
      e.printStackTrace()
      return null
    }

    val canvas = Canvas(bitmap)
    canvas.setDrawFilter(
      PaintFlagsDrawFilter(
        0, Paint.ANTI_ALIAS_FLAG
          or Paint.FILTER_BITMAP_FLAG
      )
    )
    canvas.save()

    // Scaling by 1 / rate1 lets all later drawing use the chart's own pixel coordinates.
    canvas.scale(1 / rate1, 1 / rate1)

    val paint = Paint()
    paint.color = Color.WHITE
    paint.style = Paint.Style.FILL
    canvas.drawRect(0f, 0f, chartWidth.toFloat(), chartHeight.toFloat(), paint)

    bgTop?.let {
      it.setBounds(0, 0, chartWidth, titleHeight)
      it.draw(canvas)
    }

    val datePaint = Paint()
    datePaint.color = -0xcccccd
    datePaint.textSize = dateTextSize.toFloat()
    val fontMetrics = datePaint.fontMetrics
    // Offset from the vertical centre to the baseline, so text drawn at centre + textHeight sits
    // centred in its band.
    val textHeight = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom

    val cycleDate = cycleBrief?.let {
      val startSimpleDate = SimpleDate.referenceDate.plusDays(it.startDay)
      val endSimpleDate = SimpleDate.referenceDate.plusDays(it.startDay + it.length - 1)
      formatCycleRange(startSimpleDate, endSimpleDate)
    } ?: ""
    datePaint.measureText(cycleDate)

    canvas.drawText(
      cycleDate,
      binding.chartView.yLabelWidth.toFloat(),
      titleHeight.toFloat() / 2 + textHeight,
      datePaint
    )

    // The logo's right edge is inset by the y-label width, matching the date's left inset, and the
    // logo is centred vertically in the title band.
    val logoRight = chartWidth - binding.chartView.yLabelWidth
    val logoCenterY = titleHeight / 2
    logo?.let {
      it.setBounds(
        logoRight - logoW, logoCenterY - logoH / 2,
        logoRight, logoCenterY + logoH / 2
      )
      it.draw(canvas)
    }
    // Shifts the origin below the title band, so the chart and the caption band after it use
    // chart-relative y coordinates.
    canvas.translate(0f, titleHeight.toFloat())
    binding.chartView.drawChart(canvas)
    binding.chartView.restoreViewport()

    bgTop?.let {
      // Because of the translate, this band lands at titleHeight + chartHeight, just under the
      // chart.
      it.setBounds(0, chartHeight, chartWidth, titleHeight + chartHeight)
      it.draw(canvas)
    }

    val bottomTitle = Paint()
    bottomTitle.color = -0x7f7f80
    bottomTitle.textSize = textGlowTextSize.toFloat()
    val bottomTextMetrics = bottomTitle.fontMetrics
    val bottomTextHeight =
      (bottomTextMetrics.bottom - bottomTextMetrics.top) / 2 - bottomTextMetrics.bottom
    val bottomText = resources.getString(R.string.cycle_chart_bottom_title)
    val bottomTextRect = bottomTitle.measureText(bottomText)

    canvas.drawText(
      bottomText,
      chartWidth / 2f - bottomTextRect / 2, chartHeight.toFloat() + titleHeight.toFloat() / 2 +
          bottomTextHeight,
      bottomTitle
    )

    canvas.restore()

    return bitmap
  }

  companion object {
    /**
     * Request code for the tutorial activity, matched in onActivityResult.
     */
    private const val REQUEST_TUTORIAL = 0xFF01
  }
}
