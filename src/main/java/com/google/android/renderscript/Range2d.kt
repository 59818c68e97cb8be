/*
 * Holds x and y start and end bounds, each zero by default.
 */
package com.google.android.renderscript

data class Range2d(val startX: Int = 0, val endX: Int = 0, val startY: Int = 0, val endY: Int = 0)
