package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.emotion.Emotion

/**
 * Returns the string label of a given mood name.
 */
internal class MoodToItemLabel(private val emotion: Emotion) : (DailyLog, Context) -> String {
  /**
   * The label comes from the emotion name alone; the log and context are not read.
   */
  override fun invoke(log: DailyLog, context: Context) =
    emotion.getName().replaceFirstChar { it.titlecase() }
}
