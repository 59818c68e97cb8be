/*
 * Spinner that notifies its own listener on every selection call, including reselection of the
 * current position. Each setter first lets the superclass apply the position, then calls
 * onItemSelected with a flag: true from both setSelection overrides, false from
 * setSelectionWithoutUser.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * An enhanced {@link android.widget.Spinner} where onItemSelected can be called
 * when an item is selected, even if the previous selected item is the same one
 */
public class AllSelectionSpinner extends AppCompatSpinner {

  /**
   * The listener stored under this type must also be a ReviewGeneralDialogClickListener, because
   * each setter casts it to that type before calling it.
   */
  public interface OnItemSelectedListener {}

  public OnItemSelectedListener onItemSelectedListener;

  public AllSelectionSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void setSelection(int position, boolean animate) {
    super.setSelection(position, animate);
    if (onItemSelectedListener != null) {
      ((ReviewGeneralDialogClickListener) onItemSelectedListener).onItemSelected(position, true);
    }
  }

  public void setSelectionWithoutUser(int position) {
    super.setSelection(position);
    if (onItemSelectedListener != null) {
      ((ReviewGeneralDialogClickListener) onItemSelectedListener).onItemSelected(position, false);
    }
  }

  @Override public void setSelection(int position) {
    super.setSelection(position);
    if (onItemSelectedListener != null) {
      ((ReviewGeneralDialogClickListener) onItemSelectedListener).onItemSelected(position, true);
    }
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    this.onItemSelectedListener = listener;
  }
}
