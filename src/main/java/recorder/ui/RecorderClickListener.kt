/*
 * Maps a click on a recorder control to a VideoRecorderActivity action chosen by the action code.
 * STOP stops recording before finishing it, in that order.
 */
package recorder.ui

import android.view.View
import com.weldetra.android.video.videoeditor.recorder.VideoRecorderActivity

class RecorderClickListener(val activity: VideoRecorderActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            STOP -> {
                activity.stopRecording()
                activity.finishRecording()
            }

            BACK -> activity.onBackPressed()
            RECORD -> VideoRecorderActivity.onRecordButtonClick(activity)
            // FLASH and any other action
            else -> {
                // The flash toggle reaches the camera only when a request builder exists.
                // Otherwise only the flag and the icon change.
                activity.isFlashOn = !activity.isFlashOn
                activity.updateFlashIcon(activity.isFlashOn)
                activity.requestBuilder?.apply { activity.updateRepeatingRequest(this) }
            }
        }

    }

    companion object {
        const val STOP = 0
        const val BACK = 1
        const val RECORD = 2
        const val FLASH = 3
    }
}
