/*
 * Wizard header view with a back button, a row of step dots or a message, a tip line and a next
 * button. Callers build a Status with StatusBuilder and pass it to setStatus. setStatus shows or
 * hides back and sets the next listener and title. It then either shows the message or rebuilds
 * the dots and marks those up to the current step. The views are bound in the constructor, so
 * setNextEnabled and setTip work at any time after construction.
 */
package com.weldetra.android.ui.signup;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldetra.android.R;
import com.google.common.base.Preconditions;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * A header displays process (in wizard) and allow user to go next. Content displayed in this view
 * depends on the status you set.
 */
public class SignUpHeader extends FrameLayout {

  @InjectView(R.id.back) View backView;
  @InjectView(R.id.dots) ViewGroup dots;
  @InjectView(R.id.btn_skip) TextView nextStepView;
  @InjectView(R.id.tips) TextView tips;
  @InjectView(R.id.text) TextView textView;

  /**
   * Starts at 3, so a header shows three dots before any status is set.
   */
  private Integer stepCount = 3;

  public SignUpHeader(Context context) {
    this(context, null);
  }

  public SignUpHeader(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SignUpHeader(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    inflate(context, R.layout.view_signup_header, this);
    ButterKnife.inject(SignUpHeader.this);
    setStepCount(stepCount);
  }

  /**
   * Assumes the header's context is an Activity; otherwise the cast throws ClassCastException.
   */
  @OnClick(R.id.back) void clickBack() {
    ((Activity)getContext()).onBackPressed();
  }

  public void setStatus(Status status) {
    if (status.visible) {
      backView.setVisibility(VISIBLE);
    } else {
      backView.setVisibility(GONE);
    }
    nextStepView.setOnClickListener(status.onNextClick);
    // A titleRes of 0 keeps the current next text.
    if (status.titleRes != 0) {
      nextStepView.setText(status.titleRes);
    }

    // StatusBuilder has no setter for messageRes, so statuses built with it reach the dots branch
    // when a step count is set.
    if (status.messageRes != 0) {
      dots.setVisibility(GONE);
      textView.setVisibility(VISIBLE);
      textView.setText(status.messageRes);
    } else if (status.stepCount >= 0) {
      textView.setVisibility(GONE);
      dots.setVisibility(VISIBLE);
      setStepCount(status.stepCount);
      setStep(status.stepIndex);
    } else {
      textView.setVisibility(GONE);
      dots.setVisibility(VISIBLE);
    }
  }

  private void setStepCount(Integer stepCount) {
    // Hides and then removes the old dots before inflating stepCount new view_step_point dots.
    for (int i = 0; i < dots.getChildCount(); i++) {
      dots.getChildAt(i).setVisibility(GONE);
    }
    this.dots.removeAllViews();
    this.stepCount = stepCount;
    LayoutInflater inflater = LayoutInflater.from(getContext());
    for (int i = 0; i < stepCount; i++) {
      View dot = inflater.inflate(R.layout.view_step_point, this.dots, false);
      dot.setVisibility(VISIBLE);
      this.dots.addView(dot);
    }
  }

  private void setStep(int step) {
    // stepIndex must be below stepCount or checkArgument throws IllegalArgumentException; the
    // Status default of -1 selects no dot.
    Preconditions.checkArgument(step < stepCount);
    for (int i = 0; i < stepCount; i++) {
      checkNotNull(this.dots.getChildAt(i)).setSelected(i <= step);
    }
  }

  public final void setNextEnabled(boolean enabled) {
    nextStepView.setEnabled(enabled);
  }

  public void setTip(int messageRes) {
    tips.setText(messageRes);
  }

  /**
   * Builds the status shown by the header.
   */
  public static class StatusBuilder {

    final Status status = new Status();

    public StatusBuilder() {

    }

    public final StatusBuilder setVisible(boolean visible) {
      status.visible = visible;
      return this;
    }

    public final StatusBuilder setTitle(int titleRes) {
      status.titleRes = titleRes;
      return this;
    }

    public final StatusBuilder setStepIndex(int stepIndex) {
      status.stepIndex = stepIndex;
      return this;
    }

    public final StatusBuilder setStepCount(int stepCount) {
      status.stepCount = stepCount;
      return this;
    }

    public final StatusBuilder setOnNextClick(OnClickListener onNextClick) {
      status.onNextClick = onNextClick;
      return this;
    }
  }

  static class Status {
    boolean visible;
    int titleRes;
    int messageRes;
    int stepIndex;
    int stepCount;
    OnClickListener onNextClick;

    /**
     * stepCount -1 means setStatus leaves the existing dots untouched unless a count is set.
     */
    private Status() {
      visible = true;
      stepIndex = -1;
      stepCount = -1;
    }
  }
}
