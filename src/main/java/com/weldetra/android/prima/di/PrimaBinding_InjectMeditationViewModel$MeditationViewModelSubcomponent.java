/*
 * Dagger Android subcomponent that injects MeditationViewModel; Dagger uses its nested Factory to
 * build one for each instance.
 */
package com.weldetra.android.prima.di;

import com.weldetra.android.meditation.MeditationViewModel;

import dagger.android.AndroidInjector;

public interface PrimaBinding_InjectMeditationViewModel$MeditationViewModelSubcomponent extends AndroidInjector<MeditationViewModel> {

  interface Factory extends AndroidInjector.Factory<MeditationViewModel> {}
}
