package com.weldetra.android.ui.home;

import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.weldetra.android.R;

public class MonthPage$DayHolder$$ViewInjector<T extends MonthPage$DayHolder> implements ButterKnife.Injector<T> {
    /**
     * Binds the date label and icon view of one day cell, failing when either is absent.
     */
    @Override public void inject(Finder finder, T target, Object source) {
        target.dateText = (TextView) finder.findRequiredView(source, R.id.dateText, "field 'dateText'");
        target.infoIcon = finder.findRequiredView(source, R.id.infoIcon, "field 'infoIcon'");
    }

    @Override public void reset(T target) {
        target.dateText = null;
        target.infoIcon = null;
    }
}
