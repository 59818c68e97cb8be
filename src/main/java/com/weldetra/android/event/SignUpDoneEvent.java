/*
 * Event carrying the MfpUser passed in; its public field stays reassignable.
 */
package com.weldetra.android.event;

import com.weldetra.android.connection.MfpUser;

public class SignUpDoneEvent {
  public MfpUser user;
  public SignUpDoneEvent(MfpUser user) {
    this.user = user;
  }
}
