package com.weldetra.android.video.videoeditor.recorder

import android.app.Activity
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Size
import java.lang.Long.signum
import kotlin.math.abs

object CameraHelper {

  class CompareSizesByArea : Comparator<Size> {
    /**
     * Areas are computed as Long so large sizes cannot overflow Int before taking the sign.
     */
    override fun compare(lhs: Size, rhs: Size): Int = signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
  }

  /**
   * Select a size best fit the screen ratio and value between 720 - 1080 if possible (720 ≤ height < 1080).
   *
   * @return The video size
   */
  fun chooseSize(activity: Activity, sensorOrientation: Int, map: StreamConfigurationMap): Size {
    val sizes = map.getOutputSizes(SurfaceTexture::class.java)

    val displaySize = Point()
    activity.windowManager.defaultDisplay.getRealSize(displaySize)
    var maxWidth = displaySize.x
    var maxHeight = displaySize.y
    // Sensor rotated 90 or 270 degrees: swap display width and height to compare in sensor
    // orientation.
    if (sensorOrientation % 180 == 90) {
      maxWidth = displaySize.y
      maxHeight = displaySize.x
    }

    // Keeps sizes strictly smaller than the display with 720 ≤ height < 1080.
    val candidateSizes = sizes.filter { it.height >= 720 && it.width < maxWidth && it.height < maxHeight && it.height < 1080 }
    val sortedCandidateSizes = candidateSizes.sortedWith(CompareSizesByArea())

    // No candidate falls back to the first size the camera reports.
    if (sortedCandidateSizes.isEmpty()) return sizes.first()

    // The video view aspect ratio, not the recording size aspect ratio
    val aspectRatio: Float = maxWidth.toFloat() / maxHeight

    // Picks the candidate closest to the display ratio; on ties the smaller area wins, since
    // minByOrNull keeps the first in sorted order.
    return sortedCandidateSizes.minByOrNull { abs(it.width.toFloat() / it.height - aspectRatio) }!!
  }
}
