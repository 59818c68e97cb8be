/*
 * True when cervical's bits 4–7 hold 1. A zero nibble gives -1, so it never matches.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

internal object CervicalShift4Is0 : (DailyLog, Boolean) -> Any {
  override fun invoke(d: DailyLog, flag: Boolean) =
      (d.cervical shr 4 and 0xF) - 1 == 0
}
