/*
 * Hosts the home screen: a paged feed list, a top bar and an add-log button, plus a tutorial that
 * points tooltips at the top bar or at parts of the home top card. The adapter reports each
 * attached HomeTopCard view into the homeTopCard LiveData, and that observer, onResume and bus
 * events all call checkTutorial. checkTutorial reads TutorialManager's current step, sets which
 * top card sections the shared view model shows, and attaches a tooltip whose action or dismissal
 * advances the step and re-runs the check. When scrolling stops, the fragment picks which visible
 * video card gets focus and posts a focus event on the Train bus. It also sets the top bar and
 * status bar to light styling only while the first item is fully shown.
 */
package com.weldetra.android.ui.homeredesign

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.compose.rememberAsyncImagePainter
import com.facebook.react.bridge.Arguments
import com.weldetra.android.R
import com.weldetra.android.databinding.FragmentHomePageRedesignBinding
import com.weldetra.android.event.HomeScrollToTopEvent
import com.weldetra.android.event.TutorialCompleteEvent
import com.weldetra.android.event.TutorialStepUpdatedEvent
import com.weldetra.android.event.VideoOnChangeFocusEvent
import com.weldetra.android.freeway.rn.RNShellActivity
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.popup.PopupManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.editor.PeriodTrackerActivity
import com.weldetra.android.ui.editor.buildImageRequest
import com.weldetra.android.ui.editor.createImageLoader
import com.weldetra.android.ui.home.HomeViewModel
import com.weldetra.android.ui.home.cards.BaseDFPAdsCard
import com.weldetra.android.ui.home.cards.BaseDFPAdsViewHolder
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.home.cards.CardType
import com.weldetra.android.ui.home.cards.HomeTopCard
import com.weldetra.android.ui.home.cards.VideoCardInterface
import com.weldetra.android.ui.home.compose.smartcard.logcard.captionStyle
import com.weldetra.android.ui.home.compose.smartcard.logcard.titleStyle
import com.weldetra.android.ui.home.recap.PredictionRecapActivity
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTViewModel
import com.weldetra.android.ui.homeredesign.shortcuts.BottomSheetShortcutsActivity
import com.weldetra.android.ui.signup.OnboardingPredictionActivity
import com.weldetra.android.ui.tutorial.TutorialManager
import com.weldetra.android.ui.tutorial.TutorialStep
import com.weldetra.android.ui.widget.tooltip.Tooltip
import com.weldetra.android.ui.widget.tooltip.createAutoDismissTip
import com.weldetra.android.ui.widget.tooltip.formatDebugLogging
import com.weldetra.android.ui.widget.tooltip.showTooltipInFragment
import com.weldetra.android.video.events.PlayerUpdateProgressEvent
import com.weldetra.android.video.events.VideoSwitchEvent
import com.weldetra.log.Blaster
import dagger.android.support.AndroidSupportInjection
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Receives Train bus events through its onEventMainThread methods and shares its tutorialManager
 * and openPeriodTracker with the top-bar tooltip action and logger classes.
 */
class HomePageFragment : BaseFragment() {

  /**
   * Set by AndroidSupportInjection in onAttach. It is public because HomeTopBarTooltipLogger
   * builds its tracking params from it.
   */
  @Inject lateinit var tutorialManager: TutorialManager
  /**
   * Built from the attach context in onAttach, so it can only be used from onAttach onward.
   */
  lateinit var localUserPrefs: LocalUserPrefs
  lateinit var wholeLifePrefs: WholeLifePrefs

  /**
   * Assigned in onCreateView; every later view access goes through it.
   */
  internal lateinit var binding: FragmentHomePageRedesignBinding

  /**
   * onActivityResult acts only on results that carry this code.
   */
  private val requestCode = 1000
  private val homeViewModel: HomeViewModel by viewModels()
  /**
   * Scoped to the activity, so other fragments of the same activity share this instance and its
   * section visibility flags.
   */
  private val homeTopCardViewModel: HomeTopCardViewModel by activityViewModels()
  private val contentListViewModel: ContentListViewModel by viewModels()
  /**
   * Also activity-scoped; onResume calls refresh on it while SMT.serverListLoading is set.
   */
  private val smtViewModel: SMTViewModel by activityViewModels()

