/*
 * True when cervical's bits 8–11 hold 3. The Boolean argument plays no part.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

internal object CervicalShift8Is2 : (DailyLog, Boolean) -> Any {
  override fun invoke(d: DailyLog, flag: Boolean) =
      (d.cervical shr 8 and 0xF) - 1 == 2
}
