/*
 * Deferred video actions run by PickVideoActivity. PickVideoClickListener passes kinds 1 and 2 to
 * checkPermissionAndRun, and kind 0 fades in the choose dialog. Both launches use
 * startActivityForResult, so the result returns to the same activity under the request code given
 * here.
 */
package app.video.picker

import android.content.Intent
import androidx.cardview.widget.CardView
import com.weldetra.android.prime.R
import com.weldetra.android.video.videoeditor.PickVideoActivity
import com.weldetra.android.video.videoeditor.recorder.VideoRecorderActivity
import com.weldetra.log.Blaster

// Kind 0 fades in the choose dialog, kind 1 starts the recorder (request 102), other kinds open the video picker (request 100).
class PickVideoRunnable(private val activity: PickVideoActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The !! throws if the layout has no choosePhotoDialog. The animation takes the card's
            // alpha to fully opaque.
            0 -> activity.findViewById<CardView>(R.id.choosePhotoDialog)!!.animate().alpha(1.0f).start()
            1 -> activity.startActivityForResult(Intent(activity, VideoRecorderActivity::class.java), 102)
            else -> {
                Blaster.e("page_impression_ugc_video_pick_from_album", null)
                // The intent starts as OPEN_DOCUMENT with the OPENABLE category, but its action is
                // replaced below, so GET_CONTENT is what is sent, limited to MP4 by its type.
                val intent = Intent("android.intent.action.OPEN_DOCUMENT")
                intent.addCategory("android.intent.category.OPENABLE")
                intent.type = "video/mp4"
                intent.action = "android.intent.action.GET_CONTENT"
                // Wrapping the intent in a chooser shows the titled app picker, and the result
                // returns with request code 100, apart from the recorder's 102.
                activity.startActivityForResult(
                        Intent.createChooser(intent, activity.getString(R.string.video_picker_dialog_title)),
                        100)
            }
        }
    }

}
