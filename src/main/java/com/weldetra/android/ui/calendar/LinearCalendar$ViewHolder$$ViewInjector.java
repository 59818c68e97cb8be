/*
 * Binds LinearCalendar.ViewHolder's largeView and smallView from a source view by resource id and
 * casts each to TextView. The finder fails when either required view is absent. reset sets both
 * fields back to null, so the holder no longer refers to those views.
 */
package com.weldetra.android.ui.calendar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LinearCalendar$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldetra.android.ui.calendar.LinearCalendar.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821750, "field 'largeView'");
    target.largeView = (TextView) view;
    view = finder.findRequiredView(source, 2131821751, "field 'smallView'");
    target.smallView = (TextView) view;
  }

  public static void reset(com.weldetra.android.ui.calendar.LinearCalendar.ViewHolder target) {
    target.largeView = null;
    target.smallView = null;
  }
}
