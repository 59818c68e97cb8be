package com.weldetra.android.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.weldetra.android.prefs.UserPrefs;

/**
 * Loads the background image the user chose (kept under "backgroundImage" in the user prefs) into
 * a view, fitted and center-cropped as the profile editor shows it. Without an image the view is
 * left empty, so the layout's own background shows.
 */
public class BackgroundImageLoader {

  public static void load(ImageView view, String url, Activity activity) {
    if (TextUtils.isEmpty(url)) {
      view.setImageDrawable(null);
      return;
    }
    RequestCreator creator = Picasso.with(activity).load(url);
    creator.fit();
    creator.centerCrop().into(view, null);
  }

  public static void load(ImageView view, UserPrefs userPrefs, Activity activity) {
    load(view, userPrefs.getString("backgroundImage", null), activity);
  }
}
