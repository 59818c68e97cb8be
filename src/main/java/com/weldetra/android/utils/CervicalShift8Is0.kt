/*
 * True when cervical's bits 8–11 hold 1, because the masked nibble minus one must equal 0.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

internal object CervicalShift8Is0 : (DailyLog, Boolean) -> Any {
  override fun invoke(d: DailyLog, flag: Boolean) =
      (d.cervical shr 8 and 0xF) - 1 == 0
}
