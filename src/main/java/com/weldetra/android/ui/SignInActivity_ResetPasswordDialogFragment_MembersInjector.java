/*
 * Sets the userService field of an existing SignInActivity$ResetPasswordDialogFragment from a
 * single provider, asking it for a value on each injectMembers call.
 */
package com.weldetra.android.ui;

import com.weldetra.android.rest.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInActivity_ResetPasswordDialogFragment_MembersInjector
  implements MembersInjector<SignInActivity$ResetPasswordDialogFragment>
{
  private final Provider<UserService> userServiceProvider;

  private SignInActivity_ResetPasswordDialogFragment_MembersInjector(Provider<UserService> paramProvider)
  {
    // The assert only runs with assertions enabled; otherwise a null provider fails at get()
    // during injection.
    assert paramProvider != null;
    this.userServiceProvider = paramProvider;
  }

  public static MembersInjector<SignInActivity$ResetPasswordDialogFragment> create(Provider<UserService> paramProvider)
  {
    return new SignInActivity_ResetPasswordDialogFragment_MembersInjector(paramProvider);
  }

  public final void injectMembers(SignInActivity$ResetPasswordDialogFragment paramResetPasswordDialogFragment)
  {
    // Null targets are rejected before the provider is asked.
    if (paramResetPasswordDialogFragment == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    paramResetPasswordDialogFragment.userService = this.userServiceProvider.get();
  }
}
