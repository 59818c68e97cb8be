package com.weldetra.android.event;

/**
 * Asks the sign-up flow for its next step: step is the index of the step that posted it, password
 * the password entered on the last step; both unset when built with no arguments.
 */
public class SignUpDoNextEvent {

  public int step;

  public String password;

  public SignUpDoNextEvent(int step) {
    this.step = step;
  }

  public SignUpDoNextEvent(String password) {
    this.password = password;
  }

  public SignUpDoNextEvent() {
  }
}
