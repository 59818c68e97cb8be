/*
 * Handles clicks on the meditation category screen, with the constructor's kind choosing the
 * action: 0 goes back, 1 opens the intro screen for the current pack after logging which session
 * was showing, and any other value logs an unlock event and asks the view model to start a
 * session.
 */
package app.tasks

import android.content.Intent
import android.view.View

import com.weldetra.android.meditation.MeditationCategoryActivity
import com.weldetra.android.meditation.MeditationIntroActivity
import com.weldetra.android.meditation.audio.ui.WrapContentViewPager
import com.weldetra.android.prime.R
import com.weldetra.log.Blaster

class CategoryClickListener(val activity: MeditationCategoryActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.onBackPressed()
            1 -> {
                val viewPager = activity.findViewById<WrapContentViewPager>(R.id.pager)
                // The session is read from the pager's current page at click time, so it is
                // whichever page is showing when the button is pressed.
                val id = activity.adapter.getSession(viewPager.currentItem).id
                Blaster.logEventWithParams("button_click_meditation_pack_session_learn_more", "pack_id", activity.packageId, "session_id", id)
                // With FLAG_ACTIVITY_CLEAR_TOP, an intro activity already in the task is brought
                // forward with the activities above it finished, instead of a second copy being
                // stacked.
                activity.startActivity(MeditationIntroActivity.createIntent(activity, activity.packageId).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP })
            }
            else -> {
                Blaster.logEventWithParams("button_click_meditation_unlock_all", "pack_id", activity.packageId, "page_source", "meditation session page")
                activity.viewModel.startSession(activity, "mt category bottom button")
            }
        }
    }
}
