/*
 * Hosts a React Native screen through BaseRNFragment: it injects dependencies before attaching,
 * logs a page impression on every resume, passes no initial props and saves no instance state.
 */
package com.weldetra.android.prime.community.rn;

import android.app.Activity;
import android.os.Bundle;

import com.weldetra.android.freeway.rn.BaseRNFragment;
import com.weldetra.log.Blaster;

import dagger.android.support.AndroidSupportInjection;

public class CommunityHomeRnFragment extends BaseRNFragment {

  @Override public void onAttach(Activity activity) {
    AndroidSupportInjection.inject(this);
    super.onAttach(activity);
  }

  @Override public void onResume() {
    super.onResume();
    // Logged on each resume, so coming back to this screen from another one counts as a new
    // impression.
    Blaster.logEvent("page_impression_forum_home", null);
  }

  @Override public Bundle getInitialProps() {
    return null;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    // Fragment state is intentionally not saved.
  }

}
