package com.weldetra.android.prime.community.event;

/**
 * Posted when the user enters the forum; its home refreshes the chat requests and the chat menu item.
 */
public class ForumEnteredEvent {
}
