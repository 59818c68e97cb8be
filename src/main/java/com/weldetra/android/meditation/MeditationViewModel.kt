package com.weldetra.android.meditation

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.weldetra.android.meditation.audio.content.AudioPackage
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.meditation.di.MTInterface
import com.weldetra.android.trion.di.Injection

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class MeditationViewModel(app: Application) : AndroidViewModel(app) {

  val todayInfo = MutableLiveData<MeditationTodayInfo>()

  val subscriptions = CompositeSubscription()

  @Inject
  lateinit var mtInterface: MTInterface

  override fun onCleared() {
    // Drops all tracked subscriptions when the view model is destroyed so none outlive it.
    subscriptions.clear()
  }

  fun isSessionAvailable(sessionId: String): Boolean {
    // Checks the ids MusicLibrary holds now; it does not fetch anything.
    return MusicLibrary.availableSessionIds.contains(sessionId)
  }

  /**
   * The package MusicLibrary holds under this id, or null when there is none.
   */
  fun getMusicPackage(packageId: String): AudioPackage? = MusicLibrary.getPackage(packageId)

  /**
   * The package the session belongs to, or null when MusicLibrary knows no such session.
   */
  fun getAudioPackage(sessionId: String): AudioPackage? = MusicLibrary.getPackageForSession(sessionId)

  /**
   * Today's streak and duration as the app records them; runs the query on the calling thread.
   */
  fun listForToday(): MeditationTodayInfo = mtInterface.getTodayInfo()

  fun updateTodayInfo(info: MeditationTodayInfo) {
    todayInfo.value = info
  }

  fun startSession(from: Context, sessionId: String) {
    mtInterface.startMeditation(from, sessionId)
  }

  init {
    // Runs at construction, so mtInterface is set before any method can use it.
    Injection.inject(app, this)
  }

  data class MeditationTodayInfo(val streak: Int, val duration: Int)
}
