/*
 * Binds MonthPage's view fields to views found by id in its inflated layout, and unbinds them
 * again. inject looks up six views and attaches a click listener to the dark overlay that posts a
 * hide event. reset nulls the same six fields, so the page stops holding a destroyed view.
 */
package com.weldetra.android.ui.home;

import android.view.View;
import android.widget.GridLayout;

import butterknife.ButterKnife.Finder;

import com.weldetra.android.R;

public class MonthPage$$ViewInjector implements butterknife.ButterKnife.Injector<MonthPage> {
    public void inject(Finder finder, MonthPage target, Object source) {
        // findRequiredView fails when the id is absent from the layout; the quoted text names the
        // field in that failure message.
        target.gridLayout = (GridLayout) finder.findRequiredView(source, R.id.gridLayout, "field 'gridLayout'");
        target.treatmentLegends = finder.findRequiredView(source, R.id.treatmentLegends, "field 'treatmentLegends'");
        target.treatmentLegendsContainer = finder.findRequiredView(source, R.id.treatmentLegendsContainer, "field 'treatmentLegendsContainer'");
        target.normalLegends = finder.findRequiredView(source, R.id.normalLegends, "field 'normalLegends'");
        target.normalLegendsContainer = finder.findRequiredView(source, R.id.normalLegendsContainer, "field 'normalLegendsContainer'");
        View view = finder.findRequiredView(source, R.id.largeCalendarBlackOverlay, "field 'largeCalendarBlackOverlay' and method 'hideLargeCalendar'");
        target.largeCalendarBlackOverlay = view;
        // The listener is given the page rather than the view because it reads the page's event
        // bus when the click happens.
        view.setOnClickListener(new MonthPage$$ViewInjector$OverlayClickListener(target));
    }

    public void reset(MonthPage target) {
        target.gridLayout = null;
        target.treatmentLegends = null;
        target.treatmentLegendsContainer = null;
        target.normalLegends = null;
        target.normalLegendsContainer = null;
        target.largeCalendarBlackOverlay = null;
    }
}
