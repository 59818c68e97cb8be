package com.weldetra.android.ui.welcome;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.weldetra.android.R;

/**
 * The third page of WelcomeBActivity's walkthrough: a preview of logging, whose two bubbles and
 * indicator the pager's listener animates when the page settles and resets when it is left.
 */
public class LogPreview extends FrameLayout {

  /** The size the first bubble keeps once basal_scale_up has grown it. */
  static final float BUBBLE_SCALE = 1.2f;

  public final Context activity;
  public final View bubble1;
  public final View bubble2;
  public final View indicator;

  /** Keeps the first bubble at its grown size when the scale-up ends. */
  public final Animation.AnimationListener scaleUpAnimationListener =
      new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {
        }

        @Override public void onAnimationEnd(Animation animation) {
          bubble1.clearAnimation();
          bubble1.setScaleX(BUBBLE_SCALE);
          bubble1.setScaleY(BUBBLE_SCALE);
        }

        @Override public void onAnimationRepeat(Animation animation) {
        }
      };

  /** Leaves the indicator shown when its fade-in ends. */
  public final Animation.AnimationListener fadeOutAnimationListener =
      new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {
        }

        @Override public void onAnimationEnd(Animation animation) {
          indicator.clearAnimation();
          indicator.setVisibility(VISIBLE);
        }

        @Override public void onAnimationRepeat(Animation animation) {
        }
      };

  public LogPreview(Context context) {
    super(context);
    this.activity = context;
    inflate(context, R.layout.welcome_page_log_preview, this);
    bubble1 = findViewById(R.id.bubble1);
    bubble2 = findViewById(R.id.bubble2);
    indicator = findViewById(R.id.indicator);
    // Hidden until the page settles and the listener fades it in.
    indicator.setVisibility(GONE);
  }
}
