/*
 * Renders a horizontally scrolling row of daily-log shortcut cells, each a classic Android view
 * embedded in Compose. LogShortcuts gives every cell a width of one 5.5th of the screen and emits
 * one cell per entry of logItems. It adds a period-tracker cell in front when showExtras is set,
 * or a "log more" cell at the end when it is not. Neither extra cell appears while a tutorial is
 * showing. Tapping a cell starts an activity chosen by the log type. LogShortcutsItem builds each
 * cell's view and keeps its icon, label and check mark in step with recomposition.
 */
package com.weldetra.android.ui.homeredesign.shortcuts

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.data.LogConstants.Log
import com.weldetra.android.databinding.ItemDailyLogBarBinding
import com.weldetra.android.meditation.MTPackageListActivity
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.editor.PeriodTrackerActivity
import com.weldetra.android.ui.homeredesign.HomeTopCardViewModel
import com.weldetra.android.ui.medication.MedicationNonFtActivity
import com.weldetra.android.ui.tutorial.TutorialManager
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun LogShortcuts(
  modifier: Modifier = Modifier,
  logItems: List<Log>,
  dailyLog: DailyLog?,
  ovulationTestCount: Int,
  useSpotName: Boolean,
  isCompact: Boolean,
  showExtras: Boolean,
) {
  val context = LocalContext.current
  val scope = rememberCoroutineScope()
  val scrollState = rememberScrollState()
  val screenWidth = LocalConfiguration.current.screenWidthDp
  // Dividing by 5.5 leaves half a cell visible at the edge. For example, a 396dp screen gives 72dp
  // cells, which is 216px at density 3.
  val cellWidthPx = with(LocalDensity.current) {
    (screenWidth / 5.5f).dp.toPx()
  }

  // The effect below is keyed only on isCompact, so it keeps the tutorial state from the
  // composition that started it.
  val tutorialShowing = TutorialManager.isTutorialShowing()

  val homeTopCardViewModel = viewModel<HomeTopCardViewModel>()

  LaunchedEffect(isCompact) {
    Timber.d("shortcuts auto scroll").let {
      var targetPosition = 0
      // With enough items, scroll the first shortcut cell out of view
      if (!isCompact && showExtras && logItems.size >= 6 && !tutorialShowing) {
        Timber.d("shortcuts auto scrolled to second one").let {
          targetPosition = cellWidthPx.toInt()
        }
      }
      // scrollBy takes a delta, so subtracting the current offset makes this an absolute jump to
      // targetPosition. For example, an offset of 50 and a target of 216 scrolls by 166, and a
      // target of 0 scrolls by -50 back to the start.
      scrollState.scrollBy(targetPosition - scrollState.value.toFloat())
    }
  }

  Timber.d("render shortcuts bar").let {
    Row(
      modifier = modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp)
        .horizontalScroll(scrollState),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {

      // This cell comes before the log items. It is the counterpart of the "log more" cell that
      // follows them.
      if (showExtras && !tutorialShowing) {

        LogShortcutsItem(
          width = cellWidthPx,
          iconRes = R.drawable.ic_log_period,
          textRes = R.string.add_period,
          checked = false,
          onClick = {
            context.startActivity(
              PeriodTrackerActivity.createIntent(
                context, "home_shortcut"
              )
            )
          }
        )

      }

      Timber.d("homeTopCardViewModel")
      // This logs the view model's own item list, but the cells themselves come from the logItems
      // parameter.
      Timber.d("show log items: ${homeTopCardViewModel.logItems.joinToString { it.logType }}").let {
        logItems.forEach {
          // FLOW is labelled as spotting only when useSpotName is set, and MEDICATION uses its
          // short name. The check mark shows when dailyLog reports the field as logged, which is
          // false for a null dailyLog. OVULATION_TEST also shows it when ovulationTestCount is
          // above zero.
          Timber.d("render shortcuts item: $it").let { _ ->
            LogShortcutsItem(
              width = cellWidthPx,
              iconRes = it.iconRes,
              textRes = if (useSpotName && it == Log.FLOW) {
                R.string.daily_log_spot
              } else if (it == Log.MEDICATION) {
                R.string.log_short_name_medication_for_short
              } else {
                it.nameRes
              },
              checked = dailyLog?.isLogged(it.fieldName) ?: false || (it == Log.OVULATION_TEST && ovulationTestCount > 0),
              onClick = {
                if (context is BaseActivity) {
                  // Taps only navigate when the composition's context is a BaseActivity. In any
                  // other host the click does nothing.
                  scope.launch {
                    // Medication and meditation open their own screens, and every other log type
                    // opens the bottom-sheet activity for that log.
                    when (it) {
                      Log.MEDICATION -> {
                        context.startActivity(MedicationNonFtActivity.newIntent(context, SimpleDate.now(), LogConstants.Source.LOG_PAGE, "home_page"))
                      }

                      Log.MEDITATION -> {
                        context.startActivity(MTPackageListActivity.newIntent(context, "meditation log"))
                      }

                      else -> context.startActivity(BottomSheetShortcutsActivity.createIntentForLog(context, it))
                    }
                  }
                }
              }
            )
          }
        }
      }

      // With extras off, this cell leads to the full daily log for today instead of the period
      // shortcut.
      if (!showExtras && !tutorialShowing) {
        LogShortcutsItem(
          width = cellWidthPx,
          iconRes = R.drawable.ic_daily_log_more_home,
          textRes = R.string.home_daily_log_card_log_more,
          checked = false,
          onClick = {
            scope.launch {
              context.startActivity(
                DailyLogActivity.newIntent(context, "home", SimpleDate.now())
              )
            }
          }
        )
      }
    }
  }
}


/**
 * Wraps the inflated item_daily_log_bar layout in an AndroidView so Compose can place it. The
 * factory inflates it with no parent, so its size comes from explicit params of width pixels by
 * wrap-content height. The update block rebinds the icon, label and check visibility on each
 * recomposition. Width is set only in the factory, so a later width value does not resize an
 * existing view.
 */
@Composable
fun LogShortcutsItem(width: Float, iconRes: Int, textRes: Int, checked: Boolean = false, onClick: () -> Unit) {
  AndroidView(
    modifier = Modifier.clickable { onClick() },
    factory = {
      val binding = ItemDailyLogBarBinding.bind(LayoutInflater.from(it).inflate(R.layout.item_daily_log_bar, null, false))
      binding.rootLayout.layoutParams = ViewGroup.LayoutParams(width.toInt(), WRAP_CONTENT)
      binding.logIcon.setImageResource(iconRes)
      binding.logNameText.setText(textRes)
      binding.checkIcon.visibility = if (checked) VISIBLE else GONE
      binding.rootLayout
    },
    update = {
      val itemBinding = ItemDailyLogBarBinding.bind(it)
      itemBinding.logIcon.setImageResource(iconRes)
      itemBinding.logNameText.setText(textRes)
      itemBinding.checkIcon.visibility = if (checked) VISIBLE else GONE
    }
  )
}
