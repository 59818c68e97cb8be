package com.weldetra.android.prime.base;

import android.os.Bundle;

import com.weldetra.android.prime.community.event.GuestNotAllowedEvent;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.trion.base.BaseActivity;

import dagger.android.AndroidInjection;

/**
 * Injection must run before super.onCreate so injected fields are set before base-class setup uses
 * them.
 */
public class PrimeBaseActivity extends BaseActivity {

  public AccountMissingHandler accountMissingHandler;

  @Override protected void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override protected void onResume() {
    super.onResume();
    onPageResumed();
  }

  /**
   * Runs on every resume of the screen, after the base class's own resume work.
   */
  protected void onPageResumed() {
  }

  /**
   * What the Up button does on these screens: leaves this one for the screen below it.
   */
  public void navigateUp() {
    finish();
  }

  /**
   * Called on the main thread for guest-blocked actions and hands off to the account-missing flow.
   */
  public void onEventMainThread(GuestNotAllowedEvent event) {
    accountMissingHandler.onAccountMissing();
  }

}
