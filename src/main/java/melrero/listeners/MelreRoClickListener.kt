/*
 * Handles MelreRoActivity clicks. While search mode is on, either mode only leaves search.
 * Otherwise mode 0 cancels, and any other mode finishes with the selected channels, or an empty
 * list if there are none.
 */
package melrero.listeners

import android.view.View
import com.weldetra.android.video.videoeditor.melrero.MelreRoActivity

class MelreRoClickListener(private val activity: MelreRoActivity,
                               private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> if (activity.searchMode) {
                activity.exitSearchMode()
            } else {
                activity.cancel()
            }
            else -> if (activity.searchMode) {
                activity.exitSearchMode()
            } else {
                activity.finishWithChannels(activity.viewModel.selectedChannels.value ?: listOf())
            }
        }

    }
}
