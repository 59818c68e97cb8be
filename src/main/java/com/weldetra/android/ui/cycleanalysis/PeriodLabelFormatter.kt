/*
 * Labels a day index relative to the period day at l - 1. That index reads "Period", and other
 * indices read a pluralized count of days tagged "before period".
 */
package com.weldetra.android.ui.cycleanalysis

import android.app.Application
import com.weldetra.android.R

import kotlin.Pair

private class PeriodLabelFormatter(private val viewModel: CycleAnalysisViewModel)
  : (Int, Int) -> Pair<String, String> {

  override fun invoke(index: Int, l: Int): Pair<String, String> {
    return when {
      index == l - 1 -> Pair("Period", "")
      else -> index.let { l - 1 - it }.let {
        Pair(
            viewModel.getApplication<Application>().resources.getQuantityString(R.plurals._days, it, it),
            "before period"
        )
      }
    }
  }

}
