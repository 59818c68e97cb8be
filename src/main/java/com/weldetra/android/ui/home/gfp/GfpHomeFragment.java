/*
 * Gives its base fragment launch arguments that open at the "/offers" url, and empties an optional
 * cache map each time its view is destroyed.
 */
package com.weldetra.android.ui.home.gfp;

import android.os.Bundle;

import com.weldetra.android.freeway.rn.BaseRNFragment;

import java.util.HashMap;

public final class GfpHomeFragment extends BaseRNFragment {

  @Override
  public Bundle getInitialProps() {
    Bundle initialProps = new Bundle();
    initialProps.putString("url", "/offers");

    Bundle launchArguments = new Bundle();
    // The url is nested inside an "initialProps" bundle rather than placed at the top level of the
    // returned bundle.
    launchArguments.putBundle("initialProps", initialProps);

    return launchArguments;
  }

  public HashMap cache;

  /**
   * Does nothing while cache is still null.
   */
  public void clearCache() {
    HashMap hashMap = this.cache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearCache();
  }
}
