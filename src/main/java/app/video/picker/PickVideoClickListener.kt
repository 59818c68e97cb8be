/*
 * A click handler for the video picker screen. Picking and recording log an event, then pass a
 * permission list and a PickVideoRunnable to the activity's checkPermissionAndRun. Any other kind
 * goes back.
 */
package app.video.picker

import android.Manifest.permission
import android.os.Build
import android.view.View
import com.weldetra.android.video.videoeditor.PickVideoActivity
import com.weldetra.log.Blaster

// Kind 0 picks a video from the album, kind 1 records one, other kinds go back;
// the needed permissions are requested first.
class PickVideoClickListener(private val activity: PickVideoActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                Blaster.e("button_click_ugc_video_pick_from_album", null)
                // On API 28 and lower, write storage permission is requested along with read;
                // newer versions ask only for read. Runnable kind 2 opens the system video picker.
                activity.checkPermissionAndRun(if (Build.VERSION.SDK_INT <= 28) arrayListOf(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE) else listOf(permission.READ_EXTERNAL_STORAGE), PickVideoRunnable(activity, 2))
            }
            1 -> {
                Blaster.e("button_click_ugc_video_record_video", null)
                // Recording needs the camera and the microphone, plus read storage. Runnable kind
                // 1 starts the recorder.
                activity.checkPermissionAndRun(
                        arrayListOf(permission.CAMERA, permission.RECORD_AUDIO, permission.READ_EXTERNAL_STORAGE),
                        PickVideoRunnable(activity, 1))
            }
            else -> activity.onBackPressed()
        }
    }

}
