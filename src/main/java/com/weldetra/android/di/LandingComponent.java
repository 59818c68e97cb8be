/*
 * Declares injection for the password reset, root, sign-in, sign-up and welcome types, all
 * inherited by AppComponent.
 */
package com.weldetra.android.di;

import com.weldetra.android.ui.ResetPasswordActivity;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.SignInActivity;
import com.weldetra.android.ui.signup.SignUpActivity;
import com.weldetra.android.ui.signup.UserInformationFragment;
import com.weldetra.android.ui.welcome.WelcomeAActivity;
import com.weldetra.android.ui.welcome.WelcomeCActivity;

public interface LandingComponent {
  
  void inject(ResetPasswordActivity resetPasswordActivity);

  void inject(RootActivity rootActivity);

  /**
   * The nested dialog fragment is a separate type from SignInActivity, so injecting the activity
   * does not inject the dialog; each needs its own call.
   */
  void inject(SignInActivity.ResetPasswordDialogFragment resetPasswordDialogFragment);

  void inject(SignInActivity signInActivity);

  void inject(SignUpActivity signUpActivity);

  void inject(UserInformationFragment userInformationFragment);

  void inject(WelcomeAActivity welcomeAActivity);

  void inject(WelcomeCActivity welcomeCActivity);

}
