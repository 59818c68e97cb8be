package com.weldetra.android.ui;

import android.content.Context;
import android.content.Intent;

import com.weldetra.android.ratchet.customtabs.WebviewActivity;

/**
 * The in-app web page screen under the ui package's name: shows a URL under a title, as
 * WebviewActivity does.
 */
public class WebViewActivity extends WebviewActivity {

  public static Intent createIntent(Context context, String title, String url) {
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("extra.title", title);
    intent.putExtra("extra.url", url);
    return intent;
  }

  /**
   * The same page for a link the user was offered to share, e.g. the success stories.
   */
  public static Intent createShareIntent(Context context, String title, String url) {
    return createIntent(context, title, url);
  }
}
