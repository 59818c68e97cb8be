package com.weldetra.android.prime.ui;

/**
 * Marker interface; it declares no methods of its own.
 */
public interface InputViewController<K> {

  /**
   * Notified after the controlled value has been stored, whether the user or code set it.
   */
  interface OnValueChangeListener
  {
    /**
     * Called when the value of the view controlled by this controller changes.
     *
     * @param fromUser whether the value is changed by user
     */
    public abstract void onValueChanged(boolean fromUser);
  }
}
