package com.weldetra.android.ui.opk.opkreader

import android.graphics.SurfaceTexture
import android.media.ImageReader
import android.util.Size

/**
 * Stands in for the camera device the reader previews and scans with. It opens no device, so no
 * frame ever reaches [frameListener] and [open] reports no frame size.
 */
class OpkCamera(private val frameListener: ImageReader.OnImageAvailableListener) {

  /**
   * Would start the preview on [surface] and the frame feed; returns the frame size, or null when no
   * camera could be opened.
   */
  fun open(surface: SurfaceTexture?): Size? = null

  fun close() {}
}
