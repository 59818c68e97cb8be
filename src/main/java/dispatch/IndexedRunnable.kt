package dispatch

import android.view.View
import app.opk.detect.UiStateUpdater
import com.weldetra.android.ui.opk.opkreader.ControlState
import com.weldetra.android.ui.opk.opkreader.DetectResult
import com.weldetra.android.ui.opk.opkreader.OpkReaderActivity

/**
 * A task posted to the UI thread with a target and an argument; index picks the task, and the
 * target and argument must be of the types that task casts them to.
 */
class IndexedRunnable(val target: Any, val argument: Any?, val index: Int) : Runnable {

  override fun run() {
    when (index) {
      17 -> {
        // A strip reading found by the OPK reader's frame listener: kept and shown, then the
        // result layout of its kind (3 for automatic detection, 4 for a photo taken by hand).
        val activity = target as OpkReaderActivity
        val result = argument as DetectResult
        activity.lastResult = result
        activity.binding.resultImage.visibility = View.VISIBLE
        activity.binding.resultImage.setImageBitmap(result.bitmap)
        activity.isDetecting = false
        if (result.isAuto) {
          activity.state = ControlState.AUTO_DETECTED_RESULT
          activity.runOnUiThread(UiStateUpdater(activity, 3))
        } else {
          activity.state = ControlState.TAKEN_PHOTO_MANUALLY_RESULT
          activity.runOnUiThread(UiStateUpdater(activity, 4))
        }
      }
    }
  }
}
