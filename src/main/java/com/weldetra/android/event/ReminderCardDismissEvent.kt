/*
 * Empty marker class with no fields to read.
 */
package com.weldetra.android.event

class ReminderCardDismissEvent
