package com.weldetra.android.ui.widget.tooltip

/**
 * Which touches close a tooltip. Flags are bits: TOUCH_INSIDE (2) for a touch on the tip itself and
 * TOUCH_OUTSIDE (0x10) for a touch anywhere else.
 */
class ClosePolicy(val flags: Int) {

  fun closeOnTouchInside(): Boolean = flags and TOUCH_INSIDE != 0

  fun closeOnTouchOutside(): Boolean = flags and TOUCH_OUTSIDE != 0

  class Builder {
    var flags: Int = 0

    fun build(): ClosePolicy = ClosePolicy(flags)
  }

  companion object {
    const val TOUCH_INSIDE = 2
    const val TOUCH_OUTSIDE = 0x10
  }
}
