/*
 * Pairs an integer chart index with a red-dot visibility flag.
 */
package com.weldetra.android.event

class UpdateChartRedDotEvent(val chartIndex: Int, val showRedDot: Boolean)
