/*
 * Binds HealthIntroLayout's heart, three log views, three ticks, complete view and intro text from
 * a source by resource id on injection. reset nulls the same fields.
 */
package com.weldetra.android.ui.welcome;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.ui.widget.HeartProgressContainer;

/**
 * Binds the views of HealthIntroLayout
 */
public class HealthIntroLayout$$ViewInjector<T extends HealthIntroLayout> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup fails if its id is missing, so the source must contain all nine views, and each
    // cast fails if a view has a different type.
    target.heartView = (HeartProgressContainer) finder.findRequiredView(source, 2131297131, "field 'heartView'");
    target.logView1 = (View) finder.findRequiredView(source, 2131297305, "field 'logView1'");
    target.logView2 = (View) finder.findRequiredView(source, 2131297306, "field 'logView2'");
    target.logView3 = (View) finder.findRequiredView(source, 2131297307, "field 'logView3'");
    target.tick1 = (View) finder.findRequiredView(source, 2131298080, "field 'tick1'");
    target.tick2 = (View) finder.findRequiredView(source, 2131298081, "field 'tick2'");
    target.tick3 = (View) finder.findRequiredView(source, 2131298082, "field 'tick3'");
    target.completeView = (View) finder.findRequiredView(source, 2131296656, "field 'completeView'");
    target.introTextView = (TextView) finder.findRequiredView(source, 2131297213, "field 'introTextView'");
  }

  /**
   * Clears exactly the nine fields set by inject, leaving the target holding no view references.
   */
  @Override
  public void reset(T target) {
    target.heartView = null;
    target.logView1 = null;
    target.logView2 = null;
    target.logView3 = null;
    target.tick1 = null;
    target.tick2 = null;
    target.tick3 = null;
    target.completeView = null;
    target.introTextView = null;
  }
}
