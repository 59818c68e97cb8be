/*
 * Builds the home screen's chart-card state: an overall account status plus one state each for the
 * chart, pattern, analysis, OPK and BBT cards, published through the Compose `uiState`. A rebuild
 * starts when period data arrives, or when the mediator fires because the premium status or
 * `refreshTrigger` changed. Each rebuild reads the primary or partner prefs, then stops early
 * until period data exists. It then takes the first cycle summary and, on the IO dispatcher, loads
 * that cycle's daily and OPK logs and derives every card. The init block registers
 * forever-observers, and `onCleared` must remove them.
 */
package com.weldetra.android.ui.home.compose.chartcard

import android.app.Application
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.weldetra.android.R
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.OpkLogRepository
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.OpkLog
import com.weldetra.android.roomdb.entity.OvulationLog
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor15
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor22
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor6
import com.weldetra.android.ui.dailylog.OvulationInput
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import com.weldetra.android.ui.home.compose.chartcard.HomeChartCardViewModel.CardUiState.AnalysisState
import com.weldetra.android.ui.home.compose.chartcard.HomeChartCardViewModel.CardUiState.BBTState
import com.weldetra.android.ui.home.compose.chartcard.HomeChartCardViewModel.CardUiState.ChartState
import com.weldetra.android.ui.home.compose.chartcard.HomeChartCardViewModel.CardUiState.OPKState
import com.weldetra.android.ui.home.compose.chartcard.HomeChartCardViewModel.CardUiState.PatternState
import com.weldetra.android.ui.insight.SummaryManager
import com.weldetra.android.ui.opk.OpkConstants
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.weldetra.android.utils.CycleSummaryUtil
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class HomeChartCardViewModel(app: Application) : AndroidViewModel(app) {
  sealed class UiAction {
    object ChartClicked : UiAction()

    object PatternClicked : UiAction()

    object AnalysisClicked : UiAction()

    object OpkClicked : UiAction()

    object BBTClicked : UiAction()
  }

  /**
   * Icon and title for each card; BBT_F and BBT_C share one title and differ only in icon.
   */
  enum class HomeCardType(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int) {
    Chart(R.drawable.ic_home_chart, R.string.homepage_chartcard_chart),
    Pattern(R.drawable.ic_home_pattern, R.string.homepage_chartcard_pattern),
    Analysis(R.drawable.ic_home_anaysis, R.string.homepage_chartcard_analysis),
    OPK(R.drawable.ic_home_opk, R.string.homepage_chartcard_opk),
    BBT_F(R.drawable.ic_home_bbt_f, R.string.homepage_chartcard_bbt),
    BBT_C(R.drawable.ic_home_bbt_c, R.string.homepage_chartcard_bbt)
  }

  /**
   * Chosen once per rebuild in priority order: Partner, then Pregnance, then TTC, else NoTTC.
   */
  sealed class UiStatus {
    object Partner : UiStatus()

    object Pregnance : UiStatus()

    object TTC : UiStatus()

    object NoTTC : UiStatus()
  }

  /**
   * Empty marks a card showing placeholder content instead of the user's data.
   */
  sealed class ViewStatus {
    object Normal : ViewStatus()

    object Empty : ViewStatus()
  }

  /**
   * Each result carries a label and two colors: NoSurge, Negative and Low use paletteColor22
   * backgrounds, the positive-side results use paletteColor15 for both, and NoTest uses
   * paletteColor6.
   */
  enum class OpkResult(
    @StringRes val textRes: Int,
    val backgroundColor: Color,
    val borderColor: Color
  ) {
    NoSurge(
      R.string.homepage_chartcard_opk_no_surge,
      paletteColor22,
      paletteColor15
    ),
    Negative(
      R.string.homepage_chartcard_opk_negative,
      paletteColor22,
      paletteColor15
    ),
    LHSurge(
      R.string.homepage_chartcard_opk_lh_surge,
      paletteColor15,
      paletteColor15
    ),
    Positive(
      R.string.homepage_chartcard_opk_positive,
      paletteColor15,
      paletteColor15
    ),
    Low(
      R.string.homepage_chartcard_opk_low,
      paletteColor22,
      paletteColor15
    ),
    High(
      R.string.homepage_chartcard_opk_hight,
      paletteColor15,
      paletteColor15
    ),
    Peak(
      R.string.homepage_chartcard_opk_peak,
      paletteColor15,
      paletteColor15
    ),

    NoTest(
      R.string.homepage_chartcard_opk_notest,
      paletteColor6,
      paletteColor6
    )
  }

  /**
   * hasLogHistory has six slots where index 5 is today and index 0 is five days ago; count is how
   * many logs contained the item.
   */
  data class PatternItem(
    val icon: Int,
    val name: String,
    val count: Int,
    val hasLogHistory: List<Boolean>
  )

  data class UiState(
    val status: UiStatus,
    val chartState: ChartState,
    val patternState: PatternState,
    val analysisState: AnalysisState,
    val opkState: OPKState,
    val bbtState: BBTState
  )

  /**
   * cardType is a var outside the data-class constructors, so BBT can switch icons after
   * construction; it is not part of equals or copy.
   */
  abstract class CardUiState(var cardType: HomeCardType) {
    data class ChartState(
      val status: ViewStatus,
      val hasUnread: Boolean,
      val icons: List<Int>
    ) : CardUiState(HomeCardType.Chart) {
      companion object
    }

    data class PatternState(
      val status: ViewStatus,
      val hasUnread: Boolean,
      val icon: Int,
      val hasLog: List<Boolean>
    ) : CardUiState(HomeCardType.Pattern) {
      companion object {
        /**
         * Six false slots match the six-day history in PatternItem, and ACNE's icon is the
         * placeholder.
         */
        fun createDefault(): PatternState = PatternState(
          status = ViewStatus.Empty,
          hasUnread = false,
          icon = Symptom.ACNE.symptomIconRes,
          hasLog = listOf(false, false, false, false, false, false)
        )
      }
    }

    /**
     * The indexes are day offsets within the cycle; todayIndex is days since the cycle's begin
     * date.
     */
    data class AnalysisState(
      val status: ViewStatus,
      val hasUnread: Boolean,
      val cycleLength: Int,
      val todayIndex: Int,
      val peIndex: Int,
      val fbIndex: Int,
      val feIndex: Int
    ) : CardUiState(HomeCardType.Analysis) {
      companion object
    }

    data class OPKState(
      val status: ViewStatus,
      val hasUnread: Boolean,
      val testResult: OpkResult,
      val isDigital: Boolean
    ) : CardUiState(HomeCardType.OPK) {
      companion object
    }

    data class BBTState(
      val status: ViewStatus,
      val hasUnread: Boolean,
      val currentTemperature: Float,
      val lastTemperature: Float
    ) : CardUiState(HomeCardType.BBT_F) {
      companion object {
        /**
         * Zero temperatures with card type BBT_F; the same state is used for "no reading today".
         */
        fun createDefault(): BBTState = BBTState(
          status = ViewStatus.Empty,
          hasUnread = false,
          currentTemperature = 0f,
          lastTemperature = 0f
        )
      }
    }
  }

  private val app: Application = app

  /**
   * Stays null until the first rebuild that finds period data.
   */
  val uiState: MutableState<UiState?> = mutableStateOf(null)
  /**
   * Setting any value makes uiStateMediator emit, which triggers a rebuild.
   */
  internal val refreshTrigger = MutableLiveData<Boolean>()

  /** Set whenever the premium status or the refresh trigger changes; its observer rebuilds the UI state. */
  val uiStateMediator = MediatorLiveData<Boolean>()

  /**
   * The data is stored before refreshing because the rebuild returns early while periodRelatedData
   * is null.
   */
  private val periodChangeListener = Observer<PeriodManager.PeriodRelatedData> { period ->
    periodRelatedData = period
    refreshUi()
  }

  private val lifecycleObserver = Observer<Boolean> {
    refreshUi()
  }

  /** 当前账户是否有分析 */
  private var showAnalysis: Boolean = false

  /** 当前账户是否有TTC */
  private var isTtc: Boolean = false

  /** 当前账户是否有OvulationTracking */
  private var isOvulationTracking: Boolean = false

  /** 当前账户是否为伴侣模式 */
  private var isPartnerMode: Boolean = false

  /** 当前账户是否怀孕 */
  private var isPregnant: Boolean = false

  /**
   * Falls back to 0 when the stored id string is empty; used by the DAO queries for OVULATION and
   * pattern logs.
   */
  private var userId: Long = 0L
  internal var ttcStatusFlag: Boolean? = null
  private var dailyLogs: ArrayList<DailyLog>? = null
  private var opkLogs: List<OpkLog>? = null

  internal var periodRelatedData: PeriodManager.PeriodRelatedData? = null

  private var userPrefs: UserPrefs
  private var partnerPrefs: PartnerPrefs
  private var localUserPrefs: LocalUserPrefs

  @Inject
  lateinit var userPlanManager: RNUserPlanManager

  @Inject
  lateinit var pregnantStatusManager: PregnantStatusManager

  @Inject
  lateinit var dailyLogDao: DailyLogDao

  @Inject
  lateinit var dailyLogRepository: DailyLogRepository

  @Inject
  lateinit var opkLogRepository: OpkLogRepository

  /**
   * Injection must run first because userPlanManager is read right after. With observeForever,
   * observers can fire at once if their sources already hold values, so several rebuilds may start
   * during construction.
   */
  init {
    Injection.inject(app, this)
    userPrefs = UserPrefs.getInstance(app)
    partnerPrefs = PartnerPrefs(app)
    localUserPrefs = LocalUserPrefs(app)

    val PremiumStatus = userPlanManager.getPremiumStatus()

    uiStateMediator.apply {
      addSource(PremiumStatus) { value = true }

      addSource(refreshTrigger) { value = true }
    }

    PeriodManager.periodData.observeForever(periodChangeListener)

    // Observing forever keeps the mediator active; otherwise its sources would never be forwarded.
    uiStateMediator.observeForever(lifecycleObserver)
  }

  /**
   * PeriodManager.periodData is reached statically, so without this removal it would keep holding
   * the listener and this view model.
   */
  override fun onCleared() {
    PeriodManager.periodData.removeObserver(periodChangeListener)
    uiStateMediator.removeObserver(lifecycleObserver)
    super.onCleared()
  }

  /**
   * Each call launches an independent coroutine, so overlapping rebuilds can run and the last to
   * finish sets uiState. Exceptions are logged through Timber and leave uiState unchanged.
   */
  fun refreshUi() {
    val exceptionHandler = CoroutineExceptionHandler { _, e -> Timber.e(e) }

    viewModelScope.launch(exceptionHandler) {
      creatNewUistate()
    }
  }

  /**
   * Partner prefs are used only when a partner name exists and the user is not primary.
   * isPartnerMode is true for any non-primary user, even without a partner name. Pregnancy is true
   * if today is in a pregnancy range or abortionCount is 2.
   */
  private suspend fun creatNewUistate() {
    isPartnerMode = !userPrefs.isPrimary
    val abortionCount: Int
    if (partnerPrefs.hasPartnerName() && !userPrefs.isPrimary) {
      showAnalysis = partnerPrefs.isPredictionOn
      isTtc = partnerPrefs.isTryingOrUnset
      isOvulationTracking = partnerPrefs.isOtherPurpose
      userId = if (partnerPrefs.id.isEmpty()) 0L else partnerPrefs.id.toLong()
      abortionCount = partnerPrefs.abortionCount
    } else {
      showAnalysis = userPrefs.isPredictionOn
      isTtc = userPrefs.isTryingOrUnset
      isOvulationTracking = userPrefs.isOtherPurpose
      userId = if (userPrefs.id.isEmpty()) 0L else userPrefs.id.toLong()
      abortionCount = userPrefs.abortionCount
    }
    isPregnant = (pregnantStatusManager.containsDate(SimpleDate.now()) || abortionCount == 2)
    // Returning here skips publishing; the flags above are already updated for the next run.
    val periodRelatedData = periodRelatedData ?: return

    val summary = CycleSummary.buildSummaries(
      pregnantStatusManager,
      periodRelatedData,
      showAnalysis,
      isOvulationTracking
    )

    // Placeholder states; each one is kept when summaries are empty or its own branch below does
    // not replace it.
    var chartState = ChartState(
      status = ViewStatus.Empty,
      hasUnread = false,
      icons = Symptom.values().map { it.symptomIconRes }
    )
    var patternState = PatternState.createDefault()
    // Fixed values used when showAnalysis is false or no summary exists.
    var analysisState = AnalysisState(
      status = ViewStatus.Empty,
      hasUnread = false,
      cycleLength = 10,
      todayIndex = 7,
      peIndex = 3,
      fbIndex = 5,
      feIndex = 8
    )
    var opkState = OPKState(
      status = ViewStatus.Empty,
      hasUnread = false,
      testResult = OpkResult.NoTest,
      isDigital = false
    )
    var bbtState = BBTState.createDefault()

    // The first summary is treated as the current cycle; its pb..ce range bounds the log queries.
    if (summary.isNotEmpty()) {
      val summaryOfToday = summary.first()

      // All database and DAO reads below, including creatPatternState, run on the IO dispatcher.
      withContext(Dispatchers.IO) {
        val today = SimpleDate.now()

        dailyLogs =
          dailyLogRepository.getLogsInRange(summaryOfToday.pb, summaryOfToday.ce) as ArrayList<DailyLog>
        opkLogs =
          opkLogRepository.getOpkLogsBetween(summaryOfToday.pb, summaryOfToday.ce)
        val dailyLogList = dailyLogs!!
        val opkList = opkLogs!!
        // With no daily and no OPK logs in the cycle, default categories are used instead of
        // building them from logs.
        val noLogs = opkList.isEmpty() && dailyLogList.isEmpty()
        val category = when {
          noLogs -> CycleSummaryUtil.defaultCategories()
          else -> CycleSummaryUtil.buildCategories(isTtc, dailyLogList, opkList)
        }

        // summary
        val todayLog = dailyLogList.firstOrNull { it.date == today }
        val todayOpk = opkList.filter {
          // The window runs from the start of today to the start of tomorrow. Among the OPK logs in
          // it, the one with the highest level is used.
          it.time in today.startOfDayEpochSeconds() until today.plusDays(1).startOfDayEpochSeconds()
        }.sortedByDescending { it.level }.getOrNull(0)

        val iconResList: MutableList<Int> = mutableListOf()
        // The last argument is whether today falls within pb..pe, with both ends inclusive.
        category.forEach { cat ->
          val summaryItems = SummaryManager.buildSummaryItems(
            app,
            todayLog,
            todayOpk,
            cat,
            today in summaryOfToday.pb..summaryOfToday.pe
          )
          summaryItems.forEach {
            iconResList.add(it.iconRes)
          }
        }

        val chartStatus: ViewStatus
        // Normal needs both some logs and at least one summary icon; otherwise every symptom icon
        // is shown as a placeholder.
        if (!noLogs && iconResList.isNotEmpty()) {
          chartStatus = ViewStatus.Normal
        } else {
          chartStatus = ViewStatus.Empty
          iconResList.addAll(Symptom.values().map { it.symptomIconRes })
        }

        chartState = ChartState(
          status = chartStatus,
          hasUnread = localUserPrefs.getBoolean2("cycle_chart_red_dot", false),
          icons = iconResList
        )

        patternState = creatPatternState(summaryOfToday)

        // Example: if the cycle began 10 days ago, todayIndex is 10.
        if (showAnalysis) {
          analysisState =
            AnalysisState(
              status = ViewStatus.Normal,
              hasUnread = localUserPrefs.getBoolean2("cycle_analysis_red_dot", false),
              cycleLength = summaryOfToday.cl,
              todayIndex = SimpleDate.now().daysSince(summaryOfToday.pb),
              peIndex = summaryOfToday.peIndex,
              fbIndex = summaryOfToday.fbIndex,
              feIndex = summaryOfToday.feIndex
            )
        }

        // The OPK card queries today's logs again: the last digital ovulation log from the DAO and
        // the last OPK log from the repository, not the highest-level one picked for the chart.
        val today1 = SimpleDate.now()
        val todayOvulationLog =
          dailyLogDao.getOvulationLogs(userId, today1.toString(), today1.toString()).lastOrNull()
        val todayOpkLogs = opkLogRepository.getOpkLogsBetween(today1, today1)
        val todayOpkLog = if (todayOpkLogs.isEmpty()) null else todayOpkLogs.last()

        // The pair is (result, isDigital). When both logs exist, the OPK log wins only if it was
        // modified after the stored digital-edit timestamp. With no stored timestamp (0), any OPK
        // log with a positive timeModified wins.
        val (result, isDigital) = when {
          todayOpkLog == null && todayOvulationLog != null -> {
            resolveOvulationResult(todayOvulationLog) to true
          }

          todayOpkLog != null && todayOvulationLog == null -> {
            resolveOpkResult(todayOpkLog) to false
          }

          todayOpkLog != null && todayOvulationLog != null -> {
            if (todayOpkLog.timeModified > localUserPrefs.getLong("save_edit_opk_digita_timestamp", 0L)) {
              resolveOpkResult(todayOpkLog) to false
            } else {
              resolveOvulationResult(todayOvulationLog) to true
            }
          }

          else -> {
            null to false
          }
        }

        opkState = when {
          // A null result comes from having no logs or from an unrecognized ovulation brand; both
          // show NoTest.
          result == null -> {
            OPKState(
              status = ViewStatus.Empty,
              hasUnread = false,
              testResult = OpkResult.NoTest,
              isDigital = false
            )
          }

          else -> {
            OPKState(
              status = ViewStatus.Normal,
              hasUnread = localUserPrefs.getBoolean2("opkTestNewData", false),
              testResult = result,
              isDigital = isDigital
            )
          }
        }

        // dateForLastYear holds today minus one day. Both lookups search only the cycle's
        // dailyLogs, so a yesterday before pb is not found and gives lastTemperature 0.
        val today2 = SimpleDate.now()
        val dateForLastYear = today2.plusDays(-1)
        val yesterdayLog = dailyLogs!!.firstOrNull { it.date == dateForLastYear }
        val todayLog2 = dailyLogs!!.firstOrNull { it.date == today2 }
        val imperialUnit = localUserPrefs.isImperialUnit
        bbtState = when {
          // A reading needs thumb BBT logs for today and a positive temperature; otherwise the
          // default Empty state is used.
          todayLog2 == null || !todayLog2.hasBbtThumbLogs() -> {
            BBTState.createDefault()
          }

          else -> {
            val currentTemperature = todayLog2.temperature
            when {
              currentTemperature <= 0f -> {
                BBTState.createDefault()
              }

              else -> {
                BBTState(
                  status = ViewStatus.Normal,
                  hasUnread = localUserPrefs.getBoolean2("bbt_chart_red_dot", false),
                  currentTemperature = todayLog2.temperature,
                  lastTemperature = if (yesterdayLog != null && yesterdayLog.hasBbtThumbLogs()) {
                    yesterdayLog.temperature
                  } else {
                    0f
                  }
                ).apply {
                  // Imperial units select BBT_C; other units select BBT_F.
                  cardType = if (imperialUnit) HomeCardType.BBT_C else HomeCardType.BBT_F
                }
              }
            }
          }
        }
      }
    }

    val uiState = UiState(
      status = when {
        isPartnerMode -> UiStatus.Partner
        isPregnant -> UiStatus.Pregnance
        isTtc -> UiStatus.TTC
        else -> UiStatus.NoTTC
      },
      chartState = chartState,
      patternState = patternState,
      analysisState = analysisState,
      opkState = opkState,
      bbtState = bbtState
    )

    // Assigned after withContext returns, so the write runs on viewModelScope's dispatcher rather
    // than IO.
    this@HomeChartCardViewModel.uiState.value = uiState
  }

  /**
   * Brand and test result are both decoded from the same ovulationTest value. A null brand gives
   * null, which shows as NoTest. CLEARBLUE_ADVANCED maps NO, HIGH and YES to Low, High and Peak.
   * Any other brand gives LHSurge only for YES.
   */
  private fun resolveOvulationResult(todayOvulationLog: OvulationLog): OpkResult? {
    val result: OpkResult? = when (
      val brand = OvulationInput.OvulationTestBrand.fromValue(todayOvulationLog.ovulationTest)
    ) {
      null -> null
      else -> {
        val testResult = OvulationInput.TestResult.fromValue(todayOvulationLog.ovulationTest)
        when (brand) {
          OvulationInput.OvulationTestBrand.CLEARBLUE_ADVANCED -> when (testResult) {
            OvulationInput.TestResult.NO -> OpkResult.Low
            OvulationInput.TestResult.HIGH -> OpkResult.High
            OvulationInput.TestResult.YES -> OpkResult.Peak
            else -> OpkResult.Low
          }

          else -> when (testResult) {
            OvulationInput.TestResult.YES -> OpkResult.LHSurge
            else -> OpkResult.NoSurge
          }
        }
      }
    }
    return result
  }

  /**
   * Never returns null, so any OPK log chosen above yields a Normal OPK card.
   */
  private fun resolveOpkResult(todayOpkLog: OpkLog): OpkResult {
    // Any result other than PEAK or POS shows as Negative.
    val opkResult = when (OpkConstants.statusFor(todayOpkLog).result) {
      OpkConstants.Result.PEAK -> OpkResult.Peak
      OpkConstants.Result.POS -> OpkResult.Positive
      else -> OpkResult.Negative
    }
    return opkResult
  }

  /**
   * Runs blocking DAO queries and is called only from the IO block. Only items found in today's
   * logs are seeded into the maps, each with count 1 and index 5 set. Cycle logs then add to items
   * already seeded, and other items are ignored. If today's log also lies in the cycle range, it
   * is counted again.
   */
  private fun creatPatternState(currentCycle: CycleSummary):
      PatternState {
    val today = SimpleDate.now()

    val dailyLogs = dailyLogDao.getLogsWithin(
      userId,
      currentCycle.pb.toString(),
      currentCycle.ce.toString()
    )

    // Despite the name, the range is today..today.
    val lastWeekLogs = dailyLogDao.getLogsWithin(
      userId,
      today.toString(),
      today.toString()
    )

    val counterMap = mutableMapOf<Any, Int>()
    val recentLogsMap = mutableMapOf<Any, MutableList<Boolean>>()
    for (lastWeekLog in lastWeekLogs) {
      val physicalSymptomTracker = SymptomTracker(lastWeekLog.physicalSymptom)

      val emotionalSymptomTracker = EmotionTracker(lastWeekLog.emotionalSymptom)

      // init counterMap and recentLogsMap with items which were chosen recently
      counterMap.putAll(physicalSymptomTracker.getSymptoms().map {
        it to 1
      })
      recentLogsMap.putAll(physicalSymptomTracker.getSymptoms().map { symptom ->
        symptom to mutableListOf(false, false, false, false, false, false).also {
          it[5] = true
        }
      })

      // init counterMap and recentLogs map with emotions chosen recently
      counterMap.putAll(emotionalSymptomTracker.getSelectedEmotions().map { emotion ->
        emotion to 1
      })
      recentLogsMap.putAll(emotionalSymptomTracker.getSelectedEmotions().map { emotion ->
        emotion to mutableListOf(false, false, false, false, false, false).also {
          it[5] = true
        }
      })
    }
    for (dailyLog in dailyLogs) {
      val physicalSymptomTracker = SymptomTracker(dailyLog.physicalSymptom)

      val emotionalSymptomTracker = EmotionTracker(dailyLog.emotionalSymptom)

      // Example: a log from 2 days ago gives diff 3, today's gives 5. Logs older than five days
      // give a negative diff and set no slot, but they still add to the count.
      val diff = 5 - today.daysSince(dailyLog.date)
      physicalSymptomTracker.getSymptoms().forEach {
        if (counterMap.containsKey(it)) {
          counterMap[it] = counterMap[it]!! + 1
          if (diff in 0..5) {
            recentLogsMap[it]!![diff] = true
          }
        }
      }
      emotionalSymptomTracker.getSelectedEmotions().forEach {
        if (counterMap.containsKey(it)) {
          counterMap[it] = counterMap[it]!! + 1
          if (diff in 0..5) {
            recentLogsMap[it]!![diff] = true
          }
        }
      }
    }
    // turn counter and recentLogs map into PatternItem
    val statItemList = counterMap.toList()
      .sortedByDescending { (_, v) -> v }.map {
        val icon: Int
        val name: String
        when (val item = it.first) {
          is Symptom -> {
            icon = item.symptomIconRes
            name = item.getName()
          }

          is Emotion -> {
            icon = item.emotionIconRes
            name = item.getName()
          }

          else -> throw IllegalArgumentException("Unknown item")
        }
        PatternItem(
          icon = icon,
          name = name,
          count = it.second,
          hasLogHistory = recentLogsMap.getOrDefault(it.first, arrayListOf(false, false, false, false, false, false))
        )
      }.sortedWith(compareByDescending<PatternItem> { item -> item.hasLogHistory.count { it } })

    // An empty list means nothing was logged today, so the default Empty state is shown.
    val statePatternState = if (statItemList.isEmpty()) {
      PatternState.createDefault()
    } else {
      val item = statItemList.first()
      PatternState(
        status = ViewStatus.Normal,
        hasUnread = localUserPrefs.getBoolean2("patternChartNewData", false),
        icon = item.icon,
        hasLog = item.hasLogHistory
      )
    }
    return statePatternState
  }
}
