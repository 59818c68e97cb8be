/*
 * Marker class with no fields, constructor arguments or behaviour.
 */
package com.weldetra.android.event

class DailyLogDialogScrollBottomEvent
