/*
 * True when the bit with value 256 in intercourse is set. Lower bits are ignored.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

internal object IntercourseBit256 : (DailyLog, Boolean) -> Any {
  override fun invoke(d: DailyLog, flag: Boolean) =
      d.intercourse and 0b100000000 > 0
}
