/*
 * Bundles a result bitmap with its value, level and auto flag.
 */
package com.weldetra.android.ui.opk.opkreader

import android.graphics.Bitmap

data class DetectResult(
    val bitmap: Bitmap,
    val value: Float,
    val level: Int,
    val isAuto: Boolean
)
