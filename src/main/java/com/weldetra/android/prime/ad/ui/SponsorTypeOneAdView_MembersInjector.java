/*
 * Dagger members injector for SponsorTypeOneAdView that sets the same four fields as the base
 * view's injector: ad manager, ad prefs, push link dispatcher factory and Thumbor. One provider
 * per field is stored by create, and each injectMembers call takes one value from each.
 */
package com.weldetra.android.prime.ad.ui;

import com.weldetra.android.prime.ad.AdManager;
import com.weldetra.android.prime.ad.AdPrefs;
import com.weldetra.android.prime.link.CommunityLinkDispatcher.PushLinkDispatcherFactory;
import com.squareup.pollexor.Thumbor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SponsorTypeOneAdView_MembersInjector implements MembersInjector<SponsorTypeOneAdView> {
  private final Provider<AdManager> adManagerProvider;
  private final Provider<AdPrefs> adPrefsProvider;
  private final Provider<PushLinkDispatcherFactory> pushLinkDispatcherFactoryProvider;
  private final Provider<Thumbor> thumborProvider;

  @Override
  public final void injectMembers(SponsorTypeOneAdView instance) {
    // A null view is rejected at once with an exception.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each assignment stores whatever the provider returns, with no null check, in the fields the
    // view reads.
    instance.adManager = adManagerProvider.get();
    instance.adPrefs = adPrefsProvider.get();
    instance.pushLinkDispatcherFactory = pushLinkDispatcherFactoryProvider.get();
    instance.thumbor = thumborProvider.get();
  }

  private SponsorTypeOneAdView_MembersInjector(Provider<AdManager> adManagerProvider, Provider<AdPrefs> adPrefsProvider, Provider<PushLinkDispatcherFactory> pushLinkDispatcherFactoryProvider, Provider<Thumbor> thumborProvider) {  
    // Checked only when JVM assertions are on; a null provider otherwise fails at injection time.
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert adPrefsProvider != null;
    this.adPrefsProvider = adPrefsProvider;
    assert pushLinkDispatcherFactoryProvider != null;
    this.pushLinkDispatcherFactoryProvider = pushLinkDispatcherFactoryProvider;
    assert thumborProvider != null;
    this.thumborProvider = thumborProvider;
  }

  /**
   * Factory entry point, since the constructor is private.
   */
  public static MembersInjector<SponsorTypeOneAdView> create(Provider<AdManager> adManagerProvider, Provider<AdPrefs> adPrefsProvider, Provider<PushLinkDispatcherFactory> pushLinkDispatcherFactoryProvider, Provider<Thumbor> thumborProvider) {
    return new SponsorTypeOneAdView_MembersInjector(adManagerProvider, adPrefsProvider, pushLinkDispatcherFactoryProvider, thumborProvider);
  }
}
