/*
 * ButterKnife injector that binds four required child views of a MasturbationInput to its public
 * fields, casting the containers to ViewGroup and the title to TextView. reset nulls all four
 * fields. Each description string names the field in the finder's error when its id is missing.
 * MasturbationInput calls inject right after inflating, before it builds selectors on these
 * groups.
 */
package com.weldetra.android.ui.dailylog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class MasturbationInput$$ViewInjector<T extends MasturbationInput> implements
    ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.did_masturbation, "field 'didMasturbationContainer'");
    target.didMasturbationContainer = (ViewGroup) view;
    view = (View) finder.findRequiredView(source, R.id.sub_container, "field 'subBlock'");
    target.subBlock = view;
    view = (View) finder.findRequiredView(source, R.id.frequency_buttons, "field 'frequencyButtons'");
    target.frequencyButtons = (ViewGroup) view;
    view = (View) finder.findRequiredView(source, R.id.masturbation_title, "field 'title'");
    target.title = (TextView) view;
  }

  @Override public void reset(T target) {
    target.didMasturbationContainer = null;
    target.subBlock = null;
    target.frequencyButtons = null;
    target.title = null;
  }
}
