package com.weldetra.android.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads the user's background image into a view; without one, the default background of the
 * user's purpose (female for appPurPose 3, else male), as the profile editor shows it.
 */
public class BackgroundImageLoader {

  public static void load(ImageView view, UserPrefs userPrefs, Activity activity) {
    String url = userPrefs.getString("backgroundImage", null);
    RequestCreator creator;
    if (TextUtils.isEmpty(url)) {
      boolean isFemale = userPrefs.getInt("appPurPose", 0) == 3;
      creator = Picasso.with(activity).load(isFemale
          ? R.drawable.default_female_bg
          : R.drawable.default_male_bg);
    } else {
      creator = Picasso.with(activity).load(url);
    }
    creator.fit().centerCrop().into(view);
  }
}
