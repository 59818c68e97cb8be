/*
 * Shows the user's cycle history as a scrolling list under a top bar whose back button closes the
 * screen. In onCreate, the activity reads stored preferences to set two display flags and then
 * sets the Compose content. The screen watches PeriodManager.periodData and rebuilds every row
 * whenever the data changes. It uses the pregnancy status manager and the two flags to turn each
 * period into a CycleSummary.
 */
package com.weldetra.android.ui.cycleanalysis

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import com.weldetra.android.ui.cycleanalysis.ComposableSingletons.CycleHistoryActivityKt.backIcon
import com.weldetra.android.ui.cycleanalysis.ComposableSingletons.CycleHistoryActivityKt.titleText
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.cycleanalysis.compose.CycleHistoryItem
import com.weldetra.android.ui.cycleanalysis.compose.formatCycleRange
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor6
import com.weldetra.android.ui.cycleanalysis.compose.theme.themeColors
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection
import javax.inject.Inject

class CycleHistoryActivity : BaseActivity() {
  @Inject lateinit var periodManager: PeriodManager
  @Inject lateinit var pregnantStatusManager: PregnantStatusManager
  /**
   * Both flags start as true but are always overwritten in onCreate before the content is set, so
   * the composable only ever sees the values from preferences.
   */
  var isCycleHistoryEnabled = true
  var isBasalTempEnabled = true

  companion object {}

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so the injected managers are already set if the base
    // class uses them during its own setup.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    val ups = UserPrefs.get(this)
    val ps = PartnerPrefs(this)

    // Partner preferences apply only when a partner name is stored and this user is not primary.
    // For example, a primary user with a partner name still gets their own settings.
    if (ps.hasPartnerName() && !ups.isPrimary) {
      isBasalTempEnabled = ps.isOtherPurpose
      isCycleHistoryEnabled = ps.isPredictionOn
    } else {
      isBasalTempEnabled = ups.isOtherPurpose
      isCycleHistoryEnabled = ups.isPredictionOn
    }

    setContent {
      CycleHistoryScreen()
    }
  }

  override fun onResume() {
    super.onResume()
    // The impression event is logged on every resume, so returning to this screen counts again.
    Blaster.e("page_impression_cycle_analysis_hirtory_cycle", null)
  }

  @Composable
  private fun CycleHistoryScreen() {
    // Until the LiveData holds a non-null list, the composable returns early and draws nothing,
    // not even the top bar.
    val cycles: List<CycleSummary> =
      PeriodManager.periodData.map { d ->
        CycleSummary.create(pregnantStatusManager, d, isBasalTempEnabled, isCycleHistoryEnabled)
      }.observeAsState().value ?: return

    Scaffold(
      topBar = {
        MaterialTheme(
          colors = themeColors
        ) {
          TopAppBar(
            title = titleText,
            navigationIcon = {
              IconButton(
                onClick = { finish() },
                content = backIcon
              )
            }
          )
        }
      }
    ) {
      LazyColumn {
        for (summary in cycles) {
          // Keys from the period begin day keep each row's state tied to its cycle when the list changes; two
          // summaries with the same key would clash.
          item(key = summary.pb.daysSinceReference()) {
            CycleHistoryItem(
              summary, formatCycleRange(summary), summary.isPredicted
            )
            // Padding comes before background in the chain, so the 1dp divider is inset 16dp from
            // each side. Because it sits inside every item, the last row also gets one.
            Box(
              Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = 16.dp)
                .background(paletteColor6)
            )
          }
        }
      }
    }

  }
}
