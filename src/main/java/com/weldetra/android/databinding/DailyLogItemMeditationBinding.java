/*
 * Holds the meditation daily-log item's LinearLayout root, its title TextView and a RelativeLayout
 * container. The constructor takes the title before the container and stores the meditationView
 * argument as meditationContainer. getRoot returns the root, and no bind method looks these views
 * up.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DailyLogItemMeditationBinding implements ViewBinding {

  public final RelativeLayout meditationContainer;

  public final TextView meditationTitle;

  public final LinearLayout rootLayout;

  public DailyLogItemMeditationBinding(LinearLayout rootView, TextView meditationTitle,
                                       RelativeLayout meditationView) {
    this.rootLayout = rootView;
    this.meditationTitle = meditationTitle;
    this.meditationContainer = meditationView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
