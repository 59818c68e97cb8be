/*
 * Turns a view click into an event-bus post: each click sends one ChannelItemClickEvent with the
 * bound channel through Train's shared instance.
 */
package melrero.listeners

import android.view.View
import com.weldetra.android.trion.base.Train
import com.weldetra.android.video.events.ChannelItemClickEvent
import com.weldetra.android.video.rest.Channel

/**
 * Posts a [ChannelItemClickEvent] for the channel; the mode decides the event's flag.
 */
class ChannelClickListener(private val channel: Channel,
                           private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Modes 0 and 3 post true. Modes 1 and 2, and any other value, post false, so mode 2 (used
        // for selected-channel chips) acts like the default.
        when (mode) {
            0 -> Train.getInstance().post(ChannelItemClickEvent(channel, true))
            1 -> Train.getInstance().post(ChannelItemClickEvent(channel, false))
            2 -> {
                Train.getInstance().post(ChannelItemClickEvent(channel, false))
            }
            3 -> Train.getInstance().post(
                    ChannelItemClickEvent(channel, true))
            else -> Train.getInstance().post(
                    ChannelItemClickEvent(channel, false))
        }

    }
}
