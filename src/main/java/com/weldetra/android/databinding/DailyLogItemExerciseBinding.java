/*
 * Holds the exercise daily-log item's LinearLayout root and its ExerciseInput view. The rootView
 * argument becomes rootLayout, which getRoot returns, and the caller provides both views.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.ExerciseInput;

public final class DailyLogItemExerciseBinding implements ViewBinding {

  public final ExerciseInput exerciseInput;

  public final LinearLayout rootLayout;

  public DailyLogItemExerciseBinding(LinearLayout rootView, ExerciseInput exerciseInput) {
    this.rootLayout = rootView;
    this.exerciseInput = exerciseInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
