/*
 * Maps the reader screen's buttons to actions by the integer `action` code given at construction:
 * 0 to 4 each pick one branch, and any other value requests a photo of the current frame. The
 * branches act through the shared `OpkReaderActivity` state. They move `state` between
 * `DETECTING`, `TAKE_PHOTO_MANUALLY` and `CAPTURE_CURRENT_FRAME`, and `ImageFrameListener` reads
 * that state. Redrawing goes through `UiStateUpdater` on the UI thread, and saving a result goes
 * through `ResultPublisher` on the image handler.
 */
package app.opk.detect

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.weldetra.android.R
import com.weldetra.android.ui.opk.OpkEditorActivity
import com.weldetra.android.ui.opk.opkreader.ControlState
import com.weldetra.android.ui.opk.opkreader.OpkReaderActivity
import com.weldetra.log.Blaster

class ButtonClickListener(
    private val activity: OpkReaderActivity,
    private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Opens this app's system settings page, for example so the user can grant a
                // permission; the result comes back to the activity under request code 100.
                val uri = Uri.fromParts("package", activity.packageName, null)
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    setData(uri)
                    activity.startActivityForResult(this, 100)
                }
            }

            1 -> {
                // Does nothing when no result has been detected yet.
                val result = activity.lastResult ?: return
                // Saving the bitmap is posted to the image handler rather than done on the click
                // thread; `manual` is true for any state other than an automatic result.
                activity.imageHandler.post(ResultPublisher(activity, result, activity.state != ControlState.AUTO_DETECTED_RESULT))
            }

            2 -> activity.recreate()

            3 -> {
                activity.binding.also {
                    it.resultImage.setImageBitmap(null)
                    activity.lastResult = null
                    it.resultImage.visibility = View.GONE
                    it.statusText.visibility = View.VISIBLE
                    it.hintText.text = activity.getString(R.string.opk_detect_hint)
                }
                // Redo returns to the mode the result came from: an automatic result restarts
                // scanning (UI step 0), anything else goes back to manual capture (UI step 1).
                if (activity.state == ControlState.AUTO_DETECTED_RESULT) {
                    activity.state = ControlState.DETECTING
                    activity.runOnUiThread(UiStateUpdater(activity, 0))
                } else {
                    activity.state = ControlState.TAKE_PHOTO_MANUALLY
                    activity.runOnUiThread(UiStateUpdater(activity, 1))
                }
                Blaster.logEvent("button_click_daily_log_opk_strips_redo", null)
            }

            4 -> {
                val mode = OpkEditorActivity.MODE_MANUAL
                val date = activity.getSelectedDate()
                val editor = Intent(activity, OpkEditorActivity::class.java).apply {
                    putExtra(OpkEditorActivity.KEY_MODE, mode)
                    // The date extra is omitted when no date is selected.
                    if (date != null) putExtra(OpkEditorActivity.KEY_DATE, date)
                }
                activity.startActivity(editor)
                Blaster.logEvent("button_click_daily_log_opk_strips_input_manually", null)
                // Finishing the reader means that returning from the editor does not reopen the
                // camera.
                activity.finish()
            }

            else -> {
                // Takes no photo itself; `ImageFrameListener` accepts this state and processes the
                // next frame that arrives.
                activity.state = ControlState.CAPTURE_CURRENT_FRAME
                Blaster.logEvent("button_click_daily_log_opk_strips_take_photo", null)
            }
        }
    }
}
