/*
 * Two-option yes/no toggle whose first two inflated children act as the yes and no buttons. A tap
 * selects the tapped option, or clears the selection if that option was already selected. It also
 * records which option was tapped and a text naming the action. setSelection keeps selectedValue
 * (true, false or null) in step with both views' selected state, then notifies the listener.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldetra.android.R;
import com.weldetra.android.ui.InputViewController;

public class LogBooleanSelector extends LinearLayout {
  public final View yesView;
  public final View noView;
  /**
   * Action text of the last tap; null until a tap happens.
   */
  public String selectedType = null;
  /**
   * null means neither option is selected.
   */
  public Boolean selectedValue = null;
  // 2: yes, 1: no, -1: none
  public int selectedOption = -1;

  /**
   * Null until setOnValueChangeListener is called; setSelection skips notifying while it is null.
   */
  public InputViewController.OnValueChangeListener valueChangeListener;

  public LogBooleanSelector(Context context) {
    this(context, null);
  }

  public LogBooleanSelector(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LogBooleanSelector(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    setOrientation(HORIZONTAL);

    final LayoutInflater layoutInflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // getLayoutId is overridable, so a subclass picks the layout; that layout must put the yes and
    // no TextViews as its first two children.
    layoutInflater.inflate(getLayoutId(), this, true);

    yesView = getChildAt(0);
    noView = getChildAt(1);
    
    // default yes/no
    setAnswerLabels(R.string.daily_log_answer_yes, R.string.daily_log_answer_no);

    yesView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Records the tapped option even when the tap clears the selection, so getSelectedText
        // still returns that option's label afterwards.
        selectedOption = 2;
        selectedType = (yesView.isSelected()) ? "unselect yes" : "select yes";
        // Example: tapping yes while it is selected passes null and deselects both; otherwise true
        // selects yes and deselects no.
        setSelection(yesView.isSelected() ? null : true, true);
      }
    });
    noView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        selectedOption = 1;
        selectedType = (noView.isSelected()) ? "unselect no" : "select no";
        setSelection(noView.isSelected() ? null : false, true);
      }
    });
  }

  /**
   * Empty until a view is tapped, because only the click handlers change selectedOption.
   */
  public String getSelectedText() {
    String answer = "";
    if (selectedOption == 2)
      answer = ((TextView) yesView).getText().toString();
    else if (selectedOption == 1)
      answer = ((TextView) noView).getText().toString();

    return answer;
  }

  public String getSelectedType() {
    // Reports "unselect yes" before any tap.
    return (selectedType != null) ? selectedType : "unselect yes";
  }

  public int getLayoutId() {
    return R.layout.log_boolean_selector;
  }

  public void setAnswerLabels(int yesName, int noName) {
    ((TextView) yesView).setText(yesName);
    ((TextView) noView).setText(noName);
  }

  public void setSelection(Boolean value, boolean triggerListener) {
    selectedValue = value;
    // A null value deselects both views.
    yesView.setSelected(Boolean.TRUE.equals(value));
    noView.setSelected(Boolean.FALSE.equals(value));

    if (valueChangeListener != null) {
      // The listener is called whether triggerListener is true or false; the flag is only passed
      // on.
      valueChangeListener.onValueChanged(triggerListener);
    }
  }

  public Boolean getSelectedValue() {
    return selectedValue;
  }

  public void setOnValueChangeListener(InputViewController.OnValueChangeListener valueChangeListener) {
    if (valueChangeListener == null) {
      // Rejects null, so once set the listener cannot be removed.
      throw new NullPointerException();
    }
    this.valueChangeListener = valueChangeListener;
  }
}