  /**
   * Kept as a field because the scroll listener reads visible positions from it.
   */
  private lateinit var layoutManager: LinearLayoutManager

  /**
   * Passed unchanged into every VideoOnChangeFocusEvent this fragment posts.
   */
  private var videoFocusEnabled = true
  /**
   * Created in onViewCreated. The user-info, premium and tutorial-complete paths all call refresh
   * on it, which reloads the whole paged feed.
   */
  lateinit var adapter: ContentListAdapter

  /**
   * Filled by the adapter callback whenever a HomeTopCard view attaches. It stays null until then,
   * which makes showPredictionBubble return early and leaves the top-card tooltips unshown.
   */
  private val homeTopCard = MutableLiveData<HomeTopCard>()
  /**
   * Holds -1 (the same value as RecyclerView.NO_POSITION) or the last position posted, so a focus
   * event is posted only when the focused position changes.
   */
  private var focusedPosition = -1

  /**
   * Turns a player result into a progress event. The position defaults to 0.0 when the extra is
   * missing, and nothing is posted when the id is null or empty.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == this.requestCode && data != null) {
      val position = data.getDoubleExtra("key.play.position", 0.0)
      val id = data.getStringExtra("key.id")
      if (!TextUtils.isEmpty(id)) {
        // The !! cannot throw here, because TextUtils.isEmpty treats null as empty.
        Train.getInstance().post(PlayerUpdateProgressEvent(position, id!!))
      }
    }
  }

  override fun onAttach(context: Context) {
    // Injects before anything else in onAttach, so tutorialManager is set before onResume or a bus
    // event reaches checkTutorial.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
    localUserPrefs = LocalUserPrefs(context)
    wholeLifePrefs = WholeLifePrefs(context)
    UserPrefs.getInstance(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_home_page_redesign, null, false)
    binding = FragmentHomePageRedesignBinding.bind(view)
    return view
  }

  /**
   * Re-checks the tutorial when a TutorialStepUpdatedEvent is posted with its flag set.
   */
  fun onEventMainThread(evt: TutorialStepUpdatedEvent) {
    // A false flag is ignored. A true flag re-checks against the last attached top card, which may
    // still be null.
    when (evt.stepFlag) {
      true -> checkTutorial(homeTopCard.value)
      else -> {}
    }
  }

  /**
   * Runs on every return to the page. The tutorial check and the prediction bubble use the last
   * known top card.
   */
  override fun onResume() {
    super.onResume()
    Blaster.logEvent("page_impression_home", null)

    checkTutorial(homeTopCard.value)
    showPredictionBubble()

    // This flag is one-shot: it is cleared right after the reload, so later resumes skip the
    // favourites reload until something sets it again.
    if (localUserPrefs.getBoolean2("com.weldetra.android.home_log_order_need_update", false)) {
      homeTopCardViewModel.loadFavoriteLogItems()
      localUserPrefs.putBoolean("com.weldetra.android.home_log_order_need_update", false)
    }

    // The today log is reloaded on every resume, unlike the favourites above.
    homeTopCardViewModel.loadTodayLog()

    // The refresh happens only while the server-list loading flag reads true.
    if (SMT.serverListLoading.get()) {
      smtViewModel.refresh()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Dispatches top bar menu taps. Both the avatar and the drawer item open the same drawer.
    binding.topBar.onHomeMenuItemClickListener = {
      when (it) {
        HomeNavMenu.UserAvatar,
        HomeNavMenu.Drawer -> {
          // While any tutorial step is active, the drawer does not open and no click is logged.
          if (!TutorialManager.hasActiveStep()) {
            activity?.run {
              findViewById<DrawerLayout>(R.id.drawerLayout)?.openDrawer(Gravity.START)
            }
            Blaster.logEventWithParam("button_click_sidebar_menu", "page_source", "homepage")
          }
        }

        HomeNavMenu.Search -> {
          // The page_source goes in twice: once in this map and once in the route's query string.
          val reactNativeAuthParams = Arguments.createMap().apply {
            putString("page_source", "home_page_top_nav")
          }
          val fragmentProps = Arguments.createMap()
          RNShellActivity.start(
            context,
            "/community/global-search?page_source=home_page_top_nav&tabs=articles,topics,groups,products",
            reactNativeAuthParams,
            fragmentProps
          )
        }

        HomeNavMenu.Calendar -> {
          // isByUser = true makes openPeriodTracker log a tutorial click when the current step is
          // a calendar step.
          openPeriodTracker(isByUser = true)
        }

        HomeNavMenu.Premium -> {
          activity?.let {
            // Users who already have premium go to the premium page. All others go to the purchase
            // flow, and only those taps are logged.
            if (PremiumManager.hasPremium()) {
              PremiumManager.openPremiumPage(it, "home_navi")
            } else {
              PremiumManager.navigateToPremium(it, "home_navi", "general")
              Blaster.logEvent("button_click_top_bar_go_premium", null)
            }
          }
        }
      }
    }

    // Any change to user info or premium status reloads the full paged feed.
    homeViewModel.userInfo.observe(viewLifecycleOwner) {
      adapter.refresh()
    }
    homeViewModel.userPlanManager.premiumStatus.observe(viewLifecycleOwner) {
      adapter.refresh()
    }

    binding.addLogButton.setOnClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(view: View) {
        // The onboarding add-logs event is logged only when tutorialOtherDay equals 4. The general
        // click event below is logged on every tap.
        if (wholeLifePrefs.tutorialOtherDay == 4) {
          Blaster.logEvent("button_click_home_onboarding_add_logs", null)
        }
        // Opens the daily log for today's date.
        startActivity(DailyLogActivity.createIntent(requireContext(), "home", SimpleDate.now()))
        Blaster.logEventWithParam("button_click_add_logs", "page_source", "home_menu")
      }
    })

