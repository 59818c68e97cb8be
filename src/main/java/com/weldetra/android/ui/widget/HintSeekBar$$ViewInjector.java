/*
 * ButterKnife injector that binds HintSeekBar's seekBar and hintTextView by id and clears both on
 * reset.
 */
package com.weldetra.android.ui.widget;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class HintSeekBar$$ViewInjector<T extends com.weldetra.android.ui.widget.HintSeekBar> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when an id is missing, so the layout
    // must contain both views.
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.hintTextView, "field 'hintTextView'");
    target.hintTextView = (TextView) view;
  }

  @Override public void reset(T target) {
    target.seekBar = null;
    target.hintTextView = null;
  }
}
