/*
 * Labels a day index relative to ovulation, which sits at index l - 2. That day reads "Ovu", and
 * every other day reads a pluralized day count tagged "after Ovu" or "before Ovu".
 */
package com.weldetra.android.ui.cycleanalysis

import android.app.Application
import com.weldetra.android.R

import kotlin.Pair

private class OvuLabelFormatter(private val viewModel: CycleAnalysisViewModel)
  : (Int, Int) -> Pair<String, String> {

  override fun invoke(index: Int, l: Int): Pair<String, String> {
    return when {
      index == l - 2 -> Pair("Ovu", "")
      // With l 16, index 17 gives 17 - 16 + 2 = 3 days after Ovu.
      index > l - 2 -> index.let { it - l + 2 }.let {
        Pair(
            viewModel.getApplication<Application>().resources.getQuantityString(R.plurals._days, it, it),
            "after Ovu"
        )
      }
      else -> index.let { l - 2 - it }.let {
        Pair(
            viewModel.getApplication<Application>().resources.getQuantityString(R.plurals._days, it, it),
            "before Ovu"
        )
      }
    }
  }
}
