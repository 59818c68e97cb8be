/*
 * Maps period data to values for daily log views, with one shared instance per kind. Kind 0 tells
 * whether a given date is a period day. Kind 1 turns a map's values into a list. Kind 2 gives
 * today's day status. Kind 3 tells whether today is an ongoing cycle day or whether a predicted
 * begin falls within the next seven days. Other kinds tell whether today is a period day. For
 * kinds 2 and up, null data gives a fixed default instead of an error.
 */
package app.dailylog;

import androidx.arch.core.util.Function;

import com.weldetra.android.data.JSPeriodCycle;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.dailylog.DailyLogViewModel;

import java.util.Iterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class PeriodStateMapper implements Function {
  public static final PeriodStateMapper cycleDayFunction = new PeriodStateMapper(4);
  public static final PeriodStateMapper cycleFertileFunction = new PeriodStateMapper(3);
  public static final PeriodStateMapper cycleStatusFunction = new PeriodStateMapper(2);
  public static final PeriodStateMapper monthlyStatsFunction = new PeriodStateMapper(1);
  public static final PeriodStateMapper periodAndDateFunction = new PeriodStateMapper(0);
  public final int kind;

  public PeriodStateMapper(int i) {
    this.kind = i;
  }

  @Override
  // androidx.arch.core.util.Function
  public final Object apply(Object obj) {
    switch (this.kind) {
      case 0:
        DailyLogViewModel.PeriodAndDate periodAndDate = (DailyLogViewModel.PeriodAndDate) obj;
        return periodAndDate.getPeriodData().isPeriodDay(periodAndDate.getDate());
      case 1:
        Map map = (Map) obj;
        return CollectionsKt.toList(map.values());
      case 2:
        PeriodManager.PeriodRelatedData periodRelatedData = (PeriodManager.PeriodRelatedData) obj;
        if (periodRelatedData == null) {
          // With no data, the status is the fixed value 2 rather than a lookup.
          return 2;
        }
        return periodRelatedData.getDayStatus(SimpleDate.now());
      case 3:
        PeriodManager.PeriodRelatedData periodRelatedData2 = (PeriodManager.PeriodRelatedData) obj;
        boolean z = false;
        if (periodRelatedData2 != null) {
          SimpleDate now = SimpleDate.now();
          // If today is an ongoing cycle day, the result is true and the predicted cycles are not
          // examined.
          if (!periodRelatedData2.isOngoingCycleDay(now)) {
            Iterator<JSPeriodCycle> it = periodRelatedData2.getPredictedCycles().iterator();
            // first predicted cycle whose begin is not before today
            JSPeriodCycle next;
            // Example: today is the 10th and the predicted begins are the 3rd and the 15th. The
            // 3rd is skipped and the 15th is kept. The 15th is not after the 17th, so the result
            // is true.
            do {
              if (!it.hasNext()) {
                next = null;
                break;
              }
              next = it.next();
            } while (next.getPB().isBefore(now));
            // Only a predicted begin within seven days of today qualifies; the final check reads
            // the clock twice and holds unless the date changes between reads.
            if (next != null && !next.getPB().isAfter(now.plusDays(7)) && !now.isAfter(SimpleDate.now())) {
              z = true;
            }
          } else {
            z = true;
          }
        }
        return z;
      default:
        PeriodManager.PeriodRelatedData periodRelatedData3 = (PeriodManager.PeriodRelatedData) obj;
        if (periodRelatedData3 != null) {
          return periodRelatedData3.isPeriodDay(SimpleDate.now());
        }
        return false;
    }
  }
}
