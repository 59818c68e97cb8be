package com.weldetra.android.ui.home;

import android.view.View;
import android.widget.GridLayout;

import butterknife.ButterKnife.Finder;

public class MonthPage$$ViewInjector {
    /**
     * Binds the page's views by id and attaches the overlay click listener; findRequiredView fails
     * when a view is absent from the layout.
     */
    public static void inject(Finder finder, MonthPage target, Object source) {
        target.gridLayout = (GridLayout) finder.findRequiredView(source, 2131821673, "field 'gridLayout'");
        target.treatmentLegends = finder.findRequiredView(source, 2131821675, "field 'treatmentLegends'");
        target.treatmentLegendsContainer = finder.findRequiredView(source, 2131821674, "field 'treatmentLegendsContainer'");
        target.normalLegends = finder.findRequiredView(source, 2131821677, "field 'normalLegends'");
        target.normalLegendsContainer = finder.findRequiredView(source, 2131821676, "field 'normalLegendsContainer'");
        View view = finder.findRequiredView(source, 2131821646, "field 'largeCalendarBlackOverlay' and method 'hideLargeCalendar'");
        target.largeCalendarBlackOverlay = view;
        view.setOnClickListener(new MonthPage$$ViewInjector$OverlayClickListener(target));
    }

    /**
     * Nulls every bound view after the view is destroyed, so any handler that runs later must not
     * touch these fields.
     */
    public static void reset(MonthPage target) {
        target.gridLayout = null;
        target.treatmentLegends = null;
        target.treatmentLegendsContainer = null;
        target.normalLegends = null;
        target.normalLegendsContainer = null;
        target.largeCalendarBlackOverlay = null;
    }
}
