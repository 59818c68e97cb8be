package com.weldetra.android.ui.dataprotection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.cycleanalysis.compose.theme.themeColors

class DataProtectionActivity : BaseActivity() {

  private var backPressedCallback: OnBackPressedCallback? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Defaults to true, so an intent built without newIntent opens the intro-only flow.
    val introOnly = intent.getBooleanExtra(ARG_INTRO_ONLY, true)
    val userPrefs = UserPrefs.getInstance(this)

    setContent {
      val navController = rememberNavController()
      // Rebuilt whenever setContent's lambda runs, so it always refers to the current
      // navController.
      backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          val currentScreen = navController.currentBackStackEntry?.destination?.route
          // On the process screen back does nothing; elsewhere it pops the nav stack and finishes
          // the activity only when nothing is left to pop.
          if (currentScreen != PROCESS_ROUTE && !navController.popBackStack()) {
            finish()
          }
        }
      }
      val noConsent = !userPrefs.hasDataProtection
      // The off-alert screen opens first only when the full flow was asked for and consent is
      // already stored; otherwise the intro is shown.
      val startDestination = if (!introOnly && !noConsent) OFF_ALERT_ROUTE else INTRO_ROUTE

      MaterialTheme(colors = themeColors) {
        NavHost(navController = navController, startDestination = startDestination) {
          composable(route = INTRO_ROUTE) { navBackStackEntry ->
            IntroPage(introOnly, navController)
          }
          composable(route = OFF_ALERT_ROUTE) { navBackStackEntry ->
            OffAlertPage(navController)
          }
          composable(route = PROCESS_ROUTE) { navBackStackEntry ->
            ProcessPage(noConsent)
          }
        }
      }
    }
  }

  override fun onDestroy() {
    // Drops the callback so it no longer holds the navController after destruction.
    backPressedCallback = null
    super.onDestroy()
  }

  // Back handling is left entirely to the navigation-aware callback.
  override fun onBackPressed() {
    // With no callback yet set, back presses are ignored.
    backPressedCallback?.handleOnBackPressed()
  }

  companion object {
    private const val ARG_INTRO_ONLY = "DataProtectionActivity.ARG_INTRO_ONLY"
    private const val INTRO_ROUTE = "intro"
    private const val OFF_ALERT_ROUTE = "off_alert"
    private const val PROCESS_ROUTE = "process"

    @JvmStatic
    fun newIntent(from: Context, isIntroOnly: Boolean): Intent {
      val intent = Intent(from, DataProtectionActivity::class.java)
      intent.putExtra(ARG_INTRO_ONLY, isIntroOnly)
      return intent
    }
  }
}
