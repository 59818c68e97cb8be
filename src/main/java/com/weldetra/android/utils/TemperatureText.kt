/*
 * Formats the log's temperature as display text with a unit label. The isImperialUnit preference
 * picks between the stored value with the Celsius label and a value passed through
 * TemperatureUtil.celsiusToFahrenheit with the Fahrenheit label.
 */
package com.weldetra.android.utils

import android.content.Context

import com.weldetra.android.R
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.roomdb.entity.DailyLog

internal object TemperatureText : (DailyLog, Context) -> Any {
  override fun invoke(d: DailyLog, context: Context): Any {
    // A new LocalUserPrefs is constructed on every call. NumberDisplayUtil formats the number in
    // both branches.
    return if (LocalUserPrefs(context).isImperialUnit) {
      "${NumberDisplayUtil.format(d.temperature.toDouble())} ${context.getString(R.string.celsius_value)}"
    } else {
      "${NumberDisplayUtil.format(TemperatureUtil.celsiusToFahrenheit(d.temperature).toDouble())} " +
          context.getString(R.string.fahrenheit_value)
    }
  }
}
