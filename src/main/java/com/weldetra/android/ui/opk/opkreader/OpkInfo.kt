/*
 * Holds a bitmap together with a rectangular area as one immutable value.
 */
package com.weldetra.android.ui.opk.opkreader

import android.graphics.Bitmap
import android.graphics.Rect

data class OpkInfo(val bitmap: Bitmap, val area: Rect)
