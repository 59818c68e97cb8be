package com.weldetra.android.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.credentials.Credential
import com.weldetra.android.databinding.ActivityMainBinding
import com.weldetra.android.model.InsightCache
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

  lateinit var binding: ActivityMainBinding

  /** Set while a Google Fit connection resolution is showing, so only one is started. */
  @JvmField
  var authInProgress = false

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)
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
