package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.Intensity

/**
 * Checks if the given mood intensity is Intensity.SEVERE.
 */
internal class MoodToItemSevereFilter(private val intensity: Intensity) :
  (DailyLog) -> Boolean {

  /**
   * The result depends only on the constructor intensity, never on the log, so every log gets the
   * same answer.
   */
  override fun invoke(log: DailyLog) = intensity == Intensity.SEVERE
}
