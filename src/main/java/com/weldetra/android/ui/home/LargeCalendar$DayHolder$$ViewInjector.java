/*
 * Binds the date label and the icon label of one grid cell to its DayHolder; reset clears both so
 * the holder drops its views. Both ids must exist in the cell layout.
 */
package com.weldetra.android.ui.home;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class LargeCalendar$DayHolder$$ViewInjector implements ButterKnife.Injector<LargeCalendar$DayHolder> {
  public void inject(ButterKnife.Finder finder, LargeCalendar$DayHolder target, Object source) {
    target.dateText = (TextView) finder.findRequiredView(source, R.id.dateText, "field 'dateText'");
    target.infoIcon = (TextView) finder.findRequiredView(source, R.id.infoIcon, "field 'infoIcon'");
  }

  public void reset(LargeCalendar$DayHolder target) {
    target.dateText = null;
    target.infoIcon = null;
  }
}
