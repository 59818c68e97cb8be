/*
 * Activity that hosts a WebView with JavaScript enabled and exposes
 * BaseWebViewActivity$WebAppInterface to the page as "Android". Subclasses may swap the layout,
 * but it must still contain R.id.webView.
 */
package com.weldetra.android.swerve;

import android.os.Bundle;
import android.webkit.WebView;

import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.base.InjectionApplication;
import com.weldetra.android.trion.di.TrionComponent;

public class BaseWebViewActivity extends BaseActivity {

  TrionComponent trionComponent;
  protected WebView webView;

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutResId());

    // Set before the page loads, because openDeepLink reads it.
    trionComponent = InjectionApplication.getComponent(this);
    webView = (WebView) findViewById(R.id.webView);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.addJavascriptInterface(new BaseWebViewActivity$WebAppInterface(this, this), "Android");
  }

  /**
   * Override to supply another layout. findViewById below returns null if the layout lacks
   * R.id.webView.
   */
  public int getLayoutResId() {
    return R.layout.activity_abstract_webview;
  }
}
