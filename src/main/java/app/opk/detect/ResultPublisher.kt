/*
 * Saves a detected result's bitmap and, once it has a file path, schedules `EditorLauncher` on the
 * UI thread with the same result and `manual` flag. `ButtonClickListener` posts this runnable to
 * the activity's image handler, so the save does not run on the click.
 */
package app.opk.detect

import com.facebook.react.bridge.Arguments
import com.weldetra.android.ui.opk.opkreader.DetectResult
import com.weldetra.android.ui.opk.opkreader.OpkReaderActivity
import java.io.IOException

class ResultPublisher(
    private val activity: OpkReaderActivity,
    private val result: DetectResult,
    private val manual: Boolean
) : Runnable {

    override fun run() {
        try {
            // An `IOException` from the save skips the editor launch entirely.
            val path = activity.saveBitmap(result.bitmap)

            Arguments.createMap().apply {
                putString("imgPath", path)
                putDouble("value", result.value.toDouble())
                putInt("level", result.level)
                putBoolean("manual", manual)
                val obj = Arguments.createMap()
                obj.putDouble("value", result.value.toDouble())
                obj.putInt("level", result.level)
                putMap("raw", obj)
            }
            activity.runOnUiThread(EditorLauncher(activity, result, path, manual))
        } catch (e: IOException) {
            // The failure toast is shown and the reader stays open, so the user can try again.
            activity.runOnUiThread(UiStateUpdater(activity, 2))
        }
    }
}
