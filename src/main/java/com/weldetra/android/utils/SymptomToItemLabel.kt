package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.Intensity
import com.weldetra.android.ui.dailylog.symptom.Symptom

/**
 * Returns the string label of a given symptom name and its intensity.
 */
internal class SymptomToItemLabel(private val symptom: Symptom,
                                  private val intensity: Intensity) :
  (DailyLog, Context) -> String {

  /**
   * Produces "name (intensity label)", passing an empty string as the format argument of the
   * intensity resource.
   */
  override fun invoke(log: DailyLog, context: Context) =
    """${symptom.getName().replaceFirstChar { it.titlecase() }} (${context.resources.getString(intensity.labelRes, "")})"""
}
