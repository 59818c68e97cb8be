/*
 * Binds StepsHeader's six view fields to their views by id, and clears them again. ButterKnife
 * finds this class by its name when StepsHeader calls ButterKnife.inject. findRequiredView fails
 * with the quoted field name if an id is missing from the layout.
 */
package com.weldetra.android.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class StepsHeader$$ViewInjector<T extends StepsHeader> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.dots = (ViewGroup) finder.findRequiredView(source, R.id.dots, "field 'dots'");
    target.nextStepView = (TextView) finder.findRequiredView(source, R.id.next_action, "field 'nextStepView'");
    target.backView = (View) finder.findRequiredView(source, R.id.back_button, "field 'backView'");
    target.textView = (TextView) finder.findRequiredView(source, R.id.text, "field 'textView'");
    target.homeIndicator = (ImageView) finder.findRequiredView(source, R.id.home_indicator, "field 'homeIndicator'");
    target.toolbar = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Setting the fields to null drops the view references once the target no longer needs them.
   */
  @Override public void reset(T target) {
    target.dots = null;
    target.nextStepView = null;
    target.backView = null;
    target.textView = null;
    target.homeIndicator = null;
    target.toolbar = null;
  }
}
