package com.weldetra.android.ui;

/**
 * A controller of an input view that tells a listener when the view's value changes.
 */
public interface InputViewController<K> {

  /**
   * Notified after the controlled value has been stored, whether the user or code set it.
   */
  interface OnValueChangeListener {
    /**
     * Called when the value of the view controlled by this controller changes.
     *
     * @param fromUser whether the value is changed by user
     */
    void onValueChanged(boolean fromUser);
  }
}
