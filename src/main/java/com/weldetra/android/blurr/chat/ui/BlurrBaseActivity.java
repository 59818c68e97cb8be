/*
 * Base activity for chat screens that injects the chat service, build info and chat client, and
 * tracks whether the conversation list needs refreshing. The convsRefreshNeeded flag survives
 * activity recreation through the saved instance state. If the flag is set at finish, the caller
 * receives it as result code 7.
 */
package com.weldetra.android.blurr.chat.ui;

import android.os.Bundle;

import com.weldetra.android.blurr.chat.client.ChatClient;
import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.di.BuildInfo;
import com.weldetra.android.trion.rx.RetrofitException;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * BlurrBaseActivity
 */

public class BlurrBaseActivity extends PrimeBaseActivity {

  @Inject public ChatService chatService;
  @Inject public BuildInfo buildInfo;
  @Inject public ChatClient chatClient;

  /**
   * Defaults to false, so finishing without setting it leaves the activity result untouched.
   */
  public boolean convsRefreshNeeded = false;

  private static final String CONVS_REFRESH_NEEDED_KEY = "CONVS_REFRESH_NEEDED_KEY";

  @Override public final void finish() {
    if (convsRefreshNeeded) {
      setResult(7);
    }
    super.finish();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so the injected fields are already set when the
    // superclass's onCreate runs.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null) {
      // Restores the flag only on recreation; a fresh start keeps the false default.
      convsRefreshNeeded = savedInstanceState.getBoolean(CONVS_REFRESH_NEEDED_KEY, false);
    }
  }

  @Override public final void onSaveInstanceState(Bundle outState) {
    outState.putBoolean(CONVS_REFRESH_NEEDED_KEY, convsRefreshNeeded);
    super.onSaveInstanceState(outState);
  }

  /**
   * Only RetrofitException is absorbed; any other throwable is rethrown as an
   * IllegalStateException that holds just its message.
   */
  public final void handleError(Throwable throwable, String msgFmt) {
    if (throwable instanceof RetrofitException) {
      buildInfo.isDebug();
    } else {
      throw new IllegalStateException("Unhandled throwable " + throwable.getMessage());
    }
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
  }
}
