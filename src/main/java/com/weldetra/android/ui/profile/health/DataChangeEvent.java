package com.weldetra.android.ui.profile.health;

/**
 * Event to notify a data change in the profile.
 */

public class DataChangeEvent {

  /**
   * The text carried by this event; the constructor does not check it, so it may be null.
   */
  public final String value;

  public DataChangeEvent(String value) {
    this.value = value;
  }

  /**
   * Same as calling the constructor directly.
   */
  public static DataChangeEvent create(String value) {
    return new DataChangeEvent(value);
  }
}
