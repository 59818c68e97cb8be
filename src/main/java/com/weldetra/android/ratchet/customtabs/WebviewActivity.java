/*
 * Shows the URL and title passed in the intent extras in a WebView with JavaScript enabled, and
 * finishes when the action bar's up arrow is tapped.
 */
package com.weldetra.android.ratchet.customtabs;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.weldetra.android.ratchet.R;

public class WebviewActivity extends AppCompatActivity {
  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.webview_activity);

    final String url = getIntent().getStringExtra("extra.url");
    final String title = getIntent().getStringExtra("extra.title");

    final WebView webView = findViewById(R.id.webview);
    // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
    // another app.
    webView.setWebViewClient(new WebViewClient());
    webView.getSettings().setJavaScriptEnabled(true);
    setTitle(title);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    webView.loadUrl(url);
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
