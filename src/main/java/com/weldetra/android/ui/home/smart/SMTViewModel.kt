/*
 * Drives the home screen's smart-card list: it keeps a registry of card factories, rebuilds the
 * card list when period data arrives or a refresh is requested, and publishes the result through
 * Compose state. Factories that need no cycle data are registered once in init. The cycle- and
 * log-based ones are registered anew on each refresh, recorded in activeKeys and removed again
 * once the cards are built. The checks set up once in setConditions read the current userState and
 * aboutCycles, so they follow each refresh. One mutex serialises refreshUiState and updateStatus,
 * and card state is saved through a single cancellable save job.
 */
package com.weldetra.android.ui.home.smart

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.weldetra.android.event.PeriodChangeEvent
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.model.PeriodManager.PeriodRelatedData
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.rest.UserServicePlus
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.roomdb.dao.InsightDao
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.ui.home.compose.smartcard.cyclecard.SMTCurrentStageFactory
import com.weldetra.android.ui.home.compose.smartcard.cyclecard.SMTCycleHistoryFactory
import com.weldetra.android.ui.home.compose.smartcard.cyclecard.SMTCycleLengthFactory
import com.weldetra.android.ui.home.compose.smartcard.cyclecard.SMTEnergyIndexFactory
import com.weldetra.android.ui.home.compose.smartcard.cyclecard.SMTFertilityHealthFactory
import com.weldetra.android.ui.home.compose.smartcard.logcard.SMTLCMFactory
import com.weldetra.android.ui.home.compose.smartcard.logcard.SMTLFlowFactory
import com.weldetra.android.ui.home.compose.smartcard.logcard.SMTLHPTFactory
import com.weldetra.android.ui.home.compose.smartcard.logcard.SMTLHealthTipFactory
import com.weldetra.android.ui.home.compose.smartcard.logcard.SMTLMoodFactory
import com.weldetra.android.ui.home.compose.smartcard.logcard.SMTLSexFactory
import com.weldetra.android.ui.home.compose.smartcard.logcard.SMTLStressFactory
import com.weldetra.android.ui.home.compose.smartcard.logcard.SMTLSymptomFactory
import com.weldetra.android.ui.home.smart.SMTCardData.SMTServer
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.weldetra.android.ui.profile.health.DataChangeEvent
import com.weldetra.android.ui.tutorial.TutorialManager
import com.weldetra.android.ui.tutorial.TutorialStep
import com.weldetra.log.Blaster
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

class SMTViewModel(app: Application) : AndroidViewModel(app) {

  private val application = app

  /**
   * Set by Injection.inject in init, like the other lateinit fields below; reading any of them
   * before that throws UninitializedPropertyAccessException.
   */
  lateinit var pregnantStatusManager: PregnantStatusManager

  internal lateinit var dailyLogDao: DailyLogDao

  lateinit var insightDao: InsightDao

  lateinit var userService: UserServicePlus

  /**
   * Held by refreshUiState for its whole run and by updateStatus, so a status update never lands
   * half way through building cards and overlapping refreshes run one after another.
   */
  private val mutex = Mutex()

  internal val initialized = mutableStateOf(false)

  private val loading = mutableStateOf(false)

  /**
   * flag to track if the next refresh should jump to the newest unread card
   */
  internal val scrollPending = AtomicBoolean(false)

  /**
   * set once no tutorial tooltip is showing
   */
  val showTutorial = mutableStateOf(false)

  /**
   * Latest period data seen; refresh() rebuilds from it, and while it is still null refresh() only
   * updates the user state.
   */
  internal var periodData: PeriodRelatedData? = null
  internal var tutorialStep: TutorialStep? = null

  /**
   * Rebuilt from periodData on each refresh; while it is null, the checks in setConditions return
   * true for the log cards and the self log recap.
   */
  internal var aboutCycles: AboutCycles? = null

  /**
   * Holds the latest save only; dispatchSaveToStore cancels it before starting a new one.
   */
  private var saveJob: Job? = null

  internal val cardRegistry: SMT = SMT()

  /**
   * Show insight prompt.
   *
   *
   * true while cards are refreshed without any cards or without server cards;
   * reset a second after the refresh
   */
  internal val showInsightPrompt = mutableStateOf(false)


