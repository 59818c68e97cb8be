/*
 * Hosts the channel picker. MelreRoFragment shows the sections, and a SearchChannelEvent swaps in
 * SearchChannelFragment until exitSearchMode pops it. The selection lives in the activity-scoped
 * MelreRoViewModel and is seeded from the JSON extra that createIntent writes. The picker ends
 * through cancel or finishWithChannels. Each one notifies the static pendingListener once, clears
 * it and finishes. finishWithChannels also returns the list as a JSON result under the same key.
 */
package com.weldetra.android.video.videoeditor.melrero

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.video.events.SearchChannelEvent
import com.weldetra.android.video.prefs.VideoPrefs
import com.weldetra.android.video.rest.Channel
import melrero.listeners.MelreRoClickListener
import melrero.listeners.MelreRoObserver
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_pick_channel.*

open class MelreRoActivity : BaseActivity() {

  // True only between onEventMainThread and exitSearchMode, so exitSearchMode does nothing at any
  // other time.
  var searchMode = false

  lateinit var viewModel: MelreRoViewModel

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_pick_channel)

    closeButton.setOnClickListener(MelreRoClickListener(this, 0))
    nextButton.setOnClickListener(MelreRoClickListener(this, 1))

    nextButton.setText(getNextButtonText())

    // This ViewModel is scoped to the activity, so MelreRoFragment reads the same instance
    // through requireActivity().
    viewModel = ViewModelProvider(this).get(MelreRoViewModel::class.java)
    viewModel.selectedChannels.observe(this, MelreRoObserver(this, 0))
    viewModel.maxSelectionCount.observe(this, MelreRoObserver(this, 1))

    // On a fresh start, or when the ViewModel holds no selection, the intent's JSON is parsed.
    // After a recreation with a surviving ViewModel, the current picks are kept instead.
    if (savedInstanceState == null || viewModel.selectedChannels.value == null) {
      val channelsString = intent.getStringExtra(KEY_SELECTED_CHANNELS)
      val channels = ChannelUtil.getListFromGson(channelsString)
      viewModel.selectedChannels.value = channels.toMutableList()
    }

    supportFragmentManager.beginTransaction().replace(R.id.contentContainer, MelreRoFragment(), null).commit()
  }

  // Pushes the search fragment under the back stack name "search", so that exitSearchMode's
  // popBackStack returns to MelreRoFragment. It also switches the header to search styling with a
  // fully opaque next button.
  fun onEventMainThread(event: SearchChannelEvent) {
    supportFragmentManager.beginTransaction()
        .replace(R.id.contentContainer, SearchChannelFragment(), null)
        .addToBackStack("search")
        .commit()
    searchMode = true
    stepTextView.visibility = View.GONE
    titleTextView.setText(R.string.search_channel)
    closeButton.setImageResource(R.drawable.ic_back)
    nextButton.setText(R.string.done)
    nextButton.alpha = 1f
  }

  fun exitSearchMode(): Unit {
    if (searchMode) {
      supportFragmentManager.popBackStack()
      titleTextView.setText(R.string.pick_channel_activity_title)
      stepTextView.visibility = View.VISIBLE
      closeButton.setImageResource(R.drawable.ic_cross_close)
      nextButton.setText(getNextButtonText())

      // Dims the button when the selection is null or empty. For null, null?.isEmpty() is null,
      // and null != false is true, so the alpha is 0.6. For a list of two, the check is false, so
      // the alpha is 1.
      nextButton.alpha =
          if (viewModel.selectedChannels.value?.isEmpty() != false) 0.6f else 1f
      searchMode = false
    }
  }


  open fun cancel() {
    pendingListener?.onCanceled()
    pendingListener = null
    finish()
  }

  open fun finishWithChannels(channels: List<Channel>) {
    // The list is saved before the listener is notified, so it is stored even when no listener is
    // set.
    VideoPrefs(this).saveLatestChannels(channels)
    pendingListener?.onChannelsChosen(channels)
    pendingListener = null
    val data = Intent()
    data.putExtra(KEY_SELECTED_CHANNELS, Gson().toJson(channels))
    setResult(Activity.RESULT_OK, data)
    finish()
  }

  // Back always goes through cancel, so it ends the picker instead of popping the search fragment.
  final override fun onBackPressed() {
    cancel()
  }

  open fun getNextButtonText() = R.string.done

  interface TagChooseListener {
    fun onChannelsChosen(channels: List<Channel>)

    fun onCanceled()
  }

  companion object {

    /**
     * Static, so it outlives any single activity instance. It is cleared after the first result or
     * cancel.
     */
    var pendingListener: TagChooseListener? = null

    private const val KEY_SELECTED_CHANNELS = "key.selected.channels"

    fun createIntent(
      context: Context,
      selectedChannels: List<Channel>
    ): Intent {
      return Intent(context, MelreRoActivity::class.java).apply {
        putExtra(KEY_SELECTED_CHANNELS, Gson().toJson(selectedChannels))
      }
    }
  }
}
