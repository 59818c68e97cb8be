package com.weldetra.android.prima.meditation.di;

import android.content.Context;

import androidx.lifecycle.LiveData;

/**
 * What the meditation screens and the audio service need from the app: the signed media urls,
 * the unlock (premium) state and the way into a meditation.
 */
public interface MTInterface {

  /**
   * The user token media urls are signed with; null stops playback from starting.
   */
  String mp();

  /**
   * Base url the session audio files are under.
   */
  String containerUri();

  /**
   * Records a finished session of the given length (the audio service passes seconds).
   */
  void trackSessionMinutes(long duration);

  boolean isUnlocked();

  /**
   * True while the sessions are unlocked; changes with the premium status.
   */
  LiveData<Boolean> unlockedState();

  void launchMeditation(Context from, String pageSource, String type);

  StatusProvider getStatusProvider();

  /**
   * The premium status the meditation screens observe.
   */
  interface StatusProvider {
    LiveData<Boolean> statusLiveData();
  }
}
