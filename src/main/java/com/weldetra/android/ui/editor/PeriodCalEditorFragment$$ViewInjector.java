/*
 * Binds the editor fragment's views by looking each one up in source and casting it to its field's
 * type, then sends the action button's clicks to the fragment's clickActionButton through a
 * debouncing listener. reset sets the same five fields back to null, so any field added to inject
 * needs a matching line there.
 */
package com.weldetra.android.ui.editor;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class PeriodCalEditorFragment$$ViewInjector {
  public static void inject(Finder finder, final com.weldetra.android.ui.editor.PeriodCalEditorFragment target, Object source) {
    target.startTip = finder.findRequiredView(source, 2131821694, "field 'startTip'");
    target.dragTip = finder.findRequiredView(source, 2131821703, "field 'dragTip'");
    target.gridCalendarView = (com.weldetra.android.ui.calendar.GridCalendarView) finder.findRequiredView(source, 2131821704, "field 'gridCalendarView'");
    target.actionButtonContainer = (android.widget.FrameLayout) finder.findRequiredView(source, 2131821705, "field 'actionButtonContainer'");
    View view;
    // One required lookup serves both the field and the click listener, so a missing view fails
    // for both at once.
    view = finder.findRequiredView(source, 2131821706, "field 'actionButton' and method 'clickActionButton'");
    target.actionButton = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View view) {
          target.clickActionButton(view);
        }
      });
  }

  public static void reset(com.weldetra.android.ui.editor.PeriodCalEditorFragment target) {
    target.startTip = null;
    target.dragTip = null;
    target.gridCalendarView = null;
    target.actionButtonContainer = null;
    target.actionButton = null;
  }
}
