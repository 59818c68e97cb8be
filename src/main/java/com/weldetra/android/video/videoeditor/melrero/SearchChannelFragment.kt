/*
 * Shows a search box over a list of channels and rebuilds the list on each keystroke from the
 * channels held in channelsLiveData. filterChannels keeps the channels whose names contain the
 * query, ignoring case, and drops repeated names. It then appends the channels recently picked,
 * read from VideoPrefs, and flags each row that matches the view model's current selection. The
 * result goes into channelItemsLiveData, whose observer fills the adapter. A history-clear event
 * empties the stored history and runs the current query again.
 */
package com.weldetra.android.video.videoeditor.melrero

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.prime.R
import com.weldetra.android.utils.DeviceUtil
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.video.events.ChannelHistoryClearEvent
import com.weldetra.android.video.prefs.VideoPrefs
import com.weldetra.android.video.rest.Channel
import kotlinx.android.synthetic.main.fragment_search_channel.*
import melrero.listeners.SearchChannelObserver
import timber.log.Timber
import java.util.Locale

class SearchChannelFragment : BaseFragment() {

  /**
   * Obtained from the activity's ViewModelProvider in onAttach, so it is shared with the
   * activity's other fragments and is set before any view callback reads it.
   */
  private lateinit var viewModel: MelreRoViewModel
  lateinit var adapter: SearchChannelAdapter
  private lateinit var layoutManager: LinearLayoutManager

  /**
   * filterChannels reads only the current value, and treats an unset value as an empty list.
   */
  val channelsLiveData = MutableLiveData<List<Channel>>()
  val channelItemsLiveData = MutableLiveData<List<ChannelItem>>()

  /**
   * When non-empty, these follow the search matches in the list, after a blank Channel() that
   * divides the two groups.
   */
  var latestSelectedChannels: List<Channel> = listOf()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    viewModel = ViewModelProvider(requireActivity()).get(MelreRoViewModel::class.java)
  }

  override fun onResume() {
    super.onResume()

    // Observers are registered in onResume with the view lifecycle owner; any set from an earlier
    // resume is removed first so only one set stays until the view is destroyed.
    // Sections are flattened into the channel list, a selection change re-flags the shown items,
    // and new items refill the adapter.
    viewModel.sectionsLiveData.removeObservers(viewLifecycleOwner)
    viewModel.selectedChannels.removeObservers(viewLifecycleOwner)
    channelItemsLiveData.removeObservers(viewLifecycleOwner)
    viewModel.sectionsLiveData.observe(viewLifecycleOwner, SearchChannelObserver(this, 0))
    viewModel.selectedChannels.observe(viewLifecycleOwner, SearchChannelObserver(this, 1))
    channelItemsLiveData.observe(viewLifecycleOwner, SearchChannelObserver(this, 2))
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.fragment_search_channel, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    searchEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Timber.tag("search-channel").d(s.toString())
        filterChannels(s.toString())
      }
    })
    clearButton.setOnClickListener {
      searchEditText.setText("")
    }

    layoutManager = LinearLayoutManager(context)
    channelList.layoutManager = layoutManager
    adapter = SearchChannelAdapter(context!!)
    channelList.adapter = adapter
    channelList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Hides the soft keyboard as soon as the user starts dragging the list, so the keyboard
        // does not cover the results.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) DeviceUtil.hideKeyboard(activity)
      }
    })

    // get latest selected channels
    val videoPrefs = VideoPrefs(context!!)
    val channelString = videoPrefs.getString("latest_select_channels", "")

    // An empty stored string is what the clear event writes, so getListFromGson receives it after
    // a history clear.
    latestSelectedChannels = ChannelUtil.getListFromGson(channelString)
    // requestFocus returns true only when the edit text actually took focus, so the keyboard is
    // not opened for a field that cannot receive input.
    if (searchEditText.requestFocus()) {
      // open the soft keyboard when letting user jump into text editing
      DeviceUtil.showKeyboard(activity)
    }
  }

  /**
   * Clears the stored history and the in-memory copy, then filters the current text again so the
   * history group disappears without retyping.
   */
  fun onEventMainThread(evt: ChannelHistoryClearEvent) {
    val videoPrefs = VideoPrefs(context!!)
    videoPrefs.putString("latest_select_channels", "")
    latestSelectedChannels = listOf()
    filterChannels(searchEditText.text.toString())
  }

  /**
   * Example: with channels "News", "news" and "Sport", the query "NE" matches both "News" and
   * "news" and keeps both, since distinctBy compares the exact name. An empty query matches
   * nothing, so only the history group is shown.
   */
  fun filterChannels(query: String) {
    val sourceList = channelsLiveData.value ?: listOf()
    val filteredSourceList = if (TextUtils.isEmpty(query)) listOf()
    else sourceList.filter { it.name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()), false) }
    Timber.tag("search-channel").d("filtered size: %d", filteredSourceList.size)
    // unique by channel name
    val uniqueFilteredSourceList = filteredSourceList.distinctBy { channel -> channel.name }
    // For the example above with history [A], the list becomes [News, news, Channel(), A]; with no
    // history the divider is left out.
    val list: List<Channel> = uniqueFilteredSourceList + (if (latestSelectedChannels.isEmpty()) listOf() else listOf(Channel()) + latestSelectedChannels)
    channelItemsLiveData.value = list.map { channel ->
      val isSelected = viewModel.selectedChannels.value?.any { it.equalTo(channel) } ?: false
      ChannelItem(channel, isSelected)
    }
  }

  companion object {
    private const val initialPosition = 0
  }

}
