/*
 * Shows a full-screen Compose summary page that fades in, moves from state 0 to state 1 after four
 * seconds, and closes itself three seconds after that. The page is given the user's first name,
 * the number of logged period ranges from PeriodManager's live data (0 while no data has arrived),
 * and the days since the account was created.
 */
package com.weldetra.android.ui.editor

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.weldetra.android.R
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import kotlinx.coroutines.delay

class PeriodSalesTransitionActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    val userPrefs = UserPrefs.getInstance(this)
    val state = mutableStateOf(DEFAULT_STATE)
    val userCreatedDate = SimpleDate.fromEpochSeconds(userPrefs.timeCreated)
    val daySinceCreated = SimpleDate.now().daysSince(userCreatedDate)
    // True once more than a week has passed since creation and isTryingOrUnset holds; the page
    // gets the negation, so a trying user created ten days ago gets false.
    val shouldFinish =
      SimpleDate.now().isAfter(userCreatedDate.plusWeeks(1)) && userPrefs.isTryingOrUnset

    setContent {
      val periodData = PeriodManager.periodData.observeAsState()
      PeriodSaleSummaryPage(
        Modifier.fillMaxSize(),
        state.value,
        userPrefs.firstName,
        periodData.value?.loggedPeriodRange?.asRanges()?.size ?: 0,
        daySinceCreated,
        !shouldFinish)
    }

    lifecycleScope.launchWhenCreated {
      delay(4000)
      state.value = 1
      delay(3000)
      finish()
    }
  }

  override fun onPause() {
    super.onPause()
    // Applies the same fade on close as on open.
    if (isFinishing) {
      overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
  }

  companion object {
    private const val DEFAULT_STATE = 0
  }
}
