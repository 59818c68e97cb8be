/*
 * ButterKnife injector for PregnancyTestInput. inject looks up the brand container, brand buttons,
 * result container and result chooser by id as required views and casts each to ViewGroup; reset
 * nulls all four fields. PregnancyTestInput calls inject right after inflating its layout, before
 * building its selectors on these groups.
 */
package com.weldetra.android.ui.dailylog;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class PregnancyTestInput$$ViewInjector<T extends PregnancyTestInput> implements
    ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.brandButtonsContainer, "field 'brandButtonsContainer'");
    target.brandButtonsContainer = (ViewGroup) view;
    view = (View) finder.findRequiredView(source, R.id.brandButtons, "field 'brandButtons'");
    target.brandButtons = (ViewGroup) view;
    view = (View) finder.findRequiredView(source, R.id.testResultContainer, "field 'testResultsContainer'");
    target.testResultsContainer = (ViewGroup) view;
    view = (View) finder.findRequiredView(source, R.id.result_chooser, "field 'resultChooser'");
    target.resultChooser = (ViewGroup) view;
  }

  @Override public void reset(T target) {
    target.brandButtonsContainer = null;
    target.brandButtons = null;
    target.testResultsContainer = null;
    target.resultChooser = null;
  }
}
