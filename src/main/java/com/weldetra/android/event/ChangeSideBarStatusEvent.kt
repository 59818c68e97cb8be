/*
 * Carries a page source string and an open-sidebar flag, extending UnStripable.
 */
package com.weldetra.android.event

import com.weldetra.android.prime.data.UnStripable

class ChangeSideBarStatusEvent(
  val pageSource: String,
  val openSidebar: Boolean
) : UnStripable()
