package com.weldetra.android.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.home.observers.NavigationItemListener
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
import com.weldetra.android.prime.base.BaseActivity
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.tutorial.TutorialManager
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * The home screen that hosts the tabs and the side bar. Its fields are written by
 * MainActivity_MembersInjector, so the injected ones stay non-private.
 */
class MainActivity : BaseActivity() {

  @Inject
  @JvmField
  var train: Train? = null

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
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.bottomNavBar.setOnNavigationItemSelectedListener(NavigationItemListener(this))
    userPrefs = UserPrefs.getInstance(this)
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
