/*
 * Injector contract for RNDFPAdsView, with a nested Factory type that produces these injectors.
 */
package com.weldetra.android.freeway.di;

import com.weldetra.android.freeway.rn.ads.RNDFPAdsView;

import dagger.android.AndroidInjector;

public interface FreewayBinding_BindRNDFPAdsView$RNDFPAdsViewSubcomponent
    extends AndroidInjector<RNDFPAdsView> {

  public interface Factory extends AndroidInjector.Factory<RNDFPAdsView> {}
}
