package com.weldetra.android.prima.meditation

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.weldetra.android.meditation.audio.content.AudioPackage
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.prima.meditation.di.MTInterface
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.trion.utils.RXUtils

import rx.Observable
import rx.subscriptions.CompositeSubscription

class MeditationViewModel(application: Application) : AndroidViewModel(application) {
  lateinit var mtInterface: MTInterface
  private val subscriptions = CompositeSubscription()
  private val todayInfo = MutableLiveData<MeditationTodayInfo>()

  init {
    Injection.inject(application, this)
  }

  fun launchMeditation(from: Context, pageSource: String) {
    mtInterface.launchMeditation(from, pageSource, "meditation")
  }

  fun findAudioPackage(packageId: String): AudioPackage? = MusicLibrary.findPackage(packageId)

  fun findAudioPackageBySession(sessionId: String): AudioPackage? =
      MusicLibrary.findPackageBySessionId(sessionId)

  /**
   * Queries todayInfo.
   */
  fun getTodayInfo() = todayInfo.apply {
    // Only the first call starts the query; later calls return the same LiveData with its value
    // already set.
    if (value == null) {
      val subscription = Observable.defer {
        var streak = 0
        var todayDuration = 0
        val repository = mtInterface.repository
        val timeline = repository.dao.getMeditationLogs(repository.getUserId())
        val today = SimpleDate.today()
        // The last entry of the timeline is taken as the latest log.
        val latest = if (timeline.isEmpty()) null else timeline.last()
        // With no log dated today, both streak and today's duration stay 0.
        if (latest != null && latest.date == today) {
          streak++
          for (index in timeline.size - 2 downTo 0) {
            // Walking back from the latest log, each adjacent pair whose dates give 1 from
            // mergeWith adds one day, until the first pair that does not. For example,
            // three logs whose two pairs both give 1 yield a streak of 3.
            if (timeline[index].date.mergeWith(timeline[index + 1].date) == 1) {
              ++streak
            } else {
              break
            }
          }
          todayDuration = latest.meditation
        }
        Observable.just(MeditationTodayInfo(streak, todayDuration))
      }.compose(RXUtils.transformer()).subscribe {
        todayInfo.postValue(it)
      }
      // The subscription is kept here so onCleared can act on it with the others.
      subscriptions.add(subscription)
    }
  }

  fun isSessionAvailable(sessionId: String) = MusicLibrary.isSessionAvailable(sessionId)

  fun getStatus(): LiveData<Boolean> = mtInterface.statusProvider.statusLiveData()

  override fun onCleared() {
    subscriptions.clear()
  }

  /**
   * Meditation today info
   * @param streak is the consecutive days meditating.
   * @param duration meditation duration of today's log
   */
  data class MeditationTodayInfo(val streak: Int, val duration: Int)
}
