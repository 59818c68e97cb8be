/*
 * Forwards a click on a session to the category activity's onSessionAction: kind 0 passes the
 * clicked view with code 1, and any other kind passes the pager with code 2.
 */
package app.tasks

import android.view.View

import com.weldetra.android.meditation.MeditationCategoryActivity
import com.weldetra.android.meditation.audio.content.MTSession
import com.weldetra.android.meditation.audio.ui.WrapContentViewPager
import com.weldetra.android.prime.R

class SessionClickListener(val activity: MeditationCategoryActivity, val session: MTSession, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.onSessionAction(session, view, 1)
            else -> {
                val viewPager = activity.findViewById<WrapContentViewPager>(R.id.pager)
                activity.onSessionAction(session, viewPager, 2)
            }
        }
    }
}
