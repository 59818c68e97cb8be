package com.weldetra.android.ui.widget.tooltip

import android.graphics.Rect

/**
 * Where a tooltip was shown, for the impression log: the anchor's bounds in the window, the
 * popup's top-left position and size, and the gravity asked for.
 */
data class DebugLogging(
    val anchorBounds: Rect?,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val gravity: Tooltip.Gravity
)

fun DebugLogging.formatDebugLogging(): String {
  val anchor = anchorBounds?.let { "${it.left},${it.top},${it.right},${it.bottom}" } ?: "none"
  return "anchor=$anchor;position=$x,$y;size=${width}x$height;gravity=${gravity.name}"
}
