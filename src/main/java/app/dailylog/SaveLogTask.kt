package app.dailylog

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.DailyLogDialogFragment
import rx.Observable
import rx.functions.Func0

/**
 * The save of a daily log dialog: writes the dialog's log (its changes merged already) through the
 * repository when subscribed, then emits that log.
 */
class SaveLogTask(val fragment: DailyLogDialogFragment) : Func0<Observable<DailyLog>> {
  override fun call(): Observable<DailyLog> {
    fragment.dailyLogRepository.saveDailyLogWithSource(fragment.dailyLog, fragment.getPageSource(),
        fragment.getLogType())
    return Observable.just(fragment.dailyLog)
  }
}
