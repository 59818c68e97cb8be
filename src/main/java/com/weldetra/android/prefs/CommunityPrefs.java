package com.weldetra.android.prefs;

import android.content.Context;

public class CommunityPrefs extends BasePrefs {
  public static final String PREFS_NAME = "communityPrefs";
  protected CommunityPrefs() {
    // Built with a null context, so BasePrefs gets no context from here.
    super(null);
  }

  protected CommunityPrefs(Context context) {
    super(context);
  }

  public static CommunityPrefs getInstance(Context context) {
    // Returns a new instance on every call, as AppPrefs does.
    return new CommunityPrefs(context);
  }
}
