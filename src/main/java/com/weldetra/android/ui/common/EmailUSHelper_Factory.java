package com.weldetra.android.ui.common;

import com.weldetra.android.model.GlowAccounts;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EmailUSHelper on every get(). The helper reads the user from the prefs, so the
 * accounts provider is kept but not read.
 */
public final class EmailUSHelper_Factory implements Factory {
  private final Provider<GlowAccounts> glowAccountsProvider;

  @Override
  public final Object get() {  
    return new EmailUSHelper();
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
