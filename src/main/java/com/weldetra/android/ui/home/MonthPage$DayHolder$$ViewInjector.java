package com.weldetra.android.ui.home;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class MonthPage$DayHolder$$ViewInjector {
    /**
     * Binds the date label and icon view of one day cell, failing when either is absent.
     */
    public static void inject(Finder finder, MonthPage$DayHolder target, Object source) {
        target.dateText = (TextView) finder.findRequiredView(source, 2131820868, "field 'dateText'");
        target.infoIcon = finder.findRequiredView(source, 2131820869, "field 'infoIcon'");
    }

    public static void reset(MonthPage$DayHolder target) {
        target.dateText = null;
        target.infoIcon = null;
    }
}
