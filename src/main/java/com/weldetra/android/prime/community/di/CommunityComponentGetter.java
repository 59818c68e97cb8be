/*
 * Finds the CommunityComponent for any Context through its application context, which must
 * implement CommunityComponentProvider. The fragment variant uses requireContext, so a detached
 * fragment throws.
 */
package com.weldetra.android.prime.community.di;

import android.content.Context;
import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;

public class CommunityComponentGetter {

  /**
   * Get CommunityComponent from the given context.
   */
  public static CommunityComponent getComponent(Context context) {
    Preconditions.checkNotNull(context);
    Context app = context.getApplicationContext();
    // An application that is not a provider fails here with IllegalStateException.
    Preconditions.checkState(app instanceof CommunityComponentProvider);
    return ((CommunityComponentProvider) app).getComponent();
  }

  /**
   * Get CommunityComponent from the given fragment.
   */
  public static CommunityComponent getComponent(Fragment fragment) {
    return getComponent(fragment.requireContext());
  }

}
