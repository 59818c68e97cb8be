package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.Intensity
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker

/**
 * Checks if a DailyLog contains the mood of a given emotion and with certain intensity.
 */
internal class MoodToItemEmotionPredicate(
  private val emotion: Emotion, private val intensity: Intensity
) : (DailyLog, Boolean) -> Boolean {

  /**
   * The multiDays flag is ignored; only an exact intensity match for this emotion passes, so a
   * milder or stronger mood fails.
   */
  override fun invoke(log: DailyLog, multiDays: Boolean) =
    EmotionTracker(log.emotionalSymptom).getIntensity(emotion) == intensity

}
