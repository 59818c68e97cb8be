/*
 * Marker event without fields; its type alone is the signal.
 */
package com.weldetra.android.event;

public class ProfileImageChangeEvent {

}
