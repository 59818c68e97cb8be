/*
 * Header for flows of up to three steps: three dots, a back button, a title text and a next button
 * over a toolbar. The constructor inflates the layout, binds the views through ButterKnife, then
 * requires exactly three dots. setText hides the dots and nothing shows them again, so after
 * setText later setStep calls change only the dot selection and the back button.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.google.common.base.Preconditions;

import java.util.Objects;

/**
 * A custom header view used for step by step flows.
 */
public class StepsHeader extends FrameLayout {

  public ViewGroup dots;
  public TextView nextStepView;
  public View backView;
  public TextView textView;
  public ImageView homeIndicator;
  public View toolbar;

  public StepsHeader(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    inflate(context, R.layout.steps_header, this);
    ButterKnife.inject(this, this);

    // setStep walks exactly three dots, so the layout must provide that many.
    Preconditions.checkState(dots.getChildCount() == 3);
  }

  /**
   * Selects the dots up to the given step, shows the back button after the first step and hides
   * the text.
   *
   * @param step Starting from 0.
   */
  public void setStep(int step) {
    // Any step of 3 or more throws. A negative step deselects every dot and hides the back button.
    // For example, step 1 selects dots 0 and 1 and shows the back button.
    Preconditions.checkArgument(step < 3); // max 3 nodes
    for (int i = 0; i < 3; i++) {
      View child = dots.getChildAt(i);
      Objects.requireNonNull(child);
      child.setSelected(i <= step);
    }

    backView.setVisibility(step > 0 ? View.VISIBLE : View.GONE);
    textView.setVisibility(View.GONE);
  }

  public TextView getNextStepView() {
    return nextStepView;
  }

  public View getBackView() {
    return backView;
  }

  /**
   * Also forces the back button to show, whatever step was set before.
   */
  public void setText(int text) {
    textView.setText(text);
    textView.setVisibility(View.VISIBLE);
    dots.setVisibility(View.GONE);
    backView.setVisibility(View.VISIBLE);
  }

  /**
   * True gives the primary color behind white text and icon. False gives a transparent background
   * with black text and icon. SRC_IN tints only the home indicator's opaque pixels.
   */
  public void setToolbarDark(boolean show) {
    final int backgroundColor;
    final int foregroundColor;
    if (show) {
      backgroundColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
      foregroundColor = ContextCompat.getColor(getContext(), R.color.white);
    } else {
      backgroundColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
      foregroundColor = ContextCompat.getColor(getContext(), R.color.black);
    }
    toolbar.setBackgroundColor(backgroundColor);
    textView.setTextColor(foregroundColor);
    homeIndicator.setColorFilter(foregroundColor, PorterDuff.Mode.SRC_IN);
  }

  public void setNextButtonSectionVisible(boolean visible) {
    if (visible) {
      nextStepView.setVisibility(VISIBLE);
      nextStepView.setEnabled(true);
    } else {
      nextStepView.setVisibility(GONE);
      nextStepView.setEnabled(false);
    }
  }
}