  /**
   * cards list
   */
  private var _cards: List<SMT.SMTUiState<*>> by Delegates.observable(
    emptyList<SMT.SMTUiState<*>>()
  ) { _, _, newValue -> cardsState.value = newValue }

  /**
   * Starts as the empty list; after that it is written only through the _cards delegate, which is
   * why refreshUiState assigns _cards rather than this state.
   */
  internal val cardsState = mutableStateOf(_cards)


  /**
   * unread card count
   */
  internal val unreadCount = mutableStateOf(0)

  /**
   * -1 means no selection; setSelectedIndex keeps it inside the card list, or at -1 when the list
   * is empty.
   */
  var selectedIndex: Int = -1


  /**
   * Cancels the previous call's job before launching the next, so a burst of calls ends with the
   * last card list; the job runs on Dispatchers.Default and failures are only logged.
   */
  internal fun dispatchSaveToStore(delay: Long, cards: List<SMTCardData>) {
    saveJob?.cancel()
    saveJob = viewModelScope.launch(CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) } + Dispatchers.Default) {
      saveCardsAfterDelay(delay, this@SMTViewModel, cards)
    }
  }

  /**
   * Null emissions are ignored; each non-null one starts its own refresh coroutine, which waits on
   * the mutex behind any refresh already running.
   */
  private val periodChangeListener = Observer<PeriodRelatedData> {
    if (it != null) {
      // Kept at once, so a refresh() queued behind this emission's refresh builds from it, not from the
      // data before it (the home's cycle cards were rebuilt from the empty data of before the pull).
      periodData = it
      viewModelScope.launch {
        refreshUiState(it)
      }
    }
  }

  /**
   * Only the latest non-null step is kept; a tutorial change does not start a refresh by itself.
   */
  private val tutorialListener = Observer<TutorialStep> {
    if (it != null) {
      Timber.d("tutorial step from viewmodel: $it")
      this@SMTViewModel.tutorialStep = it
    }
  }

  /**
   * Reads the Compose state, so composables reading it recompose when _cards is replaced.
   */
  val displayedCards: List<SMT.SMTUiState<*>>
    get() = cardsState.value

  val dailyLogDaoValue: DailyLogDao
    get() = dailyLogDao

  val isLoading: Boolean
    get() = loading.value

  val isShowTutorial: Boolean
    get() = showTutorial.value

  /** True once the cycle data the cycle cards are built from is ready. */
  fun isCreated(): Boolean = isCycleDataReady()

  internal var userState: SMTUserState



  /**
   * Order matters: the three factories that need nothing injected come first, then Injection fills
   * the lateinit fields that the registry, userState and the partner factory depend on.
   */
  init {

    cardRegistry.register(
      SMTCardData.SMTClient.SMTOther.SMTOSelfLogRecap::class,
      FactorySMTOSelfLogRecap()
    )

    cardRegistry.register(
      SMTCardData.SMTClient.SMTOther.SMTODownloadNurture::class,
      FactorySMTODownloadNurture()
    )

    cardRegistry.register(
      SMTCardData.SMTClient.SMTOther.SMTODorreNex::class,
      FactorySMTODorreNex()
    )


    Injection.inject(app, this)

    cardRegistry.userService = userService
    cardRegistry.smtStore = SMTStore(app)

    // Built for today's date; updateStatus rebuilds it later.
    userState = SMTUserState.create(app, pregnantStatusManager, SimpleDate.now())


    // With no partner the name is empty, and the check in setConditions returns true for the
    // partner recap card as well.
    val partnerName = if (userState.hasPartner) {
      PartnerPrefs(app).firstName
    } else {
      ""
    }
    cardRegistry.register(
      SMTCardData.SMTClient.SMTOther.SMTOPartnerLogRecap::class,
      FactorySMTOPartnerLogRecap(partnerName)
    )

    setConditions()

    // observeForever is not tied to a lifecycle, which is why onCleared removes both observers; if
    // PeriodManager already holds data, the listener gets it at once and launches the first
    // refresh.
    TutorialManager.getPublicStepLiveData().observeForever(tutorialListener)
    PeriodManager.periodData.observeForever(periodChangeListener)
    Train.getInstance().register(this)
  }

  /**
   * Each check is a lambda that reads userState, aboutCycles or isCycleDataReady when it is
   * called, not when it is registered, so values set by later refreshes and by updateStatus apply.
   * A lambda returns true when: aboutCycles is missing (log cards, self recap), cycle data is not
   * ready (cycle cards), the date is outside pregnancy (nurture, DorreNex), or inside it (health
   * tip, HPT).
   */
  private fun setConditions() {
    cardRegistry.registerClientDisabledChecks(
      SMTCardData.SMTClient.SMTOther.SMTOPartnerLogRecap::class
    ) { !userState.hasPartner }

    cardRegistry.registerClientDisabledChecks(
      SMTCardData.SMTClient.SMTOther.SMTOSelfLogRecap::class
    ) { aboutCycles == null }
    cardRegistry.registerClientDisabledChecks(
      SMTCardData.SMTClient.SMTOther.SMTODownloadNurture::class
    ) { !userState.isDateInPregnant }
    cardRegistry.registerClientDisabledChecks(
      SMTCardData.SMTClient.SMTOther.SMTODorreNex::class
    ) { !userState.isDateInPregnant }
    cardRegistry.registerClientDisabledChecks(
      SMTCardData.SMTClient.SMTCycle.SMTCCurrentStage::class
    ) { !isCycleDataReady() }
    cardRegistry.registerClientDisabledChecks(
      SMTCardData.SMTClient.SMTCycle.SMTCEnergyIndex::class
    ) { !isCycleDataReady() }
    cardRegistry.registerClientDisabledChecks(
      SMTCardData.SMTClient.SMTCycle.SMTCFertilityHealth::class
    ) { !isCycleDataReady() }
    cardRegistry.registerClientDisabledChecks(
      SMTCardData.SMTClient.SMTCycle.SMTCCycleLength::class
    ) { !isCycleDataReady() }
    cardRegistry.registerClientDisabledChecks(
      SMTCardData.SMTClient.SMTCycle.SMTCCycleHistory::class
    ) { !isCycleDataReady() }
    cardRegistry.registerClientDisabledChecks(
      SMTCardData.SMTClient.SMTLog.SMTLSymptom::class
    ) { aboutCycles == null }
    cardRegistry.registerClientDisabledChecks(
      SMTCardData.SMTClient.SMTLog.SMTLMoods::class
    ) { aboutCycles == null }
    cardRegistry.registerClientDisabledChecks(
      SMTCardData.SMTClient.SMTLog.SMTLMenstrualFlow::class
    ) { aboutCycles == null }
    cardRegistry.registerClientDisabledChecks(
      SMTCardData.SMTClient.SMTLog.SMTLStress::class
    ) { aboutCycles == null }
    cardRegistry.registerClientDisabledChecks(
      SMTCardData.SMTClient.SMTLog.SMTLSex::class
    ) { aboutCycles == null }
    cardRegistry.registerClientDisabledChecks(
      SMTCardData.SMTClient.SMTLog.SMTLCm::class
    ) { aboutCycles == null }
    cardRegistry.registerClientDisabledChecks(
      SMTCardData.SMTClient.SMTLog.SMTLHealthTip::class
    ) { userState.isDateInPregnant }
    cardRegistry.registerClientDisabledChecks(
      SMTCardData.SMTClient.SMTLog.SMTLHPT::class
    ) { userState.isDateInPregnant }
  }

  /**
   * Find the index of the previously selected card among the new cards.
   *
   * @return `0` if scrolling is requested and the first new card is unread, otherwise the new
   * index of the old card, `-1` if it is gone
   */
  fun findNextSelectedIndex(
    oldCards: List<SMTCardData>,
    newCards: List<SMTCardData>,
    oldSelectedIndex: Int,
    chooseNextNewestUnread: Boolean
  ): Int {
    return try {
      // An oldSelectedIndex of -1, or one past the end of oldCards, throws here and is handled by
      // the catch below.
      val oldCard = oldCards[oldSelectedIndex]
      // Server cards are matched by id and client cards by class, so a rebuilt client card of the
      // same type counts as the same card. Example: old [S(id 5), X] with index 0 and new [Y, S(id
      // 5)] gives 1; with no match it gives -1.
      val newIndex = if (oldCard is SMTServer) {
        newCards.indexOfFirst { it is SMTServer && it.id == oldCard.id }
      } else {
        newCards.indexOfFirst { it::class == oldCard::class }
      }

      // Checked after the match, so an unread first card wins over the old position when a scroll
      // is pending; in the example above, an unread Y gives 0.
      if (chooseNextNewestUnread && !newCards.isEmpty() && !newCards[0].isRead) {
        return 0
      }

      Timber.d("chooseNextNewestUnread $chooseNextNewestUnread" + "oldIndex $oldSelectedIndex newIndex $newIndex")
      newIndex
    } catch (e: IndexOutOfBoundsException) {
      // With no valid old selection, pick the first new card, or -1 when there are none.
      if (!newCards.isEmpty()) 0 else -1
    }
  }

  /**
   * If the selected index is too large, fall back to the first card
   */
  val validIndex: Int
    get() = when {
      _cards.isEmpty() -> -1
      else -> {
        // Example: a selectedIndex of 7 with three cards gives 0, and so does -1.
        val calculatedIndex = if (selectedIndex in _cards.indices) {
          selectedIndex
        } else 0
        calculatedIndex
      }
    }

  /**
   * Only sets the flag; the jump itself happens in the next refreshUiState.
   */
  fun onEvent(event: EventAutoScrollSMTCard) {
    Timber.d("onEvent EventAutoScrollSMTCard")
    scrollPending.set(true)
  }

  fun onButtonClick(data: SMTCardData) {
    // Stamped before the unread recount and the save, so both run after the card is marked; the
    // 200 ms save delay lets dispatchSaveToStore fold quick successive clicks into one save.
    data.readTs = System.currentTimeMillis()
    setUnreadCount(_cards.filter { !it.data.isRead }.size)
    dispatchSaveToStore(200L, displayedCards.map { it.data })
    Blaster.e("button_click_smart_card", getSMTCardLogMap(data, _cards.map { it.data }))
  }

  fun refresh() {
    // updateStatus and refreshUiState each take the mutex in turn, so another refresh can run
    // between them.
    viewModelScope.launch(CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }) {
      updateStatus(this@SMTViewModel)
      periodData?.let { refreshUiState(it) }
    }
  }

  /**
   * Refresh cards.
   *
   * @param periodData period data the cycle cards are built from
   */
  suspend fun refreshUiState(
    periodData: PeriodRelatedData,
  ) = mutex.withLock {
    // Once true, showTutorial is not recomputed here; until then it follows whether a tooltip is
    // showing.
    if (!isShowTutorial) {
      showTutorial.value = !TutorialManager.isTooltipShowing()
    }
    val showTutorial =
      isShowTutorial
    // Example: the first refresh, with no cards yet, raises the prompt, as does a refresh while
    // the tutorial shows and serverList is still null; it is lowered at the end of this refresh.
    if (_cards.isEmpty() || (showTutorial && cardRegistry.serverList == null)) {
      showInsightPrompt.value = true
    }
    val simpleNow = SimpleDate.now()

    // Every factory built below reads this one snapshot of the user state.
    val userStateCopy = userState.copy()

    val aboutCycles = AboutCycles.create(
      pregnantStatusManager,
      periodData,
      userStateCopy.isPredictionOn,
      userStateCopy.showOv

    )

    val isLoading = isLoading

    val isScrollPending = scrollPending.get()
    Timber.d("About cycles: $aboutCycles")

    // Stored before getCards, so the checks from setConditions see this refresh's aboutCycles.
    this.periodData = periodData
    this.aboutCycles = aboutCycles


    // These factories capture today's date and the snapshot, so they are registered on every
    // refresh, and their keys go into activeKeys so they can be dropped after getCards.
    cardRegistry.register(
      SMTCardData.SMTClient.SMTCycle.SMTCFertilityHealth::class,
      SMTFertilityHealthFactory(
        application, simpleNow, userStateCopy.isDateInPregnant, aboutCycles,
        userStateCopy.appPurpose, pregnantStatusManager, LocalUserPrefs(application)
      )

    )
    cardRegistry.activeKeys.add(SMTCardData.SMTClient.SMTCycle.SMTCFertilityHealth::class)

    cardRegistry.register(
      SMTCardData.SMTClient.SMTLog.SMTLHealthTip::class,
      SMTLHealthTipFactory(insightDao, simpleNow)
    )
    cardRegistry.activeKeys.add(SMTCardData.SMTClient.SMTLog.SMTLHealthTip::class)
    cardRegistry.register(
      SMTCardData.SMTClient.SMTLog.SMTLHPT::class,
      SMTLHPTFactory(
        userId = userStateCopy.userId,
        today = simpleNow,
        dailyLogDao = dailyLogDao,
        pregnantStatusManager = pregnantStatusManager,
        wholeLifePrefs = WholeLifePrefs(application),
        isPregnant = userStateCopy.isDateInPregnant
      )
    )
    cardRegistry.activeKeys.add(SMTCardData.SMTClient.SMTLog.SMTLHPT::class)

    val showCurrentStage =
      userStateCopy.isPregnancyPurpose || userStateCopy.isDateInPregnant
    cardRegistry.register(
      SMTCardData.SMTClient.SMTCycle.SMTCCurrentStage::class,
      SMTCurrentStageFactory(aboutCycles, showCurrentStage)
    )
    cardRegistry.activeKeys.add(SMTCardData.SMTClient.SMTCycle.SMTCCurrentStage::class)

    // Without aboutCycles none of these factories is registered, and the checks also return true
    // for the matching cards.
    aboutCycles?.let {
        val dateList =

          withContext(Dispatchers.Default) {
            // The logs load on Dispatchers.Default while the mutex stays held; the result feeds
            // the energy, flow, sex, symptom, mood and stress factories.
            loadAboutLogs(simpleNow, it.predictedCycle, this@SMTViewModel, userStateCopy.userId)
          }

        cardRegistry.register(
          SMTCardData.SMTClient.SMTCycle.SMTCCycleHistory::class,
          SMTCycleHistoryFactory(it)
        )
        cardRegistry.activeKeys.add(SMTCardData.SMTClient.SMTCycle.SMTCCycleHistory::class)

        cardRegistry.register(
          SMTCardData.SMTClient.SMTCycle.SMTCEnergyIndex::class,
          SMTEnergyIndexFactory(it, dateList)
        )
        cardRegistry.activeKeys.add(SMTCardData.SMTClient.SMTCycle.SMTCEnergyIndex::class)

        cardRegistry.register(
          SMTCardData.SMTClient.SMTCycle.SMTCCycleLength::class,
          SMTCycleLengthFactory(it)
        )
        cardRegistry.activeKeys.add(SMTCardData.SMTClient.SMTCycle.SMTCCycleLength::class)


        cardRegistry.register(
          SMTCardData.SMTClient.SMTLog.SMTLMenstrualFlow::class,
          SMTLFlowFactory(
            application, it, dateList, dailyLogDao, userStateCopy.userId
          )
        )
        cardRegistry.activeKeys.add(SMTCardData.SMTClient.SMTLog.SMTLMenstrualFlow::class)

        cardRegistry.register(
          SMTCardData.SMTClient.SMTLog.SMTLSex::class,
          SMTLSexFactory(
            application,
            it, dateList,
            userStateCopy.appPurpose == 0,
            dailyLogDao, userStateCopy.userId
          )
        )
        cardRegistry.activeKeys.add(SMTCardData.SMTClient.SMTLog.SMTLSex::class)

        cardRegistry.register(
          SMTCardData.SMTClient.SMTLog.SMTLSymptom::class,
          SMTLSymptomFactory(application, dateList)
        )
        cardRegistry.activeKeys.add(SMTCardData.SMTClient.SMTLog.SMTLSymptom::class)

        cardRegistry.register(
          SMTCardData.SMTClient.SMTLog.SMTLMoods::class,
          SMTLMoodFactory(application, dateList)
        )
        cardRegistry.activeKeys.add(SMTCardData.SMTClient.SMTLog.SMTLMoods::class)

        cardRegistry.register(
          SMTCardData.SMTClient.SMTLog.SMTLStress::class,
          SMTLStressFactory(application, dateList)
        )
        cardRegistry.activeKeys.add(SMTCardData.SMTClient.SMTLog.SMTLStress::class)

        cardRegistry.register(
          SMTCardData.SMTClient.SMTLog.SMTLCm::class,
          SMTLCMFactory(
            context = application,
            mode = userStateCopy.appPurpose,
            aboutLogs = dateList,
            aboutCycles = it
          )
        )
        cardRegistry.activeKeys.add(SMTCardData.SMTClient.SMTLog.SMTLCm::class)


      }
    val oldCards = _cards.map { it.data }

    // Taken before _cards is replaced, so it indexes oldCards.
    val currentIndex = validIndex

    // Gets the old card data together with the tutorial flag read at the start of this refresh.
    val cards = cardRegistry.getCards(oldCards, showTutorial)

    // Removes every factory registered in this refresh, so a later refresh with a null aboutCycles
    // finds no leftover cycle or log factories; the factories from init stay.
    cardRegistry.activeKeys.forEach { cardRegistry.cardFactories.remove(it) }
    cardRegistry.activeKeys.clear()
    val newCards = cards.map { it.data }
    val newSelectedIndex =
      findNextSelectedIndex(oldCards, newCards, currentIndex, isScrollPending)
    Timber.d("newSelectedIndex: $newSelectedIndex")

    // Goes through the observable delegate, which pushes the list into cardsState.
    _cards = cards

    // Called after _cards is replaced, so the clamp uses the new size; a -1 from a lost selection
    // becomes 0 when there are cards.
    setSelectedIndex(newSelectedIndex)


    setUnreadCount(cards.filter { !it.data.isRead }.size)

    // Saved with no delay, and it cancels any save still pending from onButtonClick.
    dispatchSaveToStore(0L, newCards)

    // The delay runs inside withLock, so a queued refresh or updateStatus also waits this second.
    if(showInsightPrompt.value){
      delay(1000)
      showInsightPrompt.value = false
    }
  }

  /**
   * Clamps into the current _cards range: for example, 5 with three cards becomes 2, and any value
   * with no cards becomes -1.
   */
  internal fun setSelectedIndex(
    value: Int
  ) {
    selectedIndex = if (_cards.isEmpty()) {
      -1
    } else {
      value.coerceIn(0, _cards.size - 1)
    }
  }

  fun setUnreadCount(unreadCount: Int) {
    this.unreadCount.value = unreadCount
  }

  /**
   * Marks that the next refresh should jump to the newest unread card.
   *
   * @param event period change event
   */
  fun onEvent(
    @Suppress("UNUSED_PARAMETER") event: PeriodChangeEvent
  ) {
    Timber.d("onEvent PeriodChangeEvent")
    scrollPending.set(true)
  }


  /**
   * Refresh the cards when data changes
   *
   * @param event profile change event
   */
  fun onEvent(@Suppress("UNUSED_PARAMETER") event: DataChangeEvent) {
    Timber.d("onEvent DataChangeEvent")
    refresh()
  }


  fun onEvent(event: SMTServerActionEvent) {
    // Sends the action to the server off the main thread; failures are only logged and the
    // response is not used here.
    viewModelScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }) {
      userService.actionOnSmartCard(event.data.id, event.action.label, event.data)
    }
  }


  override fun onCleared() {
    // The Train registration and the forever observers added in init are undone here.
    TutorialManager.getPublicStepLiveData().removeObserver(tutorialListener)
    PeriodManager.periodData.removeObserver(periodChangeListener)
    Train.getInstance().unregister(this)
  }

  companion object {
    /**
     * Whether the cycle data is ready
     *
     * @return true if it is ready; false otherwise
     */
    private fun SMTViewModel.isCycleDataReady(): Boolean {
      // Only an explicit true counts; a null aboutCycles gives false.
      return aboutCycles?.pregnancyAfterLastCycle == true
    }

    /**
     * Rebuilds the user state for today under the same mutex as refreshUiState, and replaces it
     * only when the new one is not equal, so an unchanged state keeps the existing instance.
     */
    internal suspend fun updateStatus(viewModel: SMTViewModel) {
      viewModel.mutex.withLock {
        val newStatus = SMTUserState.create(viewModel.application, viewModel.pregnantStatusManager, SimpleDate.now())
        if (newStatus != viewModel.userState) {
          viewModel.userState = newStatus
        }
      }
    }


  }
}
