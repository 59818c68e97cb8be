/*
 * Orders items in one of two ways chosen by kind. Kind 0 compares map entries by their Integer
 * value, largest first. Ties are broken by the key's display text, which comes from the Context in
 * source for Symptom and Emotion keys and from toString for other keys. Any other kind treats
 * source as a ReminderHelper and orders reminders by their computed alarm time, earliest first.
 */
package app.article.tab;

import android.content.Context;

import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.reminder.ReminderTypeV27;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.weldetra.android.ui.dailylog.emotion.Emotion;
import com.weldetra.android.ui.dailylog.symptom.Symptom;

import java.util.Comparator;
import java.util.Map;

import org.joda.time.LocalDateTime;

public final class SortComparator implements Comparator {
  public final int kind;
  public final Object source;

  public SortComparator(Object source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override // java.util.Comparator
  public final int compare(Object first, Object second) {
    switch (this.kind) {
      case 0:
        Context context = (Context) this.source;
        Map.Entry entry = (Map.Entry) first;
        Map.Entry entry2 = (Map.Entry) second;
        // Negating the comparison puts larger counts first. For values 5 and 2, compareTo gives 1,
        // which is negated to -1, so the entry with 5 sorts ahead.
        int byCount = -((Integer) entry.getValue()).compareTo((Integer) entry2.getValue());
        if (byCount != 0) {
          return byCount;
        }
        return (entry.getKey() instanceof Symptom ? ((Symptom) entry.getKey()).getString(context) : entry.getKey() instanceof Emotion ? ((Emotion) entry.getKey()).getString(context) : entry.getKey().toString()).compareTo(entry2.getKey() instanceof Symptom ? ((Symptom) entry2.getKey()).getString(context) : entry2.getKey() instanceof Emotion ? ((Emotion) entry2.getKey()).getString(context) : entry2.getKey().toString());
      default:
        ReminderHelper reminderHelper = (ReminderHelper) this.source;
        ReminderV27 reminder1 = (ReminderV27) first;
        ReminderV27 reminder2 = (ReminderV27) second;
        Context context2 = reminderHelper.context;
        LocalDateTime alarmTime1 = ReminderTypeV27.computeAlarmTime(reminder1, true, context2);
        LocalDateTime alarmTime2 = ReminderTypeV27.computeAlarmTime(reminder2, true, reminderHelper.context);
        // The second time is checked for null before the first. A reminder with no alarm time
        // therefore sorts after one that has a time.
        if (alarmTime2 == null) {
          return -1;
        }
        if (alarmTime1 == null) {
          return 1;
        }
        return alarmTime1.compareTo(alarmTime2);
    }
  }
}
