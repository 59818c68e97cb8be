/*
 * True when cervical's bits 4–7 hold 2. For example, 0x20 gives 2 - 1 = 1.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

internal object CervicalShift4Is1 : (DailyLog, Boolean) -> Any {
  override fun invoke(d: DailyLog, flag: Boolean) =
      (d.cervical shr 4 and 0xF) -1== 1
}
