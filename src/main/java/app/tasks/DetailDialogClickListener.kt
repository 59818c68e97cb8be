/*
 * Handles the buttons of the close dialog on the meditation detail screen: kind 0 means quit and
 * any other kind means resume, and both log an event carrying the pack and session ids.
 */
package app.tasks

import android.content.DialogInterface

import androidx.constraintlayout.widget.ConstraintLayout

import com.weldetra.android.meditation.MeditationDetailActivity
import com.weldetra.android.meditation.RevealAnimationHelper
import com.weldetra.android.prime.R
import com.weldetra.log.Blaster

class DetailDialogClickListener(val activity: MeditationDetailActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                Blaster.logEventWithParams("button_click_meditation_pack_session_detail_close_quit", "pack_id", activity.packageId, "session_id", activity.sessionId)
                // Playback is stopped through the transport controls before the helper's onStop,
                // and only after both does the reverse reveal animation close the screen.
                activity.mMediaBrowserHelper.getTransportControls().stop()
                activity.mMediaBrowserHelper.onStop()
                RevealAnimationHelper
                    .unRevealActivity(activity.findViewById<ConstraintLayout>(R.id.rootLayout), activity)
            }
            else -> Blaster.logEventWithParams("button_click_meditation_pack_session_detail_close_resume", "pack_id", activity.packageId, "session_id", activity.sessionId)
        }
    }
}
