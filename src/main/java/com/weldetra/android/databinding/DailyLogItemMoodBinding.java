/*
 * Pairs the mood daily-log item's LinearLayout root with its EmotionInput view. getRoot returns
 * the root, and since no bind method exists, the caller passes both views in.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.emotion.EmotionInput;

public final class DailyLogItemMoodBinding implements ViewBinding {

  public final EmotionInput emotionInput;

  public final LinearLayout rootLayout;

  public DailyLogItemMoodBinding(LinearLayout rootLayout, EmotionInput emotionInput) {
    this.rootLayout = rootLayout;
    this.emotionInput = emotionInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
