package com.weldetra.android.prime.community.event;

/**
 * Posted when the user declines a group's disclaimer; whoever shows the group leaves it.
 */
public class DisclaimerCancelEvent {
}
