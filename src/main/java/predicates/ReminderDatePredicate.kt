package predicates

import com.weldetra.android.reminder.ReminderRepeat
import com.weldetra.android.roomdb.entity.ReminderV27
import com.weldetra.android.trion.data.SimpleDate
import com.google.common.base.Predicate

/**
 * Matches the reminders that ring on the date: one of their alarms falls on it, or repeats onto it
 * (daily, on the same weekday, day of month or day of year) from its first day on.
 */
class ReminderDatePredicate(private val date: SimpleDate) : Predicate<ReminderV27> {

  override fun apply(reminder: ReminderV27?): Boolean {
    if (reminder == null) return false
    val repeat = ReminderRepeat.fromFrequency(reminder.repeat)
    for (i in 0 until reminder.frequency) {
      val alarm = reminder.getAlarm(i) ?: continue
      val first = SimpleDate(alarm.year, alarm.monthOfYear, alarm.dayOfMonth)
      if (date.isBefore(first)) continue
      val rings = when (repeat) {
        ReminderRepeat.DAILY -> true
        ReminderRepeat.WEEKLY -> date.dayOfWeek() == first.dayOfWeek()
        ReminderRepeat.MONTHLY -> date.dayOfMonth() == first.dayOfMonth()
        ReminderRepeat.YEARLY -> date.month() == first.month() && date.dayOfMonth() == first.dayOfMonth()
        else -> date == first
      }
      if (rings) return true
    }
    return false
  }
}
