/*
 * A callable predicate that matches a log when SymptomTracker, reading the log's physical symptom
 * data, reports the stored intensity for the stored symptom.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.Intensity
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker

/**
 * Checks if a DailyLog contains a given symptom with certain intensity.
 */
internal class SymptomToItemPredicate(private val symptom: Symptom,
                                      private val intensity: Intensity) : (DailyLog, Boolean) -> Boolean {
  /**
   * The Boolean argument is ignored, so the result depends only on the log.
   */
  override fun invoke(log: DailyLog, multiDay: Boolean) =
    SymptomTracker(log.physicalSymptom).getIntensity(symptom) == intensity

}
