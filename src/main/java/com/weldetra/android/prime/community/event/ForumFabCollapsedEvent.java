package com.weldetra.android.prime.community.event;

/**
 * Posted when the forum's floating action menu collapses; the home's app bar gets its elevation back.
 */
public class ForumFabCollapsedEvent {
}