    layoutManager = LinearLayoutManager(activity)
    binding.dailyList.layoutManager = layoutManager
    // The callback stores each attached top card in homeTopCard, and the observer at the end of
    // onViewCreated then runs checkTutorial with it.
    adapter = ContentListAdapter(requireContext(), binding.dailyList) {
      homeTopCard.value = it
    }
    binding.dailyList.adapter = adapter

    binding.dailyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // All focus, styling and ad work runs only when a scroll settles, not on every scrolled
        // frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
          val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
          // When the list is empty, both find calls return -1; the filter removes that, so
          // videoPositions is empty and any old focus is cleared below.
          val visibleRecyclerViewPositions = (firstVisibleItemPosition..lastVisibleItemPosition)
              .filter { it >= 0 && it < adapter.itemCount }
          // view types 14 and 15 are the video cards
          val videoPositions = visibleRecyclerViewPositions.filter {
            adapter.getItemViewType(it) == 14
                || adapter.getItemViewType(it) == 15
          }
          if (videoPositions.isNotEmpty()) {
            // Takes the first visible video whose shown part is large enough. getChildAt(pos -
            // first) maps an adapter position to a child index by offset from the first visible
            // item. Example: a 400px card with top -150 and bottom 250 qualifies because 250 >
            // 200; with top -250 and bottom 150 it does not.
            val targetPosition = videoPositions
                .firstOrNull { pos ->
                  layoutManager.getChildAt(pos - firstVisibleItemPosition)?.let { view ->
                    when {
                      // video top is above the top of the list
                      view.top < 0 -> {
                        (view.bottom > view.height * 0.5f).also {
                          Timber.d("video-focus top: %s", it)
                        }
                      }

                      // video bottom is inside the list
                      view.bottom <= binding.dailyList.height -> true.also {
                        Timber.d("video-focus middle")
                      }

                      // video bottom is below the bottom of the list
                      else -> (binding.dailyList.height - view.top > view.height * 0.5f).also {
                        Timber.d("video-focus bottom: %s", it)
                      }
                    }
                  } ?: false
                }
                ?: -1
            // When no video qualifies, targetPosition is -1. That still posts an event if some
            // video was focused before.
            if (targetPosition != focusedPosition) {
              focusedPosition = targetPosition
              // PagingDataAdapter.peek reads the item without starting a page load. An
              // out-of-range position gives a null item and an empty id.
              val item = if (targetPosition in 0 until adapter.itemCount) adapter.peek(targetPosition) else null
              Train.getInstance().post(
                VideoOnChangeFocusEvent(
                  item?.id ?: "",
                  targetPosition, videoFocusEnabled,
                  viewLifecycleOwner
                )
              )
            }
          } else if (focusedPosition != RecyclerView.NO_POSITION) {
            // Clears focus once when no video is visible. Later idle scrolls with no video post
            // nothing.
            focusedPosition = RecyclerView.NO_POSITION
            Train.getInstance().post(
              VideoOnChangeFocusEvent(
                "",
                RecyclerView.NO_POSITION, videoFocusEnabled,
                viewLifecycleOwner
              )
            )
          }

