/*
 * Dagger factory for CommunityLinkDispatcher: each get call builds a new instance with the
 * no-argument constructor and then hands it to the members injector, so callers receive it with
 * its injected fields already set.
 */
package com.weldetra.android.prime.link;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CommunityLinkDispatcher_Factory implements Factory<CommunityLinkDispatcher> {
  private final MembersInjector<CommunityLinkDispatcher> membersInjector;

  @Override
  public final CommunityLinkDispatcher get() {
    CommunityLinkDispatcher instance = new CommunityLinkDispatcher();
    membersInjector.injectMembers(instance);
    return instance;
  }

  private CommunityLinkDispatcher_Factory(MembersInjector<CommunityLinkDispatcher> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * The constructor is private, so this is the only way to build the factory.
   */
  public static Factory<CommunityLinkDispatcher> create(MembersInjector<CommunityLinkDispatcher> membersInjector) {  
      return new CommunityLinkDispatcher_Factory(membersInjector);
  }
}
