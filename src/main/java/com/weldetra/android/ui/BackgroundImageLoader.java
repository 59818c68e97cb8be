package com.weldetra.android.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.squareup.picasso.Picasso;

/**
 * Shows the user's background image cropped to fill the view; without one, the default background.
 */
public class BackgroundImageLoader {

  public static void load(ImageView view, UserPrefs userPrefs, Activity activity) {
    load(view, userPrefs.getString("backgroundImage", null), activity);
  }

  public static void load(ImageView view, String url, Activity activity) {
    if (TextUtils.isEmpty(url)) {
      view.setImageResource(R.drawable.default_female_bg);
    } else {
      Picasso.with(activity).load(url).fit().centerCrop().into(view);
    }
  }
}
