/*
 * Runs a two-page tracker screen in which page id 0 is logged as the calendar and page id 1 as the
 * chart. It reacts to bus events by switching pages, reloading its view models and rerunning
 * prediction. Dependencies are injected at the start of onCreate, before the view models are built
 * from the injected factory and observed. runPredictionIfNeeded either posts calendar and list
 * update events at once or shows PredictionFragment. That fragment's success event leads to the
 * same refresh. On resume the screen closes itself when a pull or sync is pending.
 */
package com.weldetra.android.ui.editor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.evernote.android.job.JobRequest
import com.weldetra.android.databinding.PeriodTrackerActivityBinding
import com.weldetra.android.di.ViewModelFactory
import com.weldetra.android.event.ActivityClosingEvent
import com.weldetra.android.event.CycleAnalysisBottomSheetHideEvent
import com.weldetra.android.event.DateChangeEvent
import com.weldetra.android.event.FreeForTodayEvent
import com.weldetra.android.event.GoAddPeriodEvent
import com.weldetra.android.event.LogSaveEvent
import com.weldetra.android.event.NeedTrimMemoryEvent
import com.weldetra.android.event.PeriodCalendarUpdateEvent
import com.weldetra.android.event.PeriodChangeEvent
import com.weldetra.android.event.PeriodListUpdateEvent
import com.weldetra.android.event.SelectorUpdateEvent
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.offer.SpecialOfferManager
import com.weldetra.android.popup.PopupManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prime.utils.ThreadUtil
import com.weldetra.android.sync.SyncableAttributes
import com.weldetra.android.triggerpref.reviewcard.ReviewCardTriggerPref
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.common.PredictionFragment
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisViewModel
import com.weldetra.android.ui.insightv2.InsightV2ViewModel
import com.weldetra.android.ui.tutorial.TutorialManager
import com.weldetra.android.ui.tutorial.TutorialStep
import com.weldetra.android.ui.widget.TabViewPagerActivity
import com.weldetra.log.Blaster
import com.google.android.material.tabs.TabLayout
import com.google.common.base.Preconditions
import app.glow.editor.DateChangeRunnable
import app.glow.editor.PeriodTrackerObserver
import dagger.android.AndroidInjection
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class PeriodTrackerActivity : TabViewPagerActivity<PeriodTrackerActivityBinding>() {
  @Inject
  lateinit var tutorialManager: TutorialManager

  @Inject
  lateinit var periodManager: PeriodManager

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  @Inject
  lateinit var rnUserPlanManager: RNUserPlanManager

  @Inject
  lateinit var specialOfferManager: SpecialOfferManager

  /**
   * Created in onCreate rather than injected, so reading it before onCreate throws an
   * UninitializedPropertyAccessException.
   */
  lateinit var localUserPrefs: LocalUserPrefs
  /**
   * These view models are assigned in onCreate, and every callback and event handler below assumes
   * onCreate has already run.
   */
  lateinit var viewModel: PeriodTrackerViewModel
  lateinit var cycleSummaryViewModel: CycleSummaryViewModel
  /**
   * Created lazily on first access through the default factory, not through viewModelFactory.
   */
  private val cycleAnalysisViewModel by viewModels<CycleAnalysisViewModel>()
  lateinit var insightViewModel: InsightV2ViewModel

  /**
   * When set, date changes no longer switch to the chart tab.
   */
  var ignoreDateChange = false

  override fun createBinding(inflater: LayoutInflater): PeriodTrackerActivityBinding {
    return PeriodTrackerActivityBinding.inflate(layoutInflater)
  }

  override fun onPageChanged(position: Int) {
    Timber.d("period tracker activity page selected: $position")
    // Stores the id of the page at the pager's current item, while the branch below uses the id at
    // the reported position.
    viewModel.tabIndexLiveData.setValue(pages[viewPager.currentItem].id)
    // Branches on page id rather than position; ids other than 0 and 1 log nothing.
    when (getPageIdAt(position)) {
      0 -> {
        // If the intent has no page source, extras is null, data_type is never added and the event
        // is logged with null extras.
        val extras: HashMap<String, String?>? =
          if (intent.hasExtra("com.weldetra.android.page_source")) hashMapOf(
            "page_source"
              to intent.getStringExtra("com.weldetra.android.page_source")
          ) else null
        extras?.put("data_type", "calendar")
        Blaster.logEvent("page_impression_period", extras)
      }
      1 -> {
        // A tab extra of 1 means the screen was opened straight onto the chart.
        val pageSource = if (intent.getIntExtra("com.weldetra.android.tab", 0) == 1) {
          "popup_after_log"
        } else {
          "calendar"
        }
        // Takes the second element of the summaries pair; before data loads, both dates below are
        // logged as null.
        val summary = cycleSummaryViewModel
          .cycleSummaries
          .value
          ?.second
        val extras = mapOf("page_source" to pageSource) + mapOf(
          "start_date" to summary?.pb?.toString(),
          "end_date" to summary?.ce?.toString()
        )
        Blaster.logEvent("page_impression_log_chart", extras)
        Blaster.logEventProperty("page_impression_period", "data_type", "chart")
      }
    }
  }

  fun handleDateChange(date: SimpleDate) {
    Timber.d("period tracker date change event")
    // Future dates only log and leave the page alone. Otherwise position 1 is selected, which is a
    // pager position and not a page id.
    if (ignoreDateChange) {
      return
    } else if (date.isAfterToday()) {
      Timber.d("date change go to forecast")
    } else {
      Timber.d("date change go to chart")
      viewPager.setCurrentItem(1, true)
      cycleSummaryViewModel.selectedDate.postValue(date)
    }
  }

  @Suppress("unused")
  fun onEvent(evt: DateChangeEvent) {
    // The date is posted at once, but the page switch waits 500 ms on the pager's handler through
    // DateChangeRunnable.
    viewModel.dateLiveData.postValue(evt.date)
    viewPager.postDelayed(DateChangeRunnable(this, evt), 500)
  }

  fun onEventMainThread(evt: PeriodChangeEvent) {
    Timber.d("-> PeriodChangeEvent -> runPrediction")
    runPredictionIfNeeded()
    // Queues the sync job to run almost immediately, with an exact delay of 1 ms.
    val jobRequestBuilder = JobRequest.Builder("glow.SyncJob.now")
    jobRequestBuilder.setExact(1L)
    jobRequestBuilder.build().schedule()

    // Check the user's qualification for a sales transition offer and then redirect them.
    if (!rnUserPlanManager.isPremium() && !TutorialManager.isRegistered) {
      if (!specialOfferManager.offersFetched) {
        // The flag is set before loading, so later period changes do not start another load.
        specialOfferManager.offersFetched = true
        specialOfferManager.loadOffers("triggers", specialOfferManager.triggers)
      }

      // A cycle_analysis trigger opens the sales screen, clears the special-offer page preference,
      // posts FreeForTodayEvent when an offer comes back, then reports to the server.
      if (specialOfferManager.triggers["cycle_analysis"] != null) {
        startActivity(
          Intent(
            this,
            PeriodSalesTransitionActivity::class.java
          )
        )
        localUserPrefs.setShowSpecialOfferSalePage(false)

        specialOfferManager.hackOfferAfterTrigger("cycle_analysis")
          ?.let { Train.getInstance().post(FreeForTodayEvent(it)) }

        // This coroutine is tied to the activity lifecycle and is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
          specialOfferManager.triggerOfferToServer()
        }
      }
    }
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)

    // The tab extra is used as a pager index. Because setIntent is not called, intent still
    // returns the launch intent, so defaultPageId and page_source keep their original values.
    intent?.let {
      if (it.hasExtra("com.weldetra.android.tab")) {
        val tabIndex = it.getIntExtra("com.weldetra.android.tab", 0)
        (binding as PeriodTrackerActivityBinding).viewPager.setCurrentItem(tabIndex, true)
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      finish()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onPause() {
    super.onPause()
    // Posts the closing event only when the activity is really ending, not on every pause.
    if (isFinishing) {
      Train.getInstance().post(ActivityClosingEvent())
    }
  }

  override fun onResume() {
    super.onResume()
    // Reloads only when the pager holds the page with id 1.
    if (pages.find { it.id == 1 } != null) {
      cycleSummaryViewModel.reloadData()
    }
  }

  override fun onResumeFragments() {
    super.onResumeFragments()
    val syncableAttributes = SyncableAttributes(this)

    // When a pull or sync is pending, the screen finishes before prediction runs or the badge is
    // shown.
    if (localUserPrefs.isPullRequired || syncableAttributes.isSyncNeeded) {
      Timber.d("finish period -------------")
      finish()
      return
    }

    if (periodManager.isRefreshNeeded()) {
      runPredictionIfNeeded()
    }

    if (localUserPrefs.getBoolean2("show_daily_chart_red_dot", false)) {
      // The badge goes on the tab of page id 1, wherever that page currently sits.
      tabLayout.getTabAt(indexOfPageId(1))?.let { it.orCreateBadge.setVisible(true) }
    }
  }

  override fun onTrimMemory(level: Int) {
    super.onTrimMemory(level)
    Train.getInstance().post(NeedTrimMemoryEvent())
  }

  @Suppress("unused")
  fun onEventMainThread(evt: PredictionFragment.OnPredictionSuccessEvent) {
    Timber.d("-> OnPredictionSuccessEvent -> onPredictionFinish")
    refreshCalendarAndList()
  }

  @Suppress("unused")
  fun onEventMainThread(evt: GoAddPeriodEvent) {
    viewPager.setCurrentItem(0, true)
  }

  @Suppress("unused")
  fun onEventMainThread(evt: LogSaveEvent) {
    cycleSummaryViewModel.reloadData()
    cycleSummaryViewModel.selectedDate.setValue(viewModel.dateLiveData.value)
  }

  fun refreshCalendarAndList() {
    Timber.d("-> onPredictionFinish: update calender and list")

    // These two updates go through the default EventBus, while the other posts in this class use
    // Train.
    EventBus.getDefault().post(PeriodCalendarUpdateEvent())
    EventBus.getDefault().post(PeriodListUpdateEvent())
  }

  fun runPredictionIfNeeded() {
    // Throws IllegalStateException if called off the main thread.
    Preconditions.checkState(ThreadUtil.isMainThread())

    // When no refresh is needed, lists update at once. Otherwise the prediction dialog runs, and
    // its success event calls refreshCalendarAndList through the handler above.
    if (!periodManager.isRefreshNeeded()) {
      Timber.d("runPrediction -> not need")
      refreshCalendarAndList()
    } else {
      Timber.d("runPrediction -> need")
      PredictionFragment.show(supportFragmentManager)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // On an OK result for request 50000, the returned date is selected. If there is none, the date
    // falls back to the current dateLiveData value.
    if (requestCode == 50000 && resultCode == RESULT_OK) {
      cycleSummaryViewModel.selectedDate.setValue(
        data?.getParcelableExtra<SimpleDate>("date") ?: viewModel.dateLiveData.value
      )
      Train.getInstance().post(SelectorUpdateEvent())
      insightViewModel.reloadData()
    }
  }

  override fun onBackPressed() {
    // The hide event is posted first, so the bottom sheet is told to close even when back also
    // finishes the activity.
    Train.getInstance().post(CycleAnalysisBottomSheetHideEvent())

    if (tutorialManager.currentStep == TutorialStep.EDIT_PERIOD) {
      tutorialManager.dismissAndAdvance(false)
    }

    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes before super.onCreate so that injected fields are ready for anything the
    // base class does during creation.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)

    (binding as PeriodTrackerActivityBinding).viewPager.setUserInputEnabled(false)
    localUserPrefs = LocalUserPrefs(this)

    // PeriodEditorFragment is built with the edit_mode flag copied from the launch intent,
    // defaulting to false. Every other class uses the default factory.
    supportFragmentManager.fragmentFactory = object : FragmentFactory() {
      override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return if (className == PeriodEditorFragment::class.java.name) {
          val fragment = PeriodEditorFragment()

          fragment.arguments = Bundle().apply {
            putBoolean(
              "com.weldetra.android.edit_mode",
              intent.getBooleanExtra("com.weldetra.android.edit_mode", false)
            )
          }

          fragment
        } else super.instantiate(classLoader, className)
      }
    }

    viewModel = ViewModelProvider(this, viewModelFactory).get(
      PeriodTrackerViewModel::class.java
    )
    cycleSummaryViewModel = ViewModelProvider(this, viewModelFactory).get(
      CycleSummaryViewModel::class.java
    )
    insightViewModel = ViewModelProvider(this, viewModelFactory).get(
      InsightV2ViewModel::class.java
    )
    insightViewModel.pageSource = "cycle_chart"

    // The int code tells the shared observer type which source it is watching: pager items, date
    // or period changes.
    viewModel.pagerItems.observe(this, PeriodTrackerObserver(this, 0))
    viewModel.dateLiveData.observe(this, PeriodTrackerObserver(this, 1))
    cycleSummaryViewModel.periodChanges.observe(
      this,
      PeriodTrackerObserver(this, 2)
    )
  }

  override fun onDestroy() {
    // Clears the pending review trigger and closes the cycle chart popup under both of its home
    // keys before the base teardown.
    ReviewCardTriggerPref.pendingTrigger = false
    PopupManager.closePopup("home", "popup_cycle_chart")
    PopupManager.closePopup("home_popups_during_tutorial", "popup_cycle_chart")
    super.onDestroy()
  }

  override val defaultPageId: Int
    get() = intent.getIntExtra("com.weldetra.android.tab", 0)

  override val toolbar: Toolbar
    get() = (binding as PeriodTrackerActivityBinding).toolBar

  override val tabLayout: TabLayout
    get() = (binding as PeriodTrackerActivityBinding).tabLayout

  override val viewPager: ViewPager2
    get() = (binding as PeriodTrackerActivityBinding).viewPager

  /**
   * Switches the overlay blocker on or off, deciding whether it blocks touches on the screen.
   */
  fun setTouchBlocked(blocked: Boolean) {
    (binding as PeriodTrackerActivityBinding).blocker.shouldBlock = blocked
  }

  companion object {
    /**
     * Writes the extra keys read elsewhere in this class. The date is stored as a string, or as
     * null when no date is given.
     */
    fun createIntent(
      context: Context,
      pageSource: String,
      tab: Int = 0,
      simpleDate: SimpleDate? = null,
      isEditing: Boolean = false
    ): Intent {
      val intent = Intent(context, PeriodTrackerActivity::class.java)
      intent.putExtra("com.weldetra.android.page_source", pageSource)
      intent.putExtra("com.weldetra.android.tab", tab)
      intent.putExtra("com.weldetra.android.select_date", simpleDate?.toString())
      intent.putExtra("com.weldetra.android.edit_mode", isEditing)
      return intent
    }
  }
}
