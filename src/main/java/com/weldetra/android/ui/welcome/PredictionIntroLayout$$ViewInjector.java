/*
 * Binds PredictionIntroLayout's circle image and intro text by resource id on injection, and
 * clears both on reset.
 */
package com.weldetra.android.ui.welcome;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the views of PredictionIntroLayout
 */
public class PredictionIntroLayout$$ViewInjector<T extends PredictionIntroLayout> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.circleView = (ImageView) finder.findRequiredView(source, 2131296609, "field 'circleView'");
    // Uses the same id as introTextView in the HealthIntroLayout injector; each lookup searches
    // only its own source.
    target.introTextView = (TextView) finder.findRequiredView(source, 2131297213, "field 'introTextView'");
  }

  @Override
  public void reset(T target) {
    target.circleView = null;
    target.introTextView = null;
  }
}
