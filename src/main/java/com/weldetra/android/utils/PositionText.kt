/*
 * Builds its label from the daily_log_position_on_bottom string followed by the literal "
 * position". The log argument is never read, so every log yields the same text.
 */
package com.weldetra.android.utils

import android.content.Context

import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog

internal object PositionText : (DailyLog, Context) -> Any {
  override fun invoke(log: DailyLog, resources: Context) =
      "${resources.getString(R.string.daily_log_position_on_bottom)}${" position"}"
}
