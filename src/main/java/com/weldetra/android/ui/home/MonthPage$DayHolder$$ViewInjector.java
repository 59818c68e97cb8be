/*
 * Binds a day cell's date text and info icon views from the cell's inflated layout by id, and
 * nulls both fields on reset; a missing id fails the bind.
 */
package com.weldetra.android.ui.home;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.weldetra.android.R;

public class MonthPage$DayHolder$$ViewInjector implements butterknife.ButterKnife.Injector<MonthPage$DayHolder> {
    public void inject(Finder finder, MonthPage$DayHolder target, Object source) {
        target.dateText = (TextView) finder.findRequiredView(source, R.id.dateText, "field 'dateText'");
        target.infoIcon = finder.findRequiredView(source, R.id.infoIcon, "field 'infoIcon'");
    }

    public void reset(MonthPage$DayHolder target) {
        target.dateText = null;
        target.infoIcon = null;
    }
}
