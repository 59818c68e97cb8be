/*
 * Marker class; nothing beyond its type is conveyed.
 */
package com.weldetra.android.event

class PredictionFinishEvent
