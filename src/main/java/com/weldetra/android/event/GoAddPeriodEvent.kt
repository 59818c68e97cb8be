/*
 * Empty marker class with no fields or members.
 */
package com.weldetra.android.event

class GoAddPeriodEvent
