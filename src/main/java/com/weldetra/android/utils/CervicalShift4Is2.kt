/*
 * True when cervical's bits 4–7 hold 3. All other bits are masked off first.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

internal object CervicalShift4Is2 : (DailyLog, Boolean) -> Any {
  override fun invoke(d: DailyLog, flag: Boolean) =
      (d.cervical shr 4 and 0xF) - 1 == 2
}
