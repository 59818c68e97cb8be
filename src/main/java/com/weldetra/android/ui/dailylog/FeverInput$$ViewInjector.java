/*
 * Assigns the container, sub block and button-group fields of FeverInput from views looked up by
 * ID in the layout the input inflates, and reset sets them back to null.
 */
package com.weldetra.android.ui.dailylog;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class FeverInput$$ViewInjector<T extends FeverInput>
    implements ButterKnife.Injector<T> {
  /**
   * Each quoted field name is what findRequiredView reports when its ID is missing.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.hasFeverContainer = (android.view.ViewGroup) finder.findRequiredView(source, R.id.fever, "field 'hasFeverContainer'");
    target.subBlock = (android.view.View) finder.findRequiredView(source, R.id.sub_container, "field 'subBlock'");
    target.feverButtons = (android.view.ViewGroup) finder.findRequiredView(source, R.id.fever_buttons, "field 'feverButtons'");
  }

  @Override public void reset(T target) {
    target.hasFeverContainer = null;
    target.subBlock = null;
    target.feverButtons = null;
  }
}
