package com.weldetra.android.ui.welcome;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldetra.android.ui.widget.HeartProgressContainer;

/**
 * Shows the intro of health
 */
public class HealthIntroLayout extends RelativeLayout {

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
}
