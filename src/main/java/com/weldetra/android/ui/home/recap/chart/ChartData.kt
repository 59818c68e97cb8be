/*
 * Mutable holder for an optional label, point values and highlight flags.
 */
package com.weldetra.android.ui.home.recap.chart

class ChartData(var label: String?, var points: List<Float>?, var highlights: List<Boolean>?)
