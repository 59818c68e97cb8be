@file:JvmName("LogConstantsChecks")

package com.weldetra.android.data

import com.weldetra.android.roomdb.entity.DailyLog
import java.math.BigInteger

/*
 * Checks of one daily log item against a DailyLog. They stand beside LogConstants, which the
 * callers reach as members of LogConstants.Log, so that the constants do not depend on the log
 * entity.
 */

/**
 * Whether the log holds a value for this item. Symptoms and moods are logged when any of their
 * symptom words is set; every other item asks the log for its entry.
 */
fun LogConstants.Log.isLogged(dailyLog: DailyLog): Boolean = when (this) {
  LogConstants.Log.SYMPTOM -> dailyLog.physicalSymptom.signum() > 0
  LogConstants.Log.MOOD -> dailyLog.emotionalSymptom.signum() > 0
  else -> dailyLog.isLogged(fieldName)
}

/**
 * Whether this item's value differs between the stored log before a save ([previous], null when
 * the row is new) and the saved one. For a new row an item counts as changed when it is logged.
 */
fun LogConstants.Log.isChanged(previous: DailyLog?, current: DailyLog): Boolean {
  if (previous == null) {
    return isLogged(current)
  }
  return when (this) {
    LogConstants.Log.SYMPTOM -> previous.physicalSymptom != current.physicalSymptom
    LogConstants.Log.MOOD -> previous.emotionalSymptom != current.emotionalSymptom
    else -> !entryEquals(previous.getEntryValue(fieldName), current.getEntryValue(fieldName))
  }
}

/**
 * Whether this item is one the cycle charts draw (sex, mucus, cervix, temperature and the tests)
 * and the log holds a value for it, so that a save should flag the charts.
 */
fun LogConstants.Log.isChartLog(dailyLog: DailyLog): Boolean =
  this in CHART_LOGS && isLogged(dailyLog)

private val CHART_LOGS = setOf(
  LogConstants.Log.SEX, LogConstants.Log.CM, LogConstants.Log.CP, LogConstants.Log.BBT,
  LogConstants.Log.OVULATION_TEST, LogConstants.Log.PREGNANCY_TEST
)

private fun entryEquals(a: Any?, b: Any?): Boolean = when {
  a is Array<*> && b is Array<*> -> a.contentEquals(b)
  a is BigInteger && b is BigInteger -> a.compareTo(b) == 0
  else -> a == b
}
