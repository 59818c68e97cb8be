/*
 * Bundles an optional video id, a position, a focus flag and an optional LifecycleOwner.
 */
package com.weldetra.android.event

import androidx.lifecycle.LifecycleOwner

class VideoOnChangeFocusEvent(
  val videoId: String?,
  val position: Int,
  val focused: Boolean,
  val lifecycleOwner: LifecycleOwner?
)
