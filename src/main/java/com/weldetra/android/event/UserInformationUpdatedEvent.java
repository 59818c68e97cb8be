package com.weldetra.android.event;

/**
 * Carries flags telling what was updated; senders that give none leave them 0.
 */
public class UserInformationUpdatedEvent {
  public int flags;
}
