/*
 * Carries the results of one day's background load (the daily log, the reminder flag and the
 * predicted-period flag) from doInBackground to onPostExecute.
 */
package com.weldetra.android.ui.home;

import com.weldetra.android.db.DailyLog;

class MonthPage$DailyInfo {
    boolean hasReminder;
    DailyLog dailyLog;
    boolean isPredictedPeriod;
    final MonthPage page;

    MonthPage$DailyInfo(MonthPage page) {
        this.page = page;
    }
}
