/*
 * Carries one mutable boolean, positive, set by the constructor.
 */
package com.weldetra.android.event;

public class PregnancyTestLoggedEvent {
  public boolean positive;

  public PregnancyTestLoggedEvent(boolean positive) {
    this.positive = positive;
  }
}
