/*
 * Handles each camera frame. It first gates the frame on the activity's `state`, then copies the
 * YUV planes into one reused byte array, crops a centred strip region and runs `activity.detect`.
 * The `processing` flag allows only one frame in flight; later frames are closed unread until the
 * flag is cleared. When a result is found, the flag stays set and the result is handed to the UI
 * thread.
 */
package app.opk.detect

import android.graphics.Rect
import android.media.ImageReader
import com.weldetra.android.ui.opk.opkreader.BitmapUtils
import com.weldetra.android.ui.opk.opkreader.ControlState
import com.weldetra.android.ui.opk.opkreader.OpkReaderActivity
import dispatch.IndexedRunnable
import timber.log.Timber
import app.glow.editor.MiscUtils

class ImageFrameListener(private val activity: OpkReaderActivity) : ImageReader.OnImageAvailableListener {
    override fun onImageAvailable(reader: ImageReader) {
        val img = reader.acquireLatestImage()
        if (img != null) {
            // Automatic scanning has a 7-second limit counted from `startTime`; after that, the
            // screen switches to manual capture and this frame is dropped.
            if (activity.state == ControlState.DETECTING && System.currentTimeMillis() - activity.startTime > 7000L) {
                activity.state = ControlState.TAKE_PHOTO_MANUALLY
                activity.runOnUiThread(UiStateUpdater(activity, 1))
                img.close()
                return
            }

            // Frames are dropped while a result is shown or in any other state.
            if (activity.state != ControlState.DETECTING && activity.state != ControlState.TAKE_PHOTO_MANUALLY && activity.state != ControlState.CAPTURE_CURRENT_FRAME) {
                img.close()
                return
            }

            // Closing a frame that will not be used releases it, so the reader can keep delivering
            // new images.
            if (activity.processing) {
                img.close()
                return
            }
            activity.processing = true

            // The scan-line animation is started once (`UiStateUpdater`'s default step); its
            // animators are created lazily on the first processed frame.
            if (!activity.animating) {
                activity.animating = true
                if (activity.slideInAnimator == null || activity.slideOutAnimator == null) {
                    activity.initAnimators()
                }
                activity.runOnUiThread(UiStateUpdater(activity, 5))
            }

            val plane0 = img.planes[0]
            val plane1 = img.planes[1]
            val plane2 = img.planes[2]
            val planeY = plane0.buffer.remaining()
            val planeU = plane1.buffer.remaining()
            val planeV = plane2.buffer.remaining()
            val pixelStride = plane2.pixelStride

            // The buffer is reallocated only when the total plane size changes. For example, a
            // 640x480 frame without row padding and with pixel stride 1 needs 307200 + 76800 +
            // 76800 = 460800 bytes.
            if (activity.yuvBuffer.size != planeY + planeU + planeV) {
                activity.yuvBuffer = ByteArray(planeY + planeU + planeV)
            }

            // NV21 layout: Y plane followed by V and U samples
            if (pixelStride == 1) {
                plane0.buffer[activity.yuvBuffer, 0, planeY]
                for (i in 0 until planeV) {
                    activity.yuvBuffer[planeY + 2 * i] =
                        when (val tmp = plane2.buffer[i]) {
                            0.toByte() -> 127
                            else -> tmp
                        }
                }
                for (i in 0 until planeU) {
                    activity.yuvBuffer[MiscUtils.computeLinear(
                        i,
                        2,
                        planeY,
                        1
                    )] = when (val tmp = plane1.buffer[i]) {
                        0.toByte() -> 127
                        else -> tmp
                    }
                }
            } else {
                // Otherwise the raw plane buffers are copied back to back, in the order Y, V, U.
                plane0.buffer[activity.yuvBuffer, 0, planeY]
                plane2.buffer[activity.yuvBuffer, planeY, planeV]
                plane1.buffer[activity.yuvBuffer, planeY + planeV, planeU]
            }

            val width = img.width
            val height = img.height
            // The image can be closed here because its bytes now live in `yuvBuffer`.
            img.close()

            if (activity.pendingFrame == null) {
                activity.processing = false
                return
            }
            val time = System.currentTimeMillis()
            // The ratio is declared as Float, so the crop scaling is fractional rather than
            // whole-number.
            val ratio: Float = activity.frameHeight / activity.binding.cameraPreview.height
            val imgPath = BitmapUtils.decodeCroppedRotatedBitmap(activity.yuvBuffer,
                width,
                height,
                ratio,
                activity.rotation)
            // Throws if decoding returns no bitmap.
            val imgWidth = imgPath!!.width
            val imgHeight = imgPath.height
            val ratio1 = imgWidth.toFloat() / activity.binding.cameraPreview.width
            // The region is 100dp wide and 40dp tall in preview space, scaled to bitmap pixels and
            // centred. For example, with bitmap 1080x1440, preview width 1080 and `dpToPx`
            // returning 120 and 300, this gives the rect (390, 660, 690, 780).
            val w = activity.dpToPx(40) * ratio1
            val h = activity.dpToPx(100) * ratio1
            val dx = (imgWidth - h) / 2f
            val dy = (imgHeight - w) / 2f
            val rect = Rect(dx.toInt(), dy.toInt(), (dx + h).toInt(), (dy + w).toInt())

            val result = activity.detect(imgPath, rect, activity.detectParams)
            Timber.Forest.d("ImageProcess Time: %s", System.currentTimeMillis() - time)
            imgPath.recycle()
            // A result keeps `processing` true, so no further frames are analysed while it is
            // shown; with no result the flag is cleared and the next frame is tried.
            if (result != null) {
                activity.runOnUiThread(IndexedRunnable(activity, result, 17))
            } else
                activity.processing = false
        }
    }
}
