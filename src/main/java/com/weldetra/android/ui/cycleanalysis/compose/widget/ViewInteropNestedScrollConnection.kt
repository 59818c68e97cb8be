/*
 * Forwards Compose nested scroll and fling events to the Android nested scrolling parent of a
 * View, through a NestedScrollingChildHelper bound to that view. Each scroll first starts a nested
 * scroll on the axes that moved. It then dispatches rounded, negated deltas and turns the pixels
 * the parent consumed back into a clamped Offset. Flings end whichever nested scroll is active.
 */
package com.weldetra.android.ui.cycleanalysis.compose.widget

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

class ViewInteropNestedScrollConnection(val view: View) : NestedScrollConnection {

  /**
   * Created on first use; LazyThreadSafetyMode.NONE does no locking, so the helper must be used
   * from a single thread.
   */
  private val viewHelper: Lazy<NestedScrollingChildHelper> = lazy(LazyThreadSafetyMode.NONE) {
    NestedScrollingChildHelper(view).also { helper -> helper.isNestedScrollingEnabled = true }
  }

  /**
   * Shared buffer for consumed pixels, zeroed before each dispatch so that a parent which leaves
   * it untouched counts as consuming nothing.
   */
  private val tmpArray: Lazy<IntArray> = lazy(LazyThreadSafetyMode.NONE) { IntArray(2) }

  init {
    ViewCompat.setNestedScrollingEnabled(view, true)
  }

  override fun onPostScroll(
    consumed: Offset,
    available: Offset,
    source: NestedScrollSource
  ): Offset {
    if (viewHelper.value.startNestedScroll(available.toScrollAxes(), source.isTouchType())) {
      tmpArray.value.fill(element = 0)
      // Deltas are rounded away from zero, so 0.3 becomes 1 and -0.3 becomes -1. They are negated
      // because View scrolling counts in the opposite direction to Compose.
      viewHelper.value.dispatchNestedScroll(
        -(if (consumed.x >= 0) ceil(consumed.x) else floor(consumed.x)).toInt(),
        -(if (consumed.y >= 0) ceil(consumed.y) else floor(consumed.y)).toInt(),
        -(if (available.x >= 0) ceil(available.x) else floor(available.x)).toInt(),
        -(if (available.y >= 0) ceil(available.y) else floor(available.y)).toInt(),
        null,
        source.isTouchType(),
        tmpArray.value
      )
      return tmpArray.value.clampOffset(available)
    }
    // If no cooperating parent accepts the scroll, nothing is consumed.
    return Offset.Zero
  }

  override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
    if (viewHelper.value.startNestedScroll(available.toScrollAxes(), source.isTouchType())) {
      tmpArray.value.fill(element = 0)
      viewHelper.value.dispatchNestedPreScroll(
        -(if (available.x >= 0) ceil(available.x) else floor(available.x)).toInt(),
        -(if (available.y >= 0) ceil(available.y) else floor(available.y)).toInt(),
        tmpArray.value,
        null,
        source.isTouchType()
      )
      return tmpArray.value.clampOffset(available)
    }
    return Offset.Zero
  }

  override suspend fun onPreFling(available: Velocity): Velocity {
    // The parent takes the fling if it handles either the pre-fling or the fling itself.
    val result = viewHelper.value.dispatchNestedPreFling(-available.x, -available.y) ||
      viewHelper.value.dispatchNestedFling(-available.x, -available.y, true)
    // Only one nested scroll is stopped, and the touch type is checked before the non-touch type.
    when {
      viewHelper.value.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH) -> viewHelper.value.stopNestedScroll(
        ViewCompat.TYPE_TOUCH
      )
      viewHelper.value.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH) -> viewHelper.value.stopNestedScroll(
        ViewCompat.TYPE_NON_TOUCH
      )
    }
    return when {
      // All or nothing: a parent that consumes the fling takes the whole velocity.
      result -> available
      else -> Velocity.Zero
    }
  }

  override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
    if (viewHelper.value.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
      viewHelper.value.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
    }
    return Velocity.Zero
  }
}

/**
 * An axis counts only when its delta is at least half a pixel, so (0.2, 3.0) starts a
 * vertical-only scroll.
 */
private fun Offset.toScrollAxes(): Int =
  (if (abs(x) >= 0.5f) ViewCompat.SCROLL_AXIS_HORIZONTAL else ViewCompat.SCROLL_AXIS_NONE) or
    (if (abs(y) >= 0.5f) ViewCompat.SCROLL_AXIS_VERTICAL else ViewCompat.SCROLL_AXIS_NONE)

/**
 * Negates the parent's consumed pixels back and caps them at the available delta in the same
 * direction. Example: available y of -10 with 15 consumed gives -10.
 */
private fun IntArray.clampOffset(available: Offset): Offset {
  require(size == 2)
  val availableX = available.x
  val consumedX = -get(0).toFloat()
  val finalX = if (availableX >= 0f) {
    consumedX.coerceAtMost(availableX)
  } else {
    consumedX.coerceAtLeast(availableX)
  }

  val availableY = available.y
  val consumedY = -get(1).toFloat()
  val finalY = if (availableY >= 0f) {
    consumedY.coerceAtMost(availableY)
  } else {
    consumedY.coerceAtLeast(availableY)
  }

  return Offset(finalX, finalY)
}

/**
 * Only a drag counts as touch input; every other source, such as a fling, maps to the non-touch
 * type.
 */
private fun NestedScrollSource.isTouchType(): Int {
  return if (this == NestedScrollSource.Drag) ViewCompat.TYPE_TOUCH else ViewCompat.TYPE_NON_TOUCH
}
