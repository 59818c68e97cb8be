package com.weldetra.android.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.home.observers.NavigationItemListener
import com.weldetra.android.R
import com.google.android.gms.auth.api.credentials.Credential
import com.weldetra.android.databinding.ActivityMainBinding
import com.weldetra.android.db.DbModel
import com.weldetra.android.model.ChartDataManager
import com.weldetra.android.model.GlowAccounts
import com.weldetra.android.model.InsightCache
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.dao.ReminderV27Dao
import com.weldetra.android.sync.Pusher
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.freeway.rn.BaseRNActivity
import com.weldetra.android.ui.common.PullerFragment
import com.weldetra.android.ui.home.recommend.RnRecommendHomeFragment
import com.weldetra.android.ui.homeredesign.HomePageFragment
import com.weldetra.android.ui.homeredesign.RnCommunityTabFragment
import com.weldetra.android.ui.tutorial.TutorialManager
import javax.inject.Inject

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

  val localUserPrefs: LocalUserPrefs by lazy { LocalUserPrefs(this) }

  lateinit var binding: ActivityMainBinding

  /** Set while a Google Fit connection resolution is showing, so only one is started. */
  @JvmField
  var authInProgress = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.bottomNavBar.setOnNavigationItemSelectedListener(NavigationItemListener(this))
    userPrefs = UserPrefs.getInstance(this)
    // The tabs' fragments come back by themselves when the activity is recreated.
    if (savedInstanceState == null) {
      showTab(R.id.tab_home)
    }
  }

  override fun onResumeFragments() {
    super.onResumeFragments()
    // After a sign-in the user's data is pulled first, as the other screens do.
    if (localUserPrefs.isPullRequired) {
      PullerFragment.show(supportFragmentManager)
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

    /** Whether the side bar is open; callers post ChangeSideBarStatusEvent to change it. */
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
