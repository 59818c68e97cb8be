package com.weldetra.android.ui.home

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.home.observers.DelayedTask
import app.home.observers.EventCallback
import app.home.observers.HomeObserver
import app.home.observers.NavigationItemListener
import app.home.observers.ReminderObservableLoader
import app.rx.util.SharedFunctions
import com.weldetra.android.R
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.weldetra.android.databinding.ActivityMainBinding
import butterknife.ButterKnife
import com.weldetra.android.db.DbModel
import com.weldetra.android.event.ChangeSideBarStatusEvent
import com.weldetra.android.event.ServerDataChangeEvent
import com.weldetra.android.event.UserInformationUpdatedEvent
import com.weldetra.android.feature.FeatureManager
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.model.ChartDataManager
import com.weldetra.android.model.GlowAccounts
import com.weldetra.android.model.InsightCache
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.model.UserManager
import com.weldetra.android.popup.PopupManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prime.utils.TimeUtil
import com.weldetra.android.rest.UserService
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.StatusHistoryRepository
import com.weldetra.android.roomdb.dao.ReminderV27Dao
import com.weldetra.android.sync.Pusher
import com.weldetra.android.sync.SyncableAttributes
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.freeway.rn.BaseRNActivity
import com.weldetra.android.ui.alert.AlertActivity
import com.weldetra.android.ui.common.PredictionFragment
import com.weldetra.android.ui.common.PullerFragment
import com.weldetra.android.ui.home.recommend.RnRecommendHomeFragment
import com.weldetra.android.ui.home.smart.SMTViewModel
import com.weldetra.android.ui.homeredesign.HomeTopCardViewModel
import com.weldetra.android.ui.homeredesign.HomePageFragment
import com.weldetra.android.ui.homeredesign.RnCommunityTabFragment
import com.weldetra.android.ui.tutorial.TutorialManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import rx.Observable
import rx.functions.Func0

/**
 * The home screen that hosts the tabs and the side bar. Its fields are written by
 * MainActivity_MembersInjector, so the injected ones stay non-private (train is BaseActivity's).
 * It hosts the React Native tabs, so it is a BaseRNActivity, which injects it.
 */
class MainActivity : BaseRNActivity() {

  @Inject
  @JvmField
  var insightCache: InsightCache? = null

  /** Walks the home tutorial; the smart cards advance it when their step is tapped. */
  @Inject
  lateinit var tutorialManager: TutorialManager

  lateinit var userPrefs: UserPrefs

  @Inject
  @JvmField
  var periodManager: PeriodManager? = null

  @Inject
  @JvmField
  var dbModel: DbModel? = null

  @Inject
  @JvmField
  var chartDataManager: ChartDataManager? = null

  @Inject
  @JvmField
  var glowAccounts: GlowAccounts? = null

  @Inject
  @JvmField
  var pusher: Pusher? = null

  /** The day logs the home observers read (the cycle report checks a past period for logs). */
  @Inject
  lateinit var dailyLogRepository: DailyLogRepository

  @Inject
  lateinit var reminderV27Dao: ReminderV27Dao

  /** What the side bar (NavDrawerImpl) is made with. */
  @Inject
  lateinit var userManager: UserManager

  @Inject
  lateinit var featureManager: FeatureManager

  @Inject
  lateinit var premiumManager: PremiumManager

  @Inject
  lateinit var userPlanManager: RNUserPlanManager

  @Inject
  lateinit var dfpAdsManager: DFPAdsManager

  @Inject
  lateinit var statusHistoryRepository: StatusHistoryRepository

  /** What the home's popups are picked with (PopupManager). */
  @Inject
  lateinit var userService: UserService

  val localUserPrefs: LocalUserPrefs by lazy { LocalUserPrefs(this) }

  lateinit var binding: ActivityMainBinding

  /** The home page's top card and smart cards, which it shares with this activity. */
  val homeTopCardViewModel: HomeTopCardViewModel by ViewModelLazy(HomeTopCardViewModel::class,
      HomeTopCardViewModelStore(this), HomeTopCardViewModelFactory(this), HomeTopCardViewModelCreationExtras(this))

  val smtViewModel: SMTViewModel by ViewModelLazy(SMTViewModel::class, SMTViewModelStore(this),
      SMTViewModelFactory(this), SMTViewModelCreationExtras(this))

  /** Set while a Google Fit connection resolution is showing, so only one is started. */
  @JvmField
  var authInProgress = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.bottomNavBar.setOnNavigationItemSelectedListener(NavigationItemListener(this))
    userPrefs = UserPrefs.getInstance(this)
    val navDrawer = NavDrawerImpl(this, userManager, featureManager, premiumManager, userPlanManager,
        dfpAdsManager, statusHistoryRepository)
    ButterKnife.inject(navDrawer, this)
    lifecycle.addObserver(navDrawer)
    binding.root.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
      override fun onDrawerOpened(drawerView: View) {
        sideBarOpen = true
      }

