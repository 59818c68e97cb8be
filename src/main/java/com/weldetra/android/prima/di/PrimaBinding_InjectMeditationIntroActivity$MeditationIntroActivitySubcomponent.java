/*
 * Dagger Android subcomponent that injects MeditationIntroActivity; Dagger uses its nested Factory
 * to build one for each activity.
 */
package com.weldetra.android.prima.di;

import com.weldetra.android.meditation.MeditationIntroActivity;

import dagger.android.AndroidInjector;

public interface PrimaBinding_InjectMeditationIntroActivity$MeditationIntroActivitySubcomponent extends AndroidInjector<MeditationIntroActivity> {

  interface Factory extends AndroidInjector.Factory<MeditationIntroActivity> {}
}
