/*
 * Help screen that wires each row of its layout to open WebViewActivity with a title and a web
 * address, logging an analytics event before each navigation. onCreate sets up a translucent
 * action bar with an up arrow, which onOptionsItemSelected turns into back navigation. onResume
 * logs a page impression each time the screen returns to the foreground. Other screens start it
 * through newIntent.
 */
package com.weldetra.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;
import android.view.View;

import com.weldetra.android.R;
import com.weldetra.android.log.Logging;
import com.weldetra.android.prime.base.BaseActivity;
import com.weldetra.android.request.ServerApi;
import com.google.common.base.Preconditions;

public class HelpCenterActivity extends BaseActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_help_center);

    // Throws NullPointerException when the theme provides no support action bar, so the failure
    // happens here instead of at the next call.
    ActionBar actionBar = Preconditions.checkNotNull(getSupportActionBar());
    actionBar.setTitle(R.string.help);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.show();
    // Alpha 204 of 255 makes the bar white at about 80% opacity.
    actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(204, 255, 255, 255)));

    // Every row follows the same pattern: log a named event, then open the page in WebViewActivity
    // under the row's localized title. The event strings identify the row in analytics.
    findViewById(R.id.help_faq).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Logging.logEvent("android btn clicked - help faq");
        startActivity(WebViewActivity.createIntent(HelpCenterActivity.this,
            getString(R.string.faq), ServerApi.FAQ_URL.toString()));
      }
    });

    findViewById(R.id.help_go_web).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Logging.logEvent("android btn clicked - help go web");
        startActivity(WebViewActivity.createIntent(HelpCenterActivity.this,
            getString(R.string.go_website), ServerApi.WEBSITE_URL.toString()));

      }
    });

    findViewById(R.id.help_go_blog).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Logging.logEvent("android btn clicked - help go blog");
        startActivity(WebViewActivity.createIntent(HelpCenterActivity.this,
            getString(R.string.go_blog), ServerApi.BLOG_URL.toString()));
      }
    });

    findViewById(R.id.help_go_facebook).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Logging.logEvent("android btn clicked - help go facebook");
        // The Facebook and Twitter rows use addresses fixed in this class rather than ServerApi
        // constants, so changing them means editing here.
        startActivity(WebViewActivity.createIntent(HelpCenterActivity.this,
            getString(R.string.go_facebook), "https://www.facebook.com/example"));
      }
    });


    findViewById(R.id.help_go_twitter).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Logging.logEvent("android btn clicked - help go twitter");
        startActivity(WebViewActivity.createIntent(HelpCenterActivity.this,
            getString(R.string.go_twitter), "https://twitter.com/example"));
      }
    });


    findViewById(R.id.help_terms_of_service).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Logging.logEvent("android btn clicked - help terms service");
        startActivity(WebViewActivity.createIntent(HelpCenterActivity.this,
            getString(R.string.terms_of_service), ServerApi.TERMS_OF_SERVICE_URL.toString()));
      }
    });

    findViewById(R.id.help_privacy_policy).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Logging.logEvent("android btn clicked - help policy");
        startActivity(WebViewActivity.createIntent(HelpCenterActivity.this,
            getString(R.string.privacy_policy), ServerApi.PRIVACY_POLICY_URL.toString()));
      }
    });
  }

  /**
   * Runs on every resume, not only the first creation, so coming back from a web page logs another
   * impression.
   */
  @Override protected void onResume() {
    super.onResume();
    Logging.logEvent("android page imp - help");
  }

  /**
   * The up arrow enabled in onCreate arrives as android.R.id.home and is handled as back, with
   * true stopping further handling. Other items go to the superclass.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = false;
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        result = true;
        break;
      default:
        result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  /**
   * Intent factory for starting this screen; it adds no extras.
   */
  public static Intent newIntent(Context context) {
    return new Intent(context, HelpCenterActivity.class);
  }
}
