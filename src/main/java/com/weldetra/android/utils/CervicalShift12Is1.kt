/*
 * True when cervical's bits 12–15 hold 2. For example, 0x2000 gives 2 - 1 = 1.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

internal object CervicalShift12Is1 : (DailyLog, Boolean) -> Any {
  override fun invoke(d: DailyLog, flag: Boolean) =
      (d.cervical shr 12 and 0xF) - 1 == 1
}
