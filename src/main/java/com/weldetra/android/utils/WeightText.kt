/*
 * Formats the log's weight as display text with a unit label. The isImperialUnit preference
 * chooses between the raw value with the kg label and a converted value with the lbs label.
 */
package com.weldetra.android.utils

import android.content.Context

import com.weldetra.android.R
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.roomdb.entity.DailyLog

internal object WeightText : (DailyLog, Context) -> Any {
  override fun invoke(d: DailyLog, context: Context): Any {
    // The lbs branch divides by 0.453592. For example, 60 becomes about 132.28 before
    // NumberDisplayUtil formats it.
    return if (LocalUserPrefs(context).isImperialUnit) {
      "${NumberDisplayUtil.format(d.weight.toDouble())} ${context.getString(R.string.unit_kg)}"
    } else {
      "${NumberDisplayUtil.format((d.weight / 0.453592f).toDouble())} ${context.getString(R.string.unit_lbs)}"
    }
  }
}
