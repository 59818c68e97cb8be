/*
 * A LinearLayout holding lazy references to user info and an account handler. getTopic always
 * returns null, and the attach hook adds nothing to LinearLayout's.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import android.widget.LinearLayout;

import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.Lazy;

public class VotesView extends LinearLayout {
  public Lazy<UserInfo> userInfo;
  public Lazy<AccountMissingHandler> accountMissingHandler;

  public Topic getTopic() {
    return null;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  protected VotesView() {
    super(null);
  }
}
