/*
 * True when the bit with value 4 in exercise is set. The flag argument is unused.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

internal object ExerciseBit4 : (DailyLog, Boolean) -> Any {
  override fun invoke(d: DailyLog, flag: Boolean) = d.exercise and 0b100 > 0
}
