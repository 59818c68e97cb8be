/*
 * Carries no data; the event's type alone is the signal.
 */
package com.weldetra.android.event;

public class NavReminderEvent {
}
