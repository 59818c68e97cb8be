package com.weldetra.android.prime.community.event;

/**
 * Posted when a guest (a user with no account) tries an action that needs an account; subscribers
 * hand off to the account-missing flow.
 */
public class GuestNotAllowedEvent {
}
