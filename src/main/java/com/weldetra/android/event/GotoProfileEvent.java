/*
 * Marker event with no fields, so only its type carries meaning.
 */
package com.weldetra.android.event;

public class GotoProfileEvent {
 
}
