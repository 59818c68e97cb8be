/*
 * Keeps MelreRoActivity's selection UI in step with LiveData. In mode 0 it takes the selected
 * channel list, enables or dims the next button and rebuilds one chip per channel in the flexbox
 * container. Any other mode takes an Int limit and formats it into the count-limit hint.
 */
package melrero.listeners

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.weldetra.android.prime.R
import com.weldetra.android.video.rest.Channel
import com.weldetra.android.video.videoeditor.melrero.MelreRoActivity
import com.google.android.flexbox.FlexboxLayout

class MelreRoObserver(private val activity: MelreRoActivity,
                          private val mode: Int) : Observer<Any?> {

    override fun onChanged(channels: Any?) {
        when (mode) {
            0 -> {
                channels as List<Channel>
                // The button is disabled and dimmed to 0.6 alpha only when nothing is selected
                // outside search mode. In search mode it stays clickable even when the list is
                // empty.
                if (channels.isEmpty()
                        && !activity.searchMode) {
                    activity.findViewById<TextView>(R.id.nextButton).isClickable = false
                    activity.findViewById<TextView>(R.id.nextButton).alpha = 0.6f
                } else {
                    activity.findViewById<TextView>(R.id.nextButton).isClickable = true
                    activity.findViewById<TextView>(R.id.nextButton).alpha = 1.0f
                }

                // Selected Channels
                activity.findViewById<LinearLayout>(R.id.selectLayout).visibility =
                        if (channels.isEmpty()) View.GONE else View.VISIBLE
                // Chips are rebuilt from scratch on each change, and clearing first keeps earlier
                // emissions from leaving duplicates.
                activity.findViewById<FlexboxLayout>(R.id.selectContainer).removeAllViews()
                for (channel in channels) {
                    // Passing the container as parent with attachToRoot false applies its layout
                    // params, and addView below attaches the chip.
                    val channelView = LayoutInflater.from(activity)
                            .inflate(R.layout.channel_list_select_item,
                                    activity.findViewById<FlexboxLayout>(R.id.selectContainer),
                                    false)
                    channelView.findViewById<TextView>(R.id.name).text = channel.name
                    // With mode 2, tapping a chip posts a ChannelItemClickEvent with flag false
                    // for this channel.
                    channelView.setOnClickListener(ChannelClickListener(channel,
                            2))
                    activity.findViewById<FlexboxLayout>(R.id.selectContainer).addView(channelView)
                }
            }
            else -> {
                // The count goes into the format string as is, including null.
                channels as Int?
                activity.findViewById<TextView>(R.id.countLimitText).text =
                        activity.getString(R.string.add_count_limit_hint, channels)
            }
        }

    }
}
