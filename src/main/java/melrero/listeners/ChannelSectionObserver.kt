/*
 * Reacts to LiveData changes for a MelreRoFragment, and the constructor mode decides how the
 * untyped value is read. Mode 0 turns raw ChannelSections into ChannelSectionItem rows in
 * sectionsLiveData. Mode 1 re-marks those rows against a selected-channel list. Any other mode
 * loads section items into the adapter. The value's runtime type must match the mode, because each
 * branch casts it directly.
 */
package melrero.listeners

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.weldetra.android.prime.R
import com.weldetra.android.video.rest.Channel
import com.weldetra.android.video.rest.ChannelSection
import com.weldetra.android.video.videoeditor.melrero.ChannelItem
import com.weldetra.android.video.videoeditor.melrero.MelreRoFragment

class ChannelSectionObserver(private val fragment: MelreRoFragment,
                             private val mode: Int) : Observer<Any?> {

    override fun onChanged(channelSections: Any?) {
        when (mode) {
            0 -> {
                channelSections as List<ChannelSection>?
                if (channelSections != null) {
                    fragment.sectionsLiveData.value = channelSections.map {
                        MelreRoFragment.ChannelSectionItem(
                                it.name,
                                it.channelsList.map { ChannelItem(it) })
                    }
                }
            }
            1 -> {
                channelSections as List<Channel>?
                if (channelSections != null) {
                    fragment.sectionsLiveData.value?.forEach {
                        it.channels.forEach {
                            // A row is checked when any selected channel equalTo its channel. For
                            // example, selection [A] over rows A and B leaves A checked and B
                            // unchecked.
                            it.checked = channelSections.any { channel -> channel.equalTo(it.channel) }
                        }
                    }
                    // Mutating rows in place does not notify anyone, so the same list is set again
                    // to make observers see the new flags.
                    fragment.sectionsLiveData.value = fragment.sectionsLiveData.value
                }
            }
            else -> {
                channelSections as List<MelreRoFragment.ChannelSectionItem>?
                if (channelSections != null) {
                    // The progress spinner is hidden as soon as sections arrive.
                    fragment.view?.findViewById<ProgressBar>(R.id.progressCircular)!!.visibility =
                            View.GONE
                    // With no selection yet, the list is empty, so every row starts unchecked.
                    val selectedChannels = fragment.viewModel.selectedChannels.value ?: arrayListOf()
                    channelSections.forEach {
                        it.channels.forEach {
                            it.checked = selectedChannels.any { channel ->
                                channel.equalTo(it.channel)
                            }
                        }
                    }
                    // An empty "search" section is put first, so the adapter's first item always
                    // comes ahead of the real sections.
                    val allChannels = listOf(MelreRoFragment.ChannelSectionItem("search", emptyList()))
                            .plus(channelSections)
                    // The adapter's items are replaced wholesale, not merged, on every emission.
                    fragment.adapter.items.clear()
                    fragment.adapter.items.addAll(allChannels)
                    fragment.adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
