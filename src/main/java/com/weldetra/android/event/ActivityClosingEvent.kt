/*
 * Empty marker class whose type is the whole message.
 */
package com.weldetra.android.event

class ActivityClosingEvent
