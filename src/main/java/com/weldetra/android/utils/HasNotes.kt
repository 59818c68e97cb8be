/*
 * True when notes and its inner notes are both non-null and non-empty. A null at either level
 * gives false.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

internal object HasNotes : (DailyLog, Boolean) -> Any {
  override fun invoke(d: DailyLog, flag: Boolean) =
      d.notes?.notes?.isNotEmpty() == true
}
