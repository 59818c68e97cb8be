/*
 * Binds the overlay screen's views to the fields of a ChartOverlayActivity and wires up its unlock
 * button. inject must run after the content view is set, because each lookup is by id within
 * source and fails if the view is absent. reset later nulls the same fields so the activity stops
 * holding the views.
 */
package com.weldetra.android.ui.bbt.overlay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;
import com.weldetra.android.model.PremiumManager;
import com.weldetra.log.Blaster;

public class ChartOverlayActivity$$ViewInjector<T extends ChartOverlayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is missing, and the quoted
    // text names the field or method in that error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.sampleDataTv, "field 'sampleDataTextView'");
    target.sampleDataTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.unlockLayout, "field 'unlockLayout'");
    target.unlockLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.unlockDesTextView, "field 'unlockDesTextView'");
    target.unlockDesTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.chartOverlayView, "field 'chartOverlayView'");
    target.chartOverlayView = (ChartOverlayGraphView) view;
    view = finder.findRequiredView(source, R.id.noDataLayout, "field 'noDataLayout'");
    target.noDataLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tutorialLayout, "field 'tutorialLayout'");
    target.tutorialLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tutorialView, "field 'tutorialView'");
    target.tutorialView = (ChartOverlayTutorialView) view;
    view = finder.findRequiredView(source, R.id.dataDesLayout, "field 'dataDesLayout'");
    target.dataDesLayout = (LinearLayout) view;
    // The unlock button gets no field, only a listener. As a DebouncingOnClickListener it drops
    // taps that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.unlockButton, "method 'onUnlockClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          Blaster.logEvent("button_click_cycle_chart_overlay_unlock", null);
          // The activity itself starts the premium screen, and two fixed strings are passed along
          // with it.
          PremiumManager.instance.navigateToPremium(target, "bbt", "overlay view");
        }
      });
    // Six rows are looked up in id order 0 to 5. updateChart pairs row i with the i-th chosen
    // cycle and with chartDataColors[i], so this order decides which color each row shows.
    target.cycleIndicatorLayouts = new LinearLayout[] {
      (LinearLayout) finder.findRequiredView(source, R.id.cycleIndicatorLayout0, "field 'cycleIndicatorLayout'"), (LinearLayout) finder.findRequiredView(source, R.id.cycleIndicatorLayout1, "field 'cycleIndicatorLayout'"), (LinearLayout) finder.findRequiredView(source, R.id.cycleIndicatorLayout2, "field 'cycleIndicatorLayout'"), (LinearLayout) finder.findRequiredView(source, R.id.cycleIndicatorLayout3, "field 'cycleIndicatorLayout'"), (LinearLayout) finder.findRequiredView(source, R.id.cycleIndicatorLayout4, "field 'cycleIndicatorLayout'"), (LinearLayout) finder.findRequiredView(source, R.id.cycleIndicatorLayout5, "field 'cycleIndicatorLayout'")
    };
  }

  /**
   * Nulls every bound field, including the indicator array. The unlock button's listener stays
   * attached to its view.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.sampleDataTextView = null;
    target.unlockLayout = null;
    target.unlockDesTextView = null;
    target.chartOverlayView = null;
    target.noDataLayout = null;
    target.tutorialLayout = null;
    target.tutorialView = null;
    target.dataDesLayout = null;
    target.cycleIndicatorLayouts = null;
  }
}
