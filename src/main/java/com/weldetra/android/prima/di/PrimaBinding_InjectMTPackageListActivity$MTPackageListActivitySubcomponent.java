/*
 * Dagger Android subcomponent that injects MTPackageListActivity; Dagger uses its nested Factory
 * to build one for each activity.
 */
package com.weldetra.android.prima.di;

import com.weldetra.android.meditation.MTPackageListActivity;

import dagger.android.AndroidInjector;

public interface PrimaBinding_InjectMTPackageListActivity$MTPackageListActivitySubcomponent extends AndroidInjector<MTPackageListActivity> {

  interface Factory extends AndroidInjector.Factory<MTPackageListActivity> {}
}
