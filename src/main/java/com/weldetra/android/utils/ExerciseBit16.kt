/*
 * True when the bit with value 16 in exercise is set. All other bits are ignored.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

internal object ExerciseBit16 : (DailyLog, Boolean) -> Any {
  override fun invoke(d: DailyLog, flag: Boolean) = d.exercise and 0b10000 > 0
}