          // The top bar and the status bar icons are light only while item 0 is completely
          // visible.
          binding.topBar.setIsLightMode(
            layoutManager.findFirstCompletelyVisibleItemPosition() == 0
          )
          activity?.let {
            it.window?.let {
              WindowInsetsControllerCompat(it, it.decorView).apply {
                isAppearanceLightStatusBars =
                  layoutManager.findFirstCompletelyVisibleItemPosition() == 0
              }
            }
          }

          (firstVisibleItemPosition until lastVisibleItemPosition).forEach { position ->
            val itemView = layoutManager.getChildAt(position - firstVisibleItemPosition)
            // Pauses ad card animations among the visible children once scrolling settles.
            if (itemView is BaseDFPAdsCard) {
              itemView.pauseAnimation()
            }
          }
        }
      }

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
      }
    })

    // Sets light status bar icons on creation, before any scroll has happened; the scroll listener
    // takes over after that.
    activity?.let {
      it.window?.let {
        WindowInsetsControllerCompat(it, it.decorView).apply {
          isAppearanceLightStatusBars = true
        }
      }
    }

    contentListViewModel.contentCards.observe(viewLifecycleOwner, object : Observer<PagingData<BaseHomeFeedCard.CardItem>> {
      override fun onChanged(value: PagingData<BaseHomeFeedCard.CardItem>) {
        // submitData suspends, so each new PagingData is submitted inside a coroutine.
        lifecycleScope.launch {
          submitCards(value)
        }
      }
    })

    homeTopCard.observe(viewLifecycleOwner, object : Observer<HomeTopCard> {
      override fun onChanged(value: HomeTopCard) {
        // Each newly attached top card view triggers a tutorial check against that view.
        checkTutorial(value)
      }
    })
  }

  private suspend fun submitCards(data: PagingData<BaseHomeFeedCard.CardItem>) {
    // Suspends while this PagingData generation is active. A newer submission replaces it.
    adapter.submitData(data)
  }

  /**
   * Always opens the period tracker. If the tutorial is on a calendar step, it first flags the
   * prediction bubble and advances the tutorial.
   */
  fun openPeriodTracker(isByUser: Boolean) {
    Blaster.logEvent("button_click_home_period", null)
    if (listOf(TutorialStep.GO_CALENDAR_FORCE, TutorialStep.GO_CALENDAR_NOT_FORCE)
        .contains(tutorialManager.currentStep)
    ) {
      // Only user taps log the tutorial click. HomeTopBarTooltipAction calls this with false.
      if (isByUser) {
        Blaster.logEvent(
          "button_click_tutorial",
          tutorialManager.buildTrackingParams(null) + ("action" to "highlight_nextstep")
        )
      }
      // The flag makes showPredictionBubble open the onboarding prediction screen on the next
      // resume while a top card is attached.
      wholeLifePrefs.setShowBubble(true)
      tutorialManager.dismissAndAdvance(false)
    }
    if (tutorialManager.currentStep == TutorialStep.GO_CALENDAR_FORCE) {
      startActivity(PeriodTrackerActivity.createIntent(requireContext(), "homepage"))
    } else {
      startActivity(PeriodTrackerActivity.createIntent(requireContext(), "homepage"))
    }
  }

  /**
   * Handles at most one tutorial step per call. It recurses after advancing so that the next step
   * gets handled in the same pass. Every early return leaves the visibility flags as they were.
   */
  internal fun checkTutorial(homeTopCardView: HomeTopCard?) {
    Timber.d("tutorial check")
    val currentStep = tutorialManager.currentStep
    Timber.d("TutorialManager")
    Timber.d("check tutorial step $currentStep: homeTopCardView-${homeTopCardView?.toString()}")

    // While a tooltip shows, nothing new is attached. The only way through is the finished
    // log-shortcuts bottom sheet.
    if (tutorialManager.isTooltipShowing) {
      // While a tooltip is showing, only a finished log shortcuts step moves on
      if (currentStep == TutorialStep.LOG_SHORTCUTS) {
        Timber.d("WholeLifePrefs")
        Timber.d("get has show bottom sheet:${wholeLifePrefs.getBoolean2("tutorial_show_bottom_sheet", false)}")
        if (wholeLifePrefs.getBoolean2("tutorial_show_bottom_sheet", false)) {
          // Example: a null date or a date not after today becomes tomorrow. A date already after
          // today is kept.
          val forbidDate = localUserPrefs.bottomSheetLogForbidDate
          // The bottom sheet log is held off until tomorrow unless a later date is already set.
          if (forbidDate == null || !forbidDate.isAfterToday) {
            localUserPrefs.putString(
              "bottom_sheet_log_forbid_date",
              SimpleDate.now().plusDays(1).toString()
            )
          }
          // Advances past LOG_SHORTCUTS and then re-checks, so the following step is handled right
          // away.
          tutorialManager.dismissAndAdvance(false)
          checkTutorial(homeTopCardView)
        }
      }
      return
    }
    if (currentStep == TutorialStep.NO_TUTORIAL) {
      // Outside the tutorial, a one-time log-all tooltip can appear. It needs landing days equal
      // to 4 or at least two landing times, and tutorialOtherDay below 4.
      if (wholeLifePrefs.appLandingDays == 4 || wholeLifePrefs.getInt("appLandingTimes", 0) >= 2) {
        if (wholeLifePrefs.tutorialOtherDay < 4) {
          if (!wholeLifePrefs.getBoolean2("tutorial_other_day_log_all", false)) {
            // The flag is written before the tooltip is shown, so the tooltip appears at most
            // once, even if showing it fails.
            wholeLifePrefs.putBoolean("tutorial_other_day_log_all", true)
            requireActivity().let { activity ->
              val tooltip = createAutoDismissTip(
                activity,
                binding.addLogButton,
                R.string.tutorial_tooltip_log_button,
              ) {
                Blaster.logEventWithTwoParams("button_click_tutorial", "order_id", "0", "target_type", "log_all")
              }.apply {
                acceptOverlapTap = false
              }
              showTooltipInFragment(this, tooltip, Tooltip.Gravity.TOP) { _, data ->
                Blaster.logEventWithThreeParams(
                  "page_impression_tutorial",
                  "order_id", "0",
                  "target_type", "log_all",
                  "data", data.formatDebugLogging()
                )
              }
            }
          }
        }
      }
      return
    }
    // The last step plays the welcome over the home; the tutorial ends with it, and so does its popup
    if (currentStep == TutorialStep.WELCOME_ANIMATION) {
      // Adds a ComposeView on top of rootView. WelcomeAnimation hides its own content after four
      // seconds, but the view stays attached.
      binding.rootView.addView(ComposeView(requireContext()).apply { setContent { WelcomeAnimation() } })
      tutorialManager.dismissAndAdvance(false)
      PopupManager.closePopup("home", "popup_tutorial")
      return
    }
    // Captures the step that was current when this check ran. Dismissing a forced step does
    // nothing. Dismissing any other step logs the click, advances, re-checks with the latest top
    // card, and then tries the prediction bubble at once.
    val tooltipDismiss: (Tooltip) -> Unit = {
      if (!currentStep.forced) {
        Blaster.logEvent(
          "button_click_tutorial",
          tutorialManager.buildTrackingParams(currentStep) + ("action" to "highlight_nextstep")
        )
        tutorialManager.dismissAndAdvance(true)
        checkTutorial(homeTopCard.value)
        // The flag is set after the re-check but before showPredictionBubble, so leaving
        // GO_CALENDAR_NOT_FORCE opens the prediction screen right away when a top card is
        // attached.
        if (currentStep == TutorialStep.GO_CALENDAR_NOT_FORCE) {
          wholeLifePrefs.setShowBubble(true)
        }
        showPredictionBubble()
      }
    }
    // Sections of the home top card shown for each tutorial step
    // Steps are matched by ordinal, so reordering TutorialStep changes which sections show.
    when (tutorialManager.currentStep.ordinal) {
      // Calendar steps hide every top card section and clear the bubble flag. Ordinals not listed
      // here leave the current visibility unchanged.
      1, 2 -> {
        homeTopCardViewModel.setChartVisible(false)
        homeTopCardViewModel.setCardsVisible(false)
        homeTopCardViewModel.setLogShortcutsVisible(false)
        wholeLifePrefs.setShowBubble(false)
      }
      4 -> {
        homeTopCardViewModel.setChartVisible(false)
        homeTopCardViewModel.setCardsVisible(true)
        homeTopCardViewModel.setLogShortcutsVisible(false)
      }
      5 -> {
        homeTopCardViewModel.setChartVisible(false)
        homeTopCardViewModel.setCardsVisible(true)
        homeTopCardViewModel.setLogShortcutsVisible(true)
      }
    }
    // Ordinals 1 and 2 anchor the tooltip on the top bar. All other ordinals anchor it on a part
    // of the attached top card.
    when (currentStep.ordinal) {
      1, 2 -> {
        activity?.let { activity ->
          check(
            currentStep in arrayOf(
              TutorialStep.GO_CALENDAR_FORCE,
              TutorialStep.GO_CALENDAR_NOT_FORCE
            )
          )
          Timber.d("TutorialManager")
          Timber.d("showToolTipOnHomeTopBar for step $currentStep")
          // The tooltip is created inside the insets listener, so it appears only after insets are
          // dispatched to the root, and again on each later dispatch. The insets are returned
          // unconsumed.
          ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val tooltip = tutorialManager.createTooltip(
              activity,
              binding.topBar,
              currentStep,
              HomeTopBarTooltipAction(currentStep, this),
              null,
              8
            )
            if (tooltip != null) {
              showTooltipInFragment(
                this, tooltip, currentStep.gravity,
                HomeTopBarTooltipLogger(this, currentStep)
              )
            }
            insets
          }
        }
      }
      else -> {
        // Without an attached top card, nothing is shown. The homeTopCard observer runs this check
        // again once a card attaches.
        if (homeTopCardView != null) {
          val cardBinding = homeTopCardView.binding
          // The part of the home top card that the step points at
          var view: View? = null
          var topMargin = 8
          // Ordinal 4 targets the cards container, 5 the first log placeholder, and 6 and 7 the
          // shortcuts container. Any other ordinal leaves view null, and no tooltip is created.
          when (tutorialManager.currentStep.ordinal) {
            4 -> view = cardBinding.cardsContainer
            5 -> {
              view = cardBinding.firstLogItemPlaceholder
              // The log target takes a top margin of 36 instead of the default 8.
              topMargin = 36
            }
            6, 7 -> view = cardBinding.logShortcutsContainer
          }
          if (view != null) {
            val tooltip = tutorialManager.createTooltip(
              requireActivity(), view, currentStep,
              {
                // Only the FORECAST_CARD tooltip action does anything: it opens the prediction
                // recap and then advances the step.
                if (currentStep == TutorialStep.FORECAST_CARD) {
                  startActivity(
                    PredictionRecapActivity.createIntent(
                      context,
                      "smart_card_client_fertilityHealth"
                    )
                  )
                  tutorialManager.dismissAndAdvance(false)
                }
              },
              tooltipDismiss,
              topMargin
            )
            if (tooltip != null) {
              Timber.d("TutorialManager")
              Timber.d("showToolTipOnHomeTopCard for step $currentStep")
              showTooltipInFragment(this, tooltip, currentStep.gravity) { _, data ->
                if (currentStep != TutorialStep.LOG_SHORTCUTS) {
                  Blaster.logEvent(
                    "page_impression_tutorial",
                    tutorialManager.buildTrackingParams(currentStep) + ("data" to data.formatDebugLogging())
                  )
                }
              }
            }
            // For LOG_SHORTCUTS: wait, clear the shown-bottom-sheet flag, resize the placeholder,
            // animate to it, wait again, then log and open the bottom sheet for the first log
            // item.
            if (currentStep == TutorialStep.LOG_SHORTCUTS) {
              lifecycleScope.launch {
                // wait for the card to be laid out
                delay(1000)
                wholeLifePrefs.setHasShownBottomSheet(false)
                // The width is one 5.5th of the screen width. Example: 1080px / 5.5 = 196.36,
                // which truncates to 196px. The current height is kept.
                cardBinding.firstLogItemPlaceholder.layoutParams = RelativeLayout.LayoutParams(
                  (resources.displayMetrics.widthPixels / 5.5f).toInt(),
                  cardBinding.firstLogItemPlaceholder.height
                )
                tutorialManager.animateToNext(
                  view!!,
                  cardBinding.firstLogItemPlaceholder,
                  TutorialStep.LOG_SHORTCUTS
                )
                delay(1000)
                withContext(Dispatchers.Main) {
                  // Track analytics after animation completed
                  val params = tutorialManager.buildTrackingParams(null).toMutableMap()
                  // Replaces any target_type from buildTrackingParams. Example: a first log named
                  // "Mood" gives log_item_mood.
                  params["target_type"] =
                      "log_item_" + homeTopCardViewModel.firstLog.getName().lowercase()
                  Blaster.logEvent(
                    "page_impression_tutorial",
                    params + ("data" to tutorialManager.tooltip?.let { it.debugLogging.formatDebugLogging() })
                  )
                  startActivity(
                    BottomSheetShortcutsActivity.createIntentForLog(
                      requireContext(),
                      homeTopCardViewModel.firstLog
                    )
                  )
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Does nothing until a top card is attached. The bubble flag is one-shot and cleared right after
   * the screen is launched.
   */
  private fun showPredictionBubble() {
    if (homeTopCard.value == null) {
      return
    }

    if (wholeLifePrefs.getBoolean2("tutorial_show_bubble", false)) {
      requireActivity().startActivity(
        OnboardingPredictionActivity.createIntent(requireContext(), null)
      )
      wholeLifePrefs.setShowBubble(false)
    }
  }

  /**
   * Reloads the feed once the tutorial is complete.
   */
  fun onEventMainThread(evt: TutorialCompleteEvent) {
    Timber.d("tutorial complete")
    // Reloads every page of the feed, which rebinds all cards.
    adapter.refresh()
  }

  fun onEventMainThread(evt: HomeScrollToTopEvent) {
    // Smooth-scrolls the list back to position 0 when a scroll-to-top event arrives.
    binding.dailyList.smoothScrollToPosition(0)
  }

  /**
   * Turns each card's type into a view type and creates holders from it. Video holders are
   * registered on the Train bus while bound, ad holders get the list reference, and the host is
   * told whenever a HomeTopCard view attaches.
   */
  class ContentListAdapter(
    private val context: Context,
    recyclerView: RecyclerView,
    private val onHomeTopCardAttached: (HomeTopCard) -> Unit
  ) : PagingDataAdapter<BaseHomeFeedCard.CardItem, BaseHomeFeedCard.BaseHomeFeedViewHolder>(CONTENT_COMPARATOR) {

    /**
     * Ad holders receive this weak reference instead of the RecyclerView itself.
     */
    private val recyclerViewRef = WeakReference(recyclerView)

    override fun getItemViewType(position: Int): Int {
      // The view type is the card type's ordinal. A null item (a placeholder) maps to 8, which
      // onCreateViewHolder resolves as CardType.values()[8].
      return getItem(position)?.cardType?.ordinal ?: 8
    }

    override fun onBindViewHolder(holder: BaseHomeFeedCard.BaseHomeFeedViewHolder, position: Int) {
      // Placeholders are left unbound until their item loads.
      val item = getItem(position) ?: return
      if (holder is BaseDFPAdsViewHolder) {
        holder.bindRecyclerView(recyclerViewRef, position)
      } else if (holder is VideoCardInterface && !Train.getInstance().isRegistered(holder)) {
        Train.getInstance().register(holder)
      }
      holder.bind(item, context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHomeFeedCard.BaseHomeFeedViewHolder {
      // viewType must be a valid CardType ordinal; any other value throws
      // ArrayIndexOutOfBoundsException.
      return CardType.values()[viewType].createViewHolder(context, parent)
    }

    override fun onViewAttachedToWindow(holder: BaseHomeFeedCard.BaseHomeFeedViewHolder) {
      super.onViewAttachedToWindow(holder)
      val itemView = holder.itemView
      // Reports the card on every attach, so scrolling the top card back into view re-runs the
      // tutorial check.
      if (itemView is HomeTopCard) {
        Timber.d("find home top card view: $itemView")
        onHomeTopCardAttached(holder.itemView as HomeTopCard)
      }
    }

    override fun onViewDetachedFromWindow(holder: BaseHomeFeedCard.BaseHomeFeedViewHolder) {
      super.onViewDetachedFromWindow(holder)
      if (holder is BaseDFPAdsViewHolder) {
        // Ad animations stop whenever a card leaves the window, in addition to the pause the
        // scroll listener applies.
        holder.adsCard.pauseAnimation()
      }
    }

    override fun onViewRecycled(holder: BaseHomeFeedCard.BaseHomeFeedViewHolder) {
      super.onViewRecycled(holder)
      // Unregisters any holder the bus knows. Video holders then announce a switch and end their
      // video, so a recycled card does not keep playing.
      if (Train.getInstance().isRegistered(holder)) {
        Train.getInstance().unregister(holder)
      }
      if (holder is VideoCardInterface) {
        Train.getInstance().post(VideoSwitchEvent(holder.getCardType(), holder.videoId))
        holder.onVideoEnded()
      }
    }

    companion object {
      private val CONTENT_COMPARATOR = object : DiffUtil.ItemCallback<BaseHomeFeedCard.CardItem>() {
        override fun areContentsTheSame(
          oldItem: BaseHomeFeedCard.CardItem,
          newItem: BaseHomeFeedCard.CardItem
        ): Boolean {
          // Two items with the same type and equal data count as unchanged and are not rebound.
          return oldItem.cardType == newItem.cardType && oldItem.data == newItem.data
        }

        override fun areItemsTheSame(
          oldItem: BaseHomeFeedCard.CardItem,
          newItem: BaseHomeFeedCard.CardItem
        ): Boolean {
          // Identity is the id alone. The same id with new data is treated as a change, and a
          // different id as a remove plus an insert.
          return oldItem.id == newItem.id
        }
      }
    }
  }
}

/**
 * Draws a full-screen, 70% black overlay with a cropped fireworks image and two lines of welcome
 * text. The second line is chosen by the user's trying state.
 */
@Composable
fun WelcomeAnimation() {
    // Starts false, so AnimatedVisibility fades the overlay in when the effect first sets it to
    // true.
    val showWelcome = remember {
        mutableStateOf(false)
    }

    // Read from UserPrefs on each recomposition.
    val trying =
        UserPrefs.get(LocalContext.current).isTryingOrUnset

    // Shows the overlay once for four seconds, then hides it again.
    LaunchedEffect(key1 = Unit) {
        showWelcome.value = true
        delay(4000)
        showWelcome.value = false
    }

    // After the fade-out, the composable draws nothing, but its host view stays in place.
    AnimatedVisibility(visible = showWelcome.value, enter = fadeIn(), exit = fadeOut()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.7f)),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = rememberAsyncImagePainter(
                    buildImageRequest(R.drawable.fireworks),
                    imageLoader = createImageLoader(),
                ),
                contentDescription = "welcome gif",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )

            // The column is centered inside the Box, and its texts are stacked from the top.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 45.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.tutorial_welcome),
                    style = titleStyle.copy(fontSize = 24.sp)
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Picks the ttc text when isTryingOrUnset is true, and the nttc text otherwise.
                Text(
                    text = stringResource(
                        if (trying) R.string.tutorial_welcome_ttc
                        else R.string.tutorial_welcome_nttc
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    style = captionStyle.copy(fontSize = 20.sp, textAlign = TextAlign.Center)
                )

            }
        }
    }
}
