/*
 * Binds the views of the big calendar layout to LargeCalendar's fields and wires the back-to-today
 * click. inject looks up each id in source through the Finder and casts where the field type needs
 * it. findRequiredView fails when an id is absent, and the quoted text names the field in that
 * failure. reset sets every bound field back to null so the fragment holds no views after its view
 * is gone.
 */
package com.weldetra.android.ui.home;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class LargeCalendar$$ViewInjector implements ButterKnife.Injector<LargeCalendar> {
  public void inject(ButterKnife.Finder finder, LargeCalendar target, Object source) {
    target.dayNamesHeader = (ViewGroup) finder.findRequiredView(source, R.id.dayNamesHeader, "field 'dayNamesHeader'");
    target.gridView = (GridView) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.backgroundView = (ImageView) finder.findRequiredView(source, R.id.backgroundView, "field 'backgroundView'");
    View view;
    // One lookup supplies both the field and the click target; the listener calls goBackToToday on
    // the fragment.
    view = finder.findRequiredView(source, R.id.backToTodayButton, "field 'backToTodayButton' and method 'goBackToToday'");
    target.backToTodayButton = view;
    view.setOnClickListener(new LargeCalendarBackToTodayClickListener(target));
    target.fertileIcon = finder.findRequiredView(source, R.id.fertileIcon, "field 'fertileIcon'");
    target.tutorialBackPointer = (ImageView) finder.findRequiredView(source, R.id.tutorialBackPointer, "field 'tutorialBackPointer'");
    target.tutorialTitle = (TextView) finder.findRequiredView(source, R.id.tutorialTitle, "field 'tutorialTitle'");
    target.normalLegends = finder.findRequiredView(source, R.id.normalLegends, "field 'normalLegends'");
    target.treatmentLegends = finder.findRequiredView(source, R.id.treatmentLegends, "field 'treatmentLegends'");
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // fertileViews holds two views, the fertileViews container and fertileIcon, which is also
    // bound on its own above, so a visibility change applied to the list reaches both.
    target.fertileViews = ButterKnife.Finder.listOf(new View[]{finder.findRequiredView(source, R.id.fertileViews, "fertileViews"),
                finder.findRequiredView(source, R.id.fertileIcon, "fertileViews")});
  }

  /**
   * Called through ButterKnife.reset from onDestroyView.
   */
  public void reset(LargeCalendar target) {
    target.dayNamesHeader = null;
    target.gridView = null;
    target.backgroundView = null;
    target.backToTodayButton = null;
    target.fertileIcon = null;
    target.tutorialBackPointer = null;
    target.tutorialTitle = null;
    target.normalLegends = null;
    target.treatmentLegends = null;
    target.toolbar = null;
    target.fertileViews = null;
  }
}
