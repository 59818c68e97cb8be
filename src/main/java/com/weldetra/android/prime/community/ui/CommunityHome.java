package com.weldetra.android.prime.community.ui;

import android.graphics.Color;

/**
 * The community tab of the home screen. It is the same screen as CommunityHomeBrizo, under the name
 * the home screen and the injectors use.
 */
public class CommunityHome extends CommunityHomeBrizo {
  /**
   * The community's theme color, the red of the topics tab (as TOPIC_TAB_COLOR of the old
   * community home); the topic pages tint their bars with it.
   */
  public static final int themeColor = Color.parseColor("#DF402D");
}
