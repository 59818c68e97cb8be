/*
 * Shows the channel sections in a RecyclerView and shares MelreRoViewModel with the host activity.
 * onAttach injects the Thumbor builder and fetches the ViewModel. onViewCreated wires the adapter.
 * onResume attaches the observers and triggers the first load. Observer callbacks go through
 * ChannelSectionObserver instances tagged 0, 1 and 2.
 */
package com.weldetra.android.video.videoeditor.melrero

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.BaseFragment
import melrero.listeners.ChannelSectionObserver
import com.squareup.pollexor.Thumbor

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_pick_channel.*

class MelreRoFragment : BaseFragment() {

  @Inject
  lateinit var thumbor: Thumbor

  lateinit var adapter: ChannelSectionAdapter

  lateinit var viewModel: MelreRoViewModel

  // A fragment-local list of ChannelSectionItem, separate from the ViewModel's raw sections and
  // observed with tag 2.
  val sectionsLiveData = MutableLiveData<List<ChannelSectionItem>>()

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so thumbor is set before onViewCreated uses it.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
    viewModel = ViewModelProvider(requireActivity()).get(MelreRoViewModel::class.java)
  }

  // Observers are added in onResume; any set from an earlier resume is removed first, so only one
  // set stays. Channels load only when no sections have arrived yet.
  override fun onResume() {
    super.onResume()
    viewModel.sectionsLiveData.removeObservers(viewLifecycleOwner)
    viewModel.selectedChannels.removeObservers(viewLifecycleOwner)
    sectionsLiveData.removeObservers(viewLifecycleOwner)
    viewModel.sectionsLiveData.observe(viewLifecycleOwner, ChannelSectionObserver(this, 0))
    viewModel.selectedChannels.observe(viewLifecycleOwner, ChannelSectionObserver(this, 1))

    sectionsLiveData.observe(viewLifecycleOwner, ChannelSectionObserver(this, 2))
    if (viewModel.sectionsLiveData.value == null) {
      viewModel.loadChannels()
    }

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The !! throws if no context is attached.
    val context = this.context!!
    adapter = ChannelSectionAdapter(context, thumbor)
    channelList.adapter = adapter
    channelList.layoutManager = LinearLayoutManager(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager adds the view to the container.
    return inflater.inflate(R.layout.fragment_pick_channel, container, false)
  }

  // A section title with its rows, where each row is a ChannelItem carrying the checked state.
  class ChannelSectionItem(
    val name: String,
    val channels: List<ChannelItem>
  )
}
