/*
 * Fulfils UserDetailOpener by forwarding the given activity and author directly to
 * UserProfile.start, with no checks of its own.
 */
package com.weldetra.android.community;

import android.app.Activity;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.UserDetailOpener;
import com.weldetra.android.ui.community.UserProfile;

public class UserDetailOpenerImpl implements UserDetailOpener {
  @Override
  public void open(Activity activity, Author author) {
    UserProfile.start(activity, author);
  }
}
