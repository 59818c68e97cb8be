package com.weldetra.android.ui.welcome;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows the intro of Prediction
 */
public class PredictionIntroLayout extends RelativeLayout {

  public ImageView circleView;
  public TextView introTextView;

  /**
   * Passes a null context to the superclass; the fields are only set by the injector.
   */
  protected PredictionIntroLayout() {
    super(null);
  }
}
