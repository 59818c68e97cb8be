package com.weldetra.android.prime.utils;

import android.content.Context;
import android.net.Uri;

import com.weldetra.android.prime.R;

public class UriUtil {

  /**
   * The in-app link for a web URL: the same host, path and query under the app's own link scheme,
   * so both point at the same page.
   */
  public static Uri toAppUri(Context context, Uri webUri) {
    return webUri.buildUpon().scheme(context.getString(R.string.app_link_scheme)).build();
  }
}
