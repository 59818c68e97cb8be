/*
 * Yes/no selector inflated from boolean_selector, whose first two children become the yes and no
 * views and get click listeners tagged 0 and 1. updateValue stores the Boolean, marks the matching
 * view selected and tells the listener whether a user caused the change.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weldetra.android.R;
import com.weldetra.android.ui.InputViewController;

import java.util.Objects;

/**
 * A simple chooser view for boolean values
 */
public class BooleanSelector extends FrameLayout {
  public final View yesView;
  public final View noView;

  public Boolean selectedValue = null;
  public InputViewController.OnValueChangeListener listener;

  public String selectedType = null;
  public int clickedValue = -1;

  public BooleanSelector(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.boolean_selector, this, true);
    yesView = getChildAt(0);
    noView = getChildAt(1);

    yesView.setOnClickListener(new BooleanSelectorListener(this, 0));
    noView.setOnClickListener(new BooleanSelectorListener(this, 1));
  }

  public final void updateValue(Boolean newValue, boolean isUserAction) {
    this.selectedValue = newValue;
    // A null value leaves both views unselected.
    yesView.setSelected(Boolean.TRUE.equals(newValue));
    noView.setSelected(Boolean.FALSE.equals(newValue));
    if (listener != null) listener.onValueChanged(isUserAction);
  }

  public void setOnValueChangeListener(InputViewController.OnValueChangeListener listener) {
    // A null listener throws at once rather than clearing the current one.
    this.listener = Objects.requireNonNull(listener);
  }

  public int getClickedValue() {
    return clickedValue;
  }

  public String getSelectedType() {
    // Falls back to the fixed string while no type has been set.
    return selectedType != null ? selectedType : "unselect yes";
  }

  public Boolean getSelectedValue() {
    return selectedValue;
  }
}
