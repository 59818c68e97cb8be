/*
 * Saves the fragment's current daily log each time it is called, with home_shortcut as both source
 * strings. It then returns an observable that emits the same log object. The log is read from the
 * fragment at call time, not at construction.
 */
package app.dailylog;

import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.ui.dailylog.DailyLogDialogFragment;

import rx.functions.Func0;
import rx.internal.util.ScalarSynchronousObservable;

public final class HomeShortcutLogSupplier implements Func0 {
  public final DailyLogDialogFragment fragment;

  public HomeShortcutLogSupplier(DailyLogDialogFragment dailyLogDialogFragment) {
    this.fragment = dailyLogDialogFragment;
  }

  @Override // rx.functions.Func0
  public final Object call() {
    DailyLog dailyLog = this.fragment.dailyLog;
    this.fragment.dailyLogRepository.saveDailyLogWithSource(dailyLog, "home_shortcut", "home_shortcut");
    return ScalarSynchronousObservable.create(dailyLog);
  }
}