      override fun onDrawerClosed(drawerView: View) {
        sideBarOpen = false
      }
    })
    // The sign-in's credential is offered to Smart Lock once the home is open.
    intent.getParcelableExtra<Credential>(EXTRA_CREDENTIAL)?.let { Credentials.getClient(this).save(it) }
    // The cycle stage report is looked for whenever the period data changes.
    PeriodManager.periodData.observe(this, HomeObserver(this, 0))
    // A reminder that is already on moves the reminder tutorial on.
    (SharedFunctions.mainThreadTransformer.call(
        Observable.defer(ReminderObservableLoader(this) as Func0<Observable<Any?>>)) as Observable<Any?>)
        .subscribe(EventCallback(this, 1))
    // The MyFitnessPal import job is scheduled off the main thread.
    AsyncTask.THREAD_POOL_EXECUTOR.execute(DelayedTask(this, 1))
    // The tabs' fragments come back by themselves when the activity is recreated.
    if (savedInstanceState == null) {
      showTab(R.id.tab_home)
      // A reminder's notification opens the reminders, the community widget the community tab.
      when (intent.data?.path) {
        "/reminder" -> startActivity(AlertActivity.createIntent(this))
        "/community" -> binding.bottomNavBar.selectedItemId = R.id.tab_community
      }
    }
  }

  override fun onResumeFragments() {
    super.onResumeFragments()
    // After a sign-in, or once the last sync is old, the user's data is pulled first, as the other screens
    // do; else the prediction runs when the period data changed (its result comes back as an event).
    if (localUserPrefs.isPullRequired || SyncableAttributes(this).isSyncNeeded) {
      PullerFragment.show(supportFragmentManager)
    } else {
      refreshData()
    }
    SystemTimeCheckDialogFragment.showIfSystemTimeWrong(supportFragmentManager)
  }

  override fun onResume() {
    super.onResume()
    // The sync job pulls while the user keeps opening the home (it reads this time).
    localUserPrefs.putLong("lastOpenHomeSec", TimeUtil.currentTimeSeconds())
    // The home's popups (what's new, the tab tooltips, the ad after a log) get their turn.
    lifecycleScope.launch {
      PopupManager.showPopup(this@MainActivity, "home", userService, appInfo, userPlanManager,
          dailyLogRepository)
    }
  }

  /** The pulled logs and cycles reach the home page's cards, and the prediction runs on them. */
  fun onEventMainThread(event: PullerFragment.OnPullSuccessEvent) {
    homeTopCardViewModel.loadTodayLog()
    smtViewModel.refresh()
    refreshData()
  }

  fun onEventMainThread(event: PredictionFragment.OnPredictionSuccessEvent) {
    onDataSynced()
  }

  private fun refreshData() {
    if (PeriodManager.isRefreshNeeded()) {
      PredictionFragment.show(supportFragmentManager)
    } else {
      onDataSynced()
    }
  }

  /** After a pull or a prediction: the side bar and the home page show the user's data again. */
  private fun onDataSynced() {
    // Posted after this resume: the side bar listens from its ON_RESUME, which comes after onResumeFragments.
    binding.root.post { train!!.post(UserInformationUpdatedEvent()) }
  }

  /** The server's data changed (e.g. a partner invited or removed): it is pulled again, as HomeActivity did. */
  fun onEventMainThread(event: ServerDataChangeEvent) {
    PullerFragment.show(supportFragmentManager)
  }

  /** Opens or closes the side bar, as the page that posted the event asked. */
  fun onEventMainThread(event: ChangeSideBarStatusEvent) {
    if (event.openSidebar) {
      binding.root.openDrawer(GravityCompat.START)
    } else {
      binding.root.closeDrawer(GravityCompat.START)
    }
  }

  /** Shows the fragment of the bar's tab [itemId] (made on its first showing) and hides the others. */
  fun showTab(itemId: Int) {
    val transaction = supportFragmentManager.beginTransaction()
    for (fragment in supportFragmentManager.fragments) {
      if (fragment.id == R.id.homeContainer) {
        transaction.hide(fragment)
      }
    }
    val tab = supportFragmentManager.findFragmentByTag("tab$itemId")
    if (tab != null) {
      transaction.show(tab)
    } else {
      transaction.add(R.id.homeContainer, createTab(itemId), "tab$itemId")
    }
    transaction.commitNowAllowingStateLoss()
  }

  private fun createTab(itemId: Int): Fragment = when (itemId) {
    R.id.tab_community -> RnCommunityTabFragment()
    R.id.tab_wishlist -> RnRecommendHomeFragment()
    R.id.tab_notification -> RnMessageFragment()
    else -> HomePageFragment()
  }

  companion object {
    private const val EXTRA_CREDENTIAL = "MainActivity.credential"

    @JvmField
    val companion: Companion = this

    /** Whether the side bar is open (kept by its drawer); callers post ChangeSideBarStatusEvent to change it. */
    @JvmField
    var sideBarOpen = false

    @JvmStatic
    fun createIntent(context: Context): Intent {
      val newIntent = Intent(context, MainActivity::class.java)
      newIntent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
      return newIntent
    }

    /** Also carries the sign-in credential, for the home screen to save once it opens. */
    @JvmStatic
    fun createIntent(context: Context, credential: Credential?): Intent {
      return createIntent(context).putExtra(EXTRA_CREDENTIAL, credential)
    }
  }
}
