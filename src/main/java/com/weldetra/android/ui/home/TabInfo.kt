package com.weldetra.android.ui.home

/**
 * The tabs of the main screen's bottom bar that other screens point at, by their position in the
 * bar (the home tab is the first, position 0; the wishlist is at 2).
 */
enum class TabInfo(val position: Int) {
  COMMUNITY(1),
  NOTIFICATION(3)
}
