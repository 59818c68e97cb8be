package com.weldetra.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * View helpers of the app's own screens.
 */
public class ViewUtil {

  private ViewUtil() {
  }

  /**
   * The activity a view's context belongs to, unwrapping context wrappers (such as a themed
   * context); null when the context is no activity and wraps none.
   */
  public static Activity findActivity(Context context) {
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }
}
