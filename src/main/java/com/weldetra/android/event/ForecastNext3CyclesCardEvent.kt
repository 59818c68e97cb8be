/*
 * Carries no data and is identified only by its class.
 */
package com.weldetra.android.event

class ForecastNext3CyclesCardEvent
