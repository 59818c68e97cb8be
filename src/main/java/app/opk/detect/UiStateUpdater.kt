/*
 * Applies one UI state to the reader screen on the UI thread, selected by the integer `step`.
 * Callers post it through `runOnUiThread` from the frame listener, the button listener and the
 * publisher. Steps 0 and 1 show the scan view for automatic or manual capture, step 2 reports a
 * failed save, and steps 3 and 4 show a result. Any other value restarts the scan-line animation.
 */
package app.opk.detect

import android.view.View
import android.widget.Toast
import com.weldetra.android.R
import com.weldetra.android.ui.opk.opkreader.OpkReaderActivity

class UiStateUpdater(
    private val activity: OpkReaderActivity,
    private val step: Int) : Runnable {

    override fun run() {
        when (step) {
            // Automatic scanning: the capture button stays hidden because frames are analysed
            // without user action.
            0 -> {
                activity.binding.also {
                    it.scanArea.visibility = View.VISIBLE
                    it.resultArea.visibility = View.GONE
                    it.resultButtons.visibility = View.GONE
                    it.captureButton.visibility = View.GONE
                    it.resultImage.visibility = View.GONE
                    it.statusText.setText(R.string.scanning)
                    it.hintText.visibility = View.VISIBLE
                    it.resultFooter.visibility = View.GONE
                }
            }

            // Manual capture differs from step 0 only in showing the capture button and its status
            // text.
            1 -> {
                activity.binding.also {
                    it.scanArea.visibility = View.VISIBLE
                    it.resultArea.visibility = View.GONE
                    it.resultButtons.visibility = View.GONE
                    it.captureButton.visibility = View.VISIBLE
                    it.resultImage.visibility = View.GONE
                    it.statusText.setText(R.string.take_photo_manually)
                    it.hintText.visibility = View.VISIBLE
                    it.resultFooter.visibility = View.GONE
                }
            }

            2 -> Toast.makeText(activity, R.string.image_save_failed, Toast.LENGTH_SHORT).show()

            // Steps 3 and 4 differ only in their status text; each toggles the scan and result
            // views opposite to steps 0 and 1.
            3 -> {
                activity.binding.also {
                    it.scanArea.visibility = View.GONE
                    it.resultArea.visibility = View.VISIBLE
                    it.resultButtons.visibility = View.VISIBLE
                    it.captureButton.visibility = View.GONE
                    it.resultImage.visibility = View.VISIBLE
                    it.statusText.setText(R.string.auto_detected_result)
                    activity.showResult()
                    // INVISIBLE rather than GONE keeps the hint's space in the layout, so the
                    // result view does not shift.
                    it.hintText.visibility = View.INVISIBLE
                    it.resultFooter.visibility = View.VISIBLE
                }
            }

            4 -> {
                activity.binding.also {
                    it.scanArea.visibility = View.GONE
                    it.resultArea.visibility = View.VISIBLE
                    it.resultButtons.visibility = View.VISIBLE
                    it.captureButton.visibility = View.GONE
                    it.resultImage.visibility = View.VISIBLE
                    it.statusText.setText(R.string.taken_photo_manually_result)
                    activity.showResult()
                    it.hintText.visibility = View.INVISIBLE
                    it.resultFooter.visibility = View.VISIBLE
                }
            }

            else -> activity.binding.also {
                // The scan line is reset to its start position before the slide-in animator runs;
                // it starts only while the activity is still flagged as animating.
                it.scanLine.rotation = 0f
                it.scanLine.translationX = 0f
                if (activity.animating) activity.slideInAnimator?.start()
            }
        }
    }
}
