/*
 * Inflates a two-option layout and keeps a three-state selection: true, false or none (null).
 * Clicks on the first child select true and clicks on the second select false, while clicking the
 * option that is already selected clears the selection. Every change goes through
 * setSelectedValue, which syncs both children's selected state and then tells the registered
 * listener whether the user caused it.
 */
package com.weldetra.android.prime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.ui.InputViewController;
import com.google.common.base.Preconditions;

/**
 * A simple selector between two mutually exclusive choices.
 */
public class BooleanSelector extends FrameLayout {

  private InputViewController.OnValueChangeListener valueChangeListener;
  private Boolean selectedValue = null;

  /**
   * Taken by child index from the inflated layout, so the layout must put the true option first
   * and the false option second.
   */
  final View trueOption;
  final View falseOption;

  public BooleanSelector(Context context) {
    this(context, null);
  }

  public BooleanSelector(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BooleanSelector(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.boolean_selector, this, true);

    trueOption = getChildAt(0);
    falseOption = getChildAt(1);
    trueOption.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        // implement deselect as re-select on a deselectable item
        setSelectedValue(trueOption.isSelected() ? null : true, true);
      }
    });
    falseOption.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        // implement deselect as re-select on a deselectable item
        setSelectedValue(falseOption.isSelected() ? null : false, true);
      }
    });
  }

  public void setOnValueChangeListener(InputViewController.OnValueChangeListener v) {
    this.valueChangeListener = Preconditions.checkNotNull(v);
  }

  public Boolean getSelectedValue() {
    return selectedValue;
  }

  /**
   * The listener fires on every call, even when the value is unchanged; for example, clicking true
   * while true is selected sets null and reports fromUser as true.
   */
  public final void setSelectedValue(Boolean selectedValue, boolean isFromUser) {
    this.selectedValue = selectedValue;
    this.trueOption.setSelected(Boolean.TRUE.equals(selectedValue));
    this.falseOption.setSelected(Boolean.FALSE.equals(selectedValue));

    if (valueChangeListener != null) {
      valueChangeListener.onValueChanged(isFromUser);
    }
  }
}
