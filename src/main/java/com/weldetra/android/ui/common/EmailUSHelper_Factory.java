package com.weldetra.android.ui.common;

import com.weldetra.android.model.GlowAccounts;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EmailUSHelper on every get(), taking the accounts value from the provider at that
 * moment.
 */
public final class EmailUSHelper_Factory implements Factory {
  private final Provider<GlowAccounts> glowAccountsProvider;

  @Override
  public final Object get() {  
    return new EmailUSHelper(
        glowAccountsProvider.get()
        );
  }

  private EmailUSHelper_Factory(Provider<GlowAccounts> glowAccountsProvider) {  
    // Checked only with assertions enabled.
    assert glowAccountsProvider != null;
    this.glowAccountsProvider = glowAccountsProvider;  
  }

  public static Factory<EmailUSHelper> create(Provider<GlowAccounts> glowAccountsProvider) {  
    return new EmailUSHelper_Factory(glowAccountsProvider);  
  }
}
