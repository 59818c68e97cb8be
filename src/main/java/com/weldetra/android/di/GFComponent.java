/*
 * Lists the ui.gf types that Dagger can fill with dependencies. AppComponent extends it, so the
 * generated component implements each inject, and a caller passes itself in to have its injectable
 * members set.
 */
package com.weldetra.android.di;

import com.weldetra.android.ui.gf.ContributionStoppedFragment;
import com.weldetra.android.ui.gf.EnterEmailFragment;
import com.weldetra.android.ui.gf.NotifyEmployerFragment;
import com.weldetra.android.ui.gf.PregnantFragment;
import com.weldetra.android.ui.gf.UserHomeFragment;
import com.weldetra.android.ui.gf.VerifyCodeFragment;

public interface GFComponent {

  void inject(ContributionStoppedFragment contributionStoppedFragment);

  void inject(EnterEmailFragment enterEmailFragment);

  void inject(NotifyEmployerFragment notifyEmployerFragment);

  void inject(PregnantFragment pregnantFragment);

  void inject(UserHomeFragment userHomeFragment);

  void inject(VerifyCodeFragment verifyCodeFragment);

}
