/*
 * Dagger Android subcomponent that injects MTSessionCompleteActivity; Dagger uses its nested
 * Factory to build one for each activity.
 */
package com.weldetra.android.prima.di;

import com.weldetra.android.meditation.MTSessionCompleteActivity;

import dagger.android.AndroidInjector;

public interface PrimaBinding_InjectMTSessionCompleteActivity$MTSessionCompleteActivitySubcomponent extends AndroidInjector<MTSessionCompleteActivity> {

  interface Factory extends AndroidInjector.Factory<MTSessionCompleteActivity> {}
}
