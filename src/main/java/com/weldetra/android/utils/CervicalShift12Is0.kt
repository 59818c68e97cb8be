/*
 * True when cervical's bits 12–15 hold 1, because the masked nibble minus one must equal 0.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

internal object CervicalShift12Is0 : (DailyLog, Boolean) -> Any {
  override fun invoke(d: DailyLog, flag: Boolean) =
      (d.cervical shr 12 and 0xF) - 1 == 0
}
