/*
 * Hosts the notification screen. onCreate injects dependencies, sets the layout and an action bar
 * with an up button, starts the ads SDK, and places a NotificationFragment in the container. It
 * then runs a NotificationLoadTask on a new background thread. The options menu leads either back
 * or to the notification customize screen, and each resume logs a page impression.
 */
package com.weldetra.android.ui.alert;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;

import app.dispatch.NotificationLoadTask;

import com.weldetra.android.R;
import com.weldetra.android.notification.NTFCustomizeActivity;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.ads.GlowNativoAdsManager;
import com.weldetra.android.utils.TouchwizUtil;
import com.weldetra.log.Blaster;

import dagger.android.AndroidInjection;

import java.util.Objects;

import javax.inject.Inject;

public class NotificationActivity extends BaseActivity {
  @Inject public GlowNativoAdsManager adsManager;
  public UserPrefs userPrefs;
  @Inject public Train train;

  @Override public final void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate, so the @Inject fields are set before any base-class
    // code runs.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification);
    ButterKnife.inject(this);
    ActionBar actionBar = getSupportActionBar();
    // Throws at once if the theme supplies no action bar, rather than failing on the setters
    // below.
    Objects.requireNonNull(actionBar);
    actionBar.setTitle(R.string.activity_notification_title);
    actionBar.setDisplayHomeAsUpEnabled(true);

    adsManager.initSdk(this);
    userPrefs = UserPrefs.Companion.get(this);

    // replace removes whatever fragment the container already holds, such as one restored from
    // savedInstanceState, so only this new one remains.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, new NotificationFragment(), null)
        .commit();

    TouchwizUtil.setup(this, 0);

    new Thread(new NotificationLoadTask(this)).start();
  }

  @Override public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_notification, menu);
    return true;
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      case R.id.ntf_setting:
        Blaster.logEvent("button_click_notification_center", null);
        startActivity(new Intent(this, NTFCustomizeActivity.class));
        break;
    }
    // Both handled items still fall through to the superclass, whose return value is the result
    // for every item.
    return super.onOptionsItemSelected(item);
  }

  @Override public final void onResume() {
    super.onResume();
    Blaster.logEvent("page_impression_notification", null);
  }
}
