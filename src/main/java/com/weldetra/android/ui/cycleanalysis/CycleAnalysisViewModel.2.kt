package com.weldetra.android.ui.cycleanalysis

// Day labels relative to ovulation: negative before, "Ovu" on the day, "+n" after.
fun buildCycleDayLabels(count: Int, ovIdx: Int): List<String> =
  Array(count) { idx ->
    when {
      // Worked example: count 5, ovIdx 2 gives "-2", "-1", "Ovu", "+1", "+2"; an ovIdx outside 0
      // until count leaves no "Ovu" label.
      idx > ovIdx -> "+${idx - ovIdx}"
      idx == ovIdx -> "Ovu"
      else -> "${idx - ovIdx}"
    }
  }.asIterable().toList()

// Cycle day labels starting at "CD 1", then plain day numbers.
fun buildCycleNumberLabels(count: Int): List<String> =
  Array(count) { idx -> "${if (idx > 0) "${idx + 1}" else "CD ${idx + 1}"}" }.asIterable().toList()

// Days counted down to the period, with the last label being "Period".
fun buildPeriodDayLabels(count: Int): List<String> =
  Array(count) { idx -> "${if (idx < count - 1) "${idx - count + 1}" else "Period"}" }.asIterable().toList()
