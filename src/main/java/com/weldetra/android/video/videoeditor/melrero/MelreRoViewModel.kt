/*
 * Holds the picker's shared state: raw sections from VideoApi, the selected channels, and a
 * selection cap that starts at 3. Construction injects VideoApi and registers with Train, and
 * onCleared undoes the registration. onEvent applies ChannelItemClickEvent toggles to the
 * selection.
 */
package com.weldetra.android.video.videoeditor.melrero

import android.annotation.SuppressLint
import android.app.Application
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.video.events.ChannelItemClickEvent
import com.weldetra.android.video.rest.Channel
import com.weldetra.android.video.rest.ChannelSection
import com.weldetra.android.video.rest.VideoApi

import app.rx.util.SharedFunctions
import app.callbacks.ResponseCallbackDispatcher
import app.rx.callbacks.VideoResponseHandler

import javax.inject.Inject
import rx.functions.Action1

class MelreRoViewModel(private val app: Application) : AndroidViewModel(app) {

  @Inject
  lateinit var videoApi: VideoApi

  val sectionsLiveData = MutableLiveData<List<ChannelSection>>()

  val selectedChannels = MutableLiveData<MutableList<Channel>>()

  val maxSelectionCount = MutableLiveData<Int>(3)

  init {
    Injection.inject(app, this)
    Train.getInstance().register(this)
  }

  @SuppressLint("CheckResult")
  fun loadChannels() {
    // The subscription is not stored, hence the CheckResult suppression. Results go to
    // ResponseCallbackDispatcher tagged 27, and errors go to videoErrorTracer.
    videoApi.getVideoChannels().compose(SharedFunctions.booleanDataMapperAlt)
        .subscribe(ResponseCallbackDispatcher(this, 27), VideoResponseHandler.videoErrorTracer as Action1<Throwable>)
  }

  /**
   * flag true adds and flag false removes; matching uses equalTo. With a cap of 3 and [A, B],
   * adding C gives [A, B, C], and then adding D shows the limit toast. Removing B from [A, B, C]
   * posts a new list [A, C]. Adding a channel that is already present, or removing one that is
   * absent, changes nothing.
   */
  fun onEvent(event: ChannelItemClickEvent) {
    val channels = selectedChannels.value ?: arrayListOf()
    if (channels.any { it.equalTo(event.channel) }) {
      if (!event.flag) {
        val newChannels = channels.filter { !it.equalTo(event.channel) }
        selectedChannels.postValue(newChannels.toMutableList())
      }
    } else {
      if (event.flag) {
        val maxCount = maxSelectionCount.value ?: 3
        if (channels.size >= maxCount) {
          Toast.makeText(
              app,
              app.getString(R.string.add_count_limit_hint, maxCount),
              Toast.LENGTH_SHORT
          ).show()
        } else {
          // A null channel returns without adding anything.
          channels.add(event.channel ?: return)
          selectedChannels.postValue(channels)
        }
      }
    }
  }

  override fun onCleared() {
    Train.getInstance().unregister(this)
  }
}
