/*
 * Drives SearchChannelFragment from three kinds of LiveData, chosen by mode. Mode 0 flattens
 * sections into one channel list and prunes the saved recent selections. Mode 1 refreshes the
 * items' checked flags. Other modes load items into the adapter.
 */
package melrero.listeners

import androidx.lifecycle.Observer
import com.weldetra.android.video.prefs.VideoPrefs
import com.weldetra.android.video.rest.Channel
import com.weldetra.android.video.rest.ChannelSection
import com.weldetra.android.video.videoeditor.melrero.ChannelItem
import com.weldetra.android.video.videoeditor.melrero.SearchChannelFragment
import com.google.gson.Gson

class SearchChannelObserver(private val fragment: SearchChannelFragment,
                            private val mode: Int) : Observer<Any?> {
    override fun onChanged(channels: Any?) {
        when (mode) {
            0 -> {
                channels as List<ChannelSection>
                // Channels from all sections are joined in section order, and duplicates are kept.
                // For example, sections [A,B] and [C] give [A,B,C].
                fragment.channelsLiveData.value = channels.map {
                    it.channelsList
                }.flatten()
                // Keep only the latest selected channels that still exist
                fragment.latestSelectedChannels = fragment.latestSelectedChannels.filter {
                    fragment.channelsLiveData.value?.any { channel ->
                        channel.equalTo(it)
                    } ?: false
                }
                // The pruned list is saved as JSON under latest_select_channels. activity!!
                // requires the fragment to be attached.
                VideoPrefs(fragment.activity!!).putString("latest_select_channels",
                        Gson().toJson(fragment.latestSelectedChannels))
                // filterChannels runs with an empty query, and only after both the channel list
                // and the recent list have been updated.
                fragment.filterChannels("")
            }
            1 -> {
                channels as List<Channel>?
                if (channels != null) {
                    fragment.channelItemsLiveData.value?.forEach {
                        it.checked = channels.any { channel ->
                            channel.equalTo(it.channel)
                        }
                    }
                    // Setting the same list again notifies observers of the flags changed in
                    // place.
                    fragment.channelItemsLiveData.value = fragment.channelItemsLiveData.value
                }
            }
            else -> {
                channels as List<ChannelItem>?
                if (channels != null) {
                    // The adapter's contents are replaced entirely and then redrawn in full.
                    fragment.adapter.items.clear()
                    fragment.adapter.items.addAll(channels)
                    fragment.adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
