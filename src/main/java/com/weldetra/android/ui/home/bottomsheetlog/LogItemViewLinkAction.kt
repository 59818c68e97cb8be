/*
 * A constraint block for Compose ConstraintLayout that places an item over another reference.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Sizes the item to its content and links all its edges to [innerLayoutRef].
 */
class LogItemViewLinkAction(
  private val innerLayoutRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

  override fun invoke(p1: ConstrainScope) {
    p1.width =
      Dimension.wrapContent
    p1.height =
      Dimension.wrapContent
    // Linking both pairs of opposite edges to one reference centres the item on each axis. Because
    // the size is wrapContent, a larger item stays centred rather than being shrunk.
    p1.start.linkTo(innerLayoutRef.start)
    p1.end.linkTo(innerLayoutRef.end)
    p1.top.linkTo(innerLayoutRef.top)
    p1.bottom.linkTo(innerLayoutRef.bottom)
  }
}
