package com.weldetra.android.event;

/**
 * Carries the next step name; null when built with no arguments.
 */
public class SignUpDoNextEvent {

  public String step;

  public SignUpDoNextEvent(String step) {
    this.step = step;
  }

  public SignUpDoNextEvent() {
  }
}
