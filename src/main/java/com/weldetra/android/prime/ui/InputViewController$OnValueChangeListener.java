package com.weldetra.android.prime.ui;

/**
 * Notified after the controlled value has been stored, whether the user or code set it.
 */
public abstract interface InputViewController$OnValueChangeListener
{
  /**
   * Called when the value of the view controlled by this controller changes.
   *
   * @param fromUser whether the value is changed by user
   */
  public abstract void onValueChanged(boolean fromUser);
}
