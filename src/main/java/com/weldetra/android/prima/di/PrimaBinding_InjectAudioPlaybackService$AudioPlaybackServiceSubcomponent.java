/*
 * Dagger Android subcomponent that injects AudioPlaybackService; Dagger uses its nested Factory to
 * build one for each instance.
 */
package com.weldetra.android.prima.di;

import com.weldetra.android.meditation.audio.service.AudioPlaybackService;

import dagger.android.AndroidInjector;

public interface PrimaBinding_InjectAudioPlaybackService$AudioPlaybackServiceSubcomponent extends AndroidInjector<AudioPlaybackService> {

  interface Factory extends AndroidInjector.Factory<AudioPlaybackService> {}
}
