package com.weldetra.android.prime.community.event;

/**
 * Posted when the user presses Back on the community home; an expanded action menu collapses.
 */
public class BackPressedEvent {
}
