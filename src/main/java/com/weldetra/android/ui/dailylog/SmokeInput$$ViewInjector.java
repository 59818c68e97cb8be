/*
 * ButterKnife injector for SmokeInput that binds the cigarette-count HintSeekBar, the smoke
 * selector container and the details container as required views. reset nulls the three fields.
 * SmokeInput injects right after inflating, before it builds the selector and configures the seek
 * bar.
 */
package com.weldetra.android.ui.dailylog;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.HintSeekBar;

public class SmokeInput$$ViewInjector<T extends SmokeInput> implements
    ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.cigarette_number, "field 'seekBar'");
    target.seekBar = (HintSeekBar) view;
    view = (View) finder.findRequiredView(source, R.id.smokeSelector, "field 'smokeSelectorContainer'");
    target.smokeSelectorContainer = (ViewGroup) view;
    view = (View) finder.findRequiredView(source, R.id.detailsContainer, "field 'detailsContainer'");
    target.detailsContainer = (ViewGroup) view;
  }

  @Override public void reset(T target) {
    target.seekBar = null;
    target.smokeSelectorContainer = null;
    target.detailsContainer = null;
  }
}
