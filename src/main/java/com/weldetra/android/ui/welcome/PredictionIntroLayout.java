package com.weldetra.android.ui.welcome;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

/**
 * Shows the intro of Prediction
 */
public class PredictionIntroLayout extends RelativeLayout {

  static final long DURATION = 600L;

  public ImageView circleView;
  public TextView introTextView;

  /**
   * Passes a null context to the superclass; the fields are only set by the injector.
   */
  protected PredictionIntroLayout() {
    super(null);
  }

  /** Inflates the intro page and binds its views; the circle starts hidden. */
  public PredictionIntroLayout(Context context) {
    super(context);
    inflate(context, R.layout.welcome_prediction_intro, this);
    ButterKnife.inject(this);
    resetAnimation();
  }

  /** Grows the prediction circle into view, then fades the text in. */
  public final void playAnimation() {
    resetAnimation();
    circleView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(DURATION);
    introTextView.animate().alpha(1f).setStartDelay(DURATION).setDuration(DURATION);
  }

  /** Shrinks the circle and hides the text, so the page can play again. */
  public final void resetAnimation() {
    circleView.animate().cancel();
    introTextView.animate().cancel();
    circleView.setScaleX(0f);
    circleView.setScaleY(0f);
    circleView.setAlpha(0f);
    introTextView.setAlpha(0f);
  }
}
