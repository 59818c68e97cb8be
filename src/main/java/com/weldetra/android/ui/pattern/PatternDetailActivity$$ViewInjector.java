/*
 * Binds fifteen view fields of the activity to the views with matching ids in a given source, and
 * clears them again. inject looks up each id through the finder and casts the result to the
 * field's type. reset sets the same fields back to null. The activity calls ButterKnife.inject on
 * itself in onCreate after setContentView, so the layout already exists when these lookups run.
 */
package com.weldetra.android.ui.pattern;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class PatternDetailActivity$$ViewInjector<T extends PatternDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails instead of returning null when the id is absent. The quoted string
   * names the field in that failure message.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // Each cast assumes the layout declares a view of that exact class, or a subclass of it, under
    // the id. Any other class raises ClassCastException here.
    target.pinSelector = (PatternPinView) finder.findRequiredView(source, R.id.pin, "field 'pinSelector'");
    target.logPatternScaleView = (PatternScaleView) finder.findRequiredView(source, R.id.cycle_scale, "field 'logPatternScaleView'");
    target.patternChartContainer = (PatternChartContainer) finder.findRequiredView(source, R.id.bar_chart_container, "field 'patternChartContainer'");
    target.labelContainer = (LinearLayout) finder.findRequiredView(source, R.id.label_container, "field 'labelContainer'");
    target.seeAllButton = (Button) finder.findRequiredView(source, R.id.see_all, "field 'seeAllButton'");
    target.tryPremiumButton = (TextView) finder.findRequiredView(source, R.id.tryPremiumButton, "field 'tryPremiumButton'");
    target.blocker = (ViewGroup) finder.findRequiredView(source, R.id.blocker, "field 'blocker'");
    target.closeButton = (Button) finder.findRequiredView(source, R.id.close, "field 'closeButton'");
    target.fakeOverlay = (ViewGroup) finder.findRequiredView(source, R.id.fake_overlay, "field 'fakeOverlay'");
    target.fakeDescView = (TextView) finder.findRequiredView(source, R.id.fake_desc, "field 'fakeDescView'");
    target.fakeExitButton = (Button) finder.findRequiredView(source, R.id.fake_exit, "field 'fakeExitButton'");
    target.unlockTitle = (TextView) finder.findRequiredView(source, R.id.unlock_title, "field 'unlockTitle'");
    target.loadingView = (View) finder.findRequiredView(source, R.id.loading, "field 'loadingView'");
    target.premiumOnlyLabel = (View) finder.findRequiredView(source, R.id.premiumOnlyLabel, "field 'premiumOnlyLabel'");
  }

  /**
   * Clears every field that inject sets. The activity then holds no view references until inject
   * runs again.
   */
  public void reset(T target) {
    target.toolbar = null;
    target.pinSelector = null;
    target.logPatternScaleView = null;
    target.patternChartContainer = null;
    target.labelContainer = null;
    target.seeAllButton = null;
    target.tryPremiumButton = null;
    target.blocker = null;
    target.closeButton = null;
    target.fakeOverlay = null;
    target.fakeDescView = null;
    target.fakeExitButton = null;
    target.unlockTitle = null;
    target.loadingView = null;
    target.premiumOnlyLabel = null;
  }
}
