/*
 * Implemented by the application object; CommunityComponentGetter casts to it to fetch the
 * component.
 */
package com.weldetra.android.prime.community.di;

public interface CommunityComponentProvider {
  CommunityComponent getComponent();
}
