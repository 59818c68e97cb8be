/*
 * Loads one calendar cell's day data off the main thread, then paints the cell's icon strip.
 * doInBackground reads the day log and the reminder and predicted-period flags into a DailyInfo.
 * onPostExecute runs on the main thread, turns those flags into drawables and sets them as the
 * info icon's background. refreshDayCells cancels a cell's earlier task before starting a new one,
 * and a cancelled AsyncTask does not reach onPostExecute.
 */
package com.weldetra.android.ui.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import androidx.core.content.ContextCompat;

import com.weldetra.android.db.DailyLog;
import com.weldetra.android.trion.data.SimpleDate;

import java.util.ArrayList;
import java.util.List;

class MonthPage$DayHolder$LoadDailyLogTask extends AsyncTask<Void, Void, MonthPage$DailyInfo> {
    final MonthPage$DayHolder holder;
    final SimpleDate date;

    MonthPage$DayHolder$LoadDailyLogTask(MonthPage$DayHolder holder, SimpleDate simpleDate) {
        this.holder = holder;
        this.date = simpleDate;
    }

    protected MonthPage$DailyInfo doInBackground(Void... params) {
        MonthPage$DailyInfo info = new MonthPage$DailyInfo(this.holder.page);
        // Partner mode reads the partner's log instead of the user's; either result is then
        // filtered for the current user type.
        info.dailyLog = DailyLog.filterByUserType(this.holder.page.userPrefs.isPartnerMode() ? this.holder.page.dbModel.getPartnerDailyLog(this.date) : this.holder.page.dbModel.getUserDailyLog(this.date), this.holder.page.userPrefs);
        info.hasReminder = MonthPage$DayHolder.hasReminder(this.holder, this.date);
        info.isPredictedPeriod = MonthPage$DayHolder.isPredictedPeriod(this.holder, this.date);
        return info;
    }

    protected void onPostExecute(MonthPage$DailyInfo dailyInfo) {
        super.onPostExecute(dailyInfo);
        List<Drawable> icons = new ArrayList<>();
        // Cells outside the page month get an empty icon list, which clears any icons left from
        // the date the cell showed before.
        if (this.holder.page.month.isSameMonth(this.date)) {
            Context context = this.holder.infoIcon.getContext();
            boolean isPeriod = dailyInfo.dailyLog != null && dailyInfo.dailyLog.isLogged();
            if (dailyInfo.hasReminder) {
                icons.add(ContextCompat.getDrawable(context, 2130837978));
            }
            if (dailyInfo.isPredictedPeriod) {
                icons.add(ContextCompat.getDrawable(context, 2130837979));
            }
            if (isPeriod) {
                if (dailyInfo.dailyLog.getIntercourse() > 1) {
                    icons.add(ContextCompat.getDrawable(context, 2130837980));
                } else if (icons.size() == 0) {
                    icons.add(ContextCompat.getDrawable(context, 2130837977));
                }
            }
        }
        Drawable iconsDrawable = new MonthPage$IconsDrawable(icons.toArray(new Drawable[icons.size()]));
        // setBackground only exists from API 16 on, so older devices use the older setter.
        if (Build.VERSION.SDK_INT >= 16) {
            this.holder.infoIcon.setBackground(iconsDrawable);
        } else {
            this.holder.infoIcon.setBackgroundDrawable(iconsDrawable);
        }
    }
}
