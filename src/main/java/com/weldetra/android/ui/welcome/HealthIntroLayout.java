package com.weldetra.android.ui.welcome;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.HeartProgressContainer;

/**
 * Shows the intro of health
 */
public class HealthIntroLayout extends RelativeLayout {

  /** Each step fades in this long after the one before it. */
  static final long STEP_DELAY = 400L;
  static final long STEP_DURATION = 300L;

  public View logView1;
  public View logView2;
  public View logView3;
  public View tick1;
  public View tick2;
  public View tick3;
  public View completeView;
  public HeartProgressContainer heartView;
  public TextView introTextView;

  /**
   * Passes a null context to the superclass and binds nothing itself.
   */
  protected HealthIntroLayout() {
    super(null);
  }

  /** Inflates the intro page and binds its views; the steps start hidden. */
  public HealthIntroLayout(Context context) {
    super(context);
    inflate(context, R.layout.welcome_health_intro, this);
    ButterKnife.inject(this);
    resetAnimation();
  }

  /**
   * Shows the three logs, each followed by its tick, then the completed view, one after another;
   * the heart fills meanwhile.
   */
  public final void playAnimation() {
    resetAnimation();
    View[] steps = steps();
    for (int i = 0; i < steps.length; i++) {
      View step = steps[i];
      step.setAlpha(0f);
      step.setVisibility(VISIBLE);
      step.animate().alpha(1f).setStartDelay(i * STEP_DELAY).setDuration(STEP_DURATION);
    }
    heartView.animator.start();
  }

  /** Hides every step and empties the heart, so the page can play again. */
  public final void resetAnimation() {
    for (View step : steps()) {
      step.animate().cancel();
      step.setVisibility(INVISIBLE);
    }
    heartView.animator.cancel();
    heartView.setAnimationFraction(0f).invalidate();
  }

  private View[] steps() {
    return new View[] {logView1, tick1, logView2, tick2, logView3, tick3, completeView};
  }
}
