/*
 * Stateless marker event; it carries no data, only its type.
 */
package com.weldetra.android.event;

public class HideLargeCalendarEvent {

}
