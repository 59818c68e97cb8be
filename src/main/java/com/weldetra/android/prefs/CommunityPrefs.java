package com.weldetra.android.prefs;


public class CommunityPrefs extends BasePrefs {
  public static final String PREFS_NAME = "communityPrefs";
  protected CommunityPrefs() {
    // Built with a null context, so BasePrefs gets no context from here.
    super(null);
  }
}
