/*
 * Opens the editor with a detected strip result and closes the reader. It runs on the UI thread
 * after `ResultPublisher` has saved the bitmap and obtained `path`, and it passes on level, value,
 * image path, the manual flag and the selected date when there is one.
 */
package app.opk.detect

import android.content.Intent
import com.weldetra.android.ui.opk.OpkEditorActivity
import com.weldetra.android.ui.opk.opkreader.DetectResult
import com.weldetra.android.ui.opk.opkreader.OpkReaderActivity

class EditorLauncher(
    private val activity: OpkReaderActivity,
    private val result: DetectResult,
    private val path: String,
    private val manual: Boolean) : Runnable {

    /**
     * Test mode, which differs from the `MODE_MANUAL` used by the manual-entry button, tells the
     * editor that level and value came from detection.
     */
    override fun run() {
        val date = activity.getSelectedDate()
        val level = result.level
        val value = result.value
        val editor = Intent(activity, OpkEditorActivity::class.java).apply {
            putExtra(OpkEditorActivity.KEY_MODE, OpkEditorActivity.MODE_TEST)
            putExtra(OpkEditorActivity.KEY_LEVEL, level)
            putExtra(OpkEditorActivity.KEY_VALUE, value)
            putExtra(OpkEditorActivity.KEY_IMAGE, path)
            putExtra(OpkEditorActivity.KEY_MANUAL, manual)
            if (date != null) putExtra(OpkEditorActivity.KEY_DATE, date)
        }
        activity.startActivity(editor)
        // The reader is finished right after the editor starts, so only one of the two stays on
        // the back stack.
        activity.finish()
    }
}
