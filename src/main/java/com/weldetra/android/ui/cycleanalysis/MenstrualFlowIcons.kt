/*
 * Builds one drawable id per cycle day, from pb through peIndex. Each day starts with the empty
 * log icon, then takes the icon of the flow level found in that day's daily log.
 */
package com.weldetra.android.ui.cycleanalysis

import com.weldetra.android.R
import com.weldetra.android.ui.insightv2.card.FlowCard

fun getMenstrualFlowIcons(
  viewModel: CycleAnalysisViewModel,
  currentCycle: CycleSummary
): IntArray {
  // Logs are queried for the current user, with pb and pe passed as strings.
  val logs = viewModel.dailyLogDao.getLogs(
      viewModel.smtUserState.userId,
      currentCycle.pb.toString(),
      currentCycle.pe.toString()
  )

  // peIndex is zero-based, so a peIndex of 4 yields five days.
  val numDays = currentCycle.peIndex + 1
  val icons = IntArray(numDays)
  for (i in 0 until numDays) {
    icons[i] = R.drawable.daily_log_none
  }

  // Days without a known flow level keep the empty icon.
  logs.forEach { log ->
    val logDateIndex = log.date.daysSince(currentCycle.pb)
    // Logs dated before pb or after peIndex fall outside the array and are skipped.
    if (logDateIndex in (0..icons.lastIndex)) {
      val flowLevel = FlowCard.FlowLevel.fromDailyLog(log) ?: return@forEach
      icons[logDateIndex] = flowLevel.iconRes
    }
  }

  return icons
}
