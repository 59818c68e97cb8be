/*
 * Binds the three view fields of ExerciseInput to views found by ID in the layout the input
 * inflates, and reset clears them. The input's constructor reaches inject through
 * ButterKnife.inject after inflation.
 */
package com.weldetra.android.ui.dailylog;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ExerciseInput$$ViewInjector<T extends ExerciseInput>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.subBlock = (android.view.View) finder.findRequiredView(source, R.id.sub_container, "field 'subBlock'");
    target.exerciseButtons = (android.view.ViewGroup) finder.findRequiredView(source, R.id.exercise_buttons, "field 'exerciseButtons'");
    target.exerciseKindsButtons = (android.view.ViewGroup) finder.findRequiredView(source, R.id.exercise_kinds_buttons, "field 'exerciseKindsButtons'");
  }

  /**
   * Clearing the fields drops the target's references to the bound views.
   */
  @Override public void reset(T target) {
    target.subBlock = null;
    target.exerciseButtons = null;
    target.exerciseKindsButtons = null;
  }
}
