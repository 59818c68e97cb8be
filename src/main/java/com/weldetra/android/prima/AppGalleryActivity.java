/*
 * Shows a store gallery of the sister apps other than the one whose id arrives in the intent
 * extra, and closes at once when that id matches no App. onCreate builds the list with one item
 * row per remaining app and a ruler row between rows. It wires each row's button to open that
 * app's store page. The action bar's home button finishes the activity.
 */
package com.weldetra.android.prima;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class AppGalleryActivity extends AppCompatActivity {

  public static final int DEFAULT_ID = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.prima_app_gallery);
    getSupportActionBar().setDisplayShowHomeEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setTitle(R.string.prima_gallery_title);

    // -1 is the fallback when the extra is missing; no App has that id, so the activity then
    // finishes below.
    final int appId = getIntent().getIntExtra("com.weldetra.android.prima.app_id", -1);
    App selectedApp = null;
    for (App app : App.values()) {
      if (app.id == appId) {
        selectedApp = app;
        break;
      }
    }
    if (selectedApp == null) {
      finish();
      return;
    }

    final ViewGroup container = (ViewGroup) findViewById(R.id.container);
    container.removeAllViews();
    final LayoutInflater inflater = LayoutInflater.from(this);
    // For example, with id 1 (EMMA) selected, the rows are KAYLEE, NOAH and LEXIE in enum order,
    // separated by two rulers.
    for (final App app : App.values()) {
      if (app == selectedApp) {
        continue;
      }
      // A ruler goes in only once a row exists, so none comes before the first row or after the
      // last.
      if (container.getChildCount() > 0) {
        inflater.inflate(R.layout.prima_app_ruler, container, true);
      }
      final View view = inflater.inflate(R.layout.prima_app_item, container, false);
      ((ImageView) view.findViewById(R.id.icon)).setImageResource(app.iconResId);
      ((TextView) view.findViewById(R.id.app_name)).setText(app.nameResId);
      ((TextView) view.findViewById(R.id.app_description)).setText(app.descResId);
      // Copied to a final local so the click listener can use the selected app's package as the
      // referrer source.
      final App sourceApp = selectedApp;
      view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Activity activity = AppGalleryActivity.this;
          String packageId = app.packageName;
          // launch download in app store
          String referrer = "utm_source=" + sourceApp.packageName + "&utm_medium=app";
          // appendQueryParameter encodes the referrer, so its = and & stay inside the single
          // referrer parameter.
          Uri uri = Uri.parse("market://details?id=" + packageId).buildUpon().appendQueryParameter("referrer", referrer).build();
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          try {
            activity.startActivity(intent);
          } catch (ActivityNotFoundException e) {
            // for device that doesn't have google play service
            Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageId).buildUpon().appendQueryParameter("referrer", referrer).build();
            // If no activity opens the web URL either, a toast reports the failure.
            try {
              activity.startActivity(new Intent(Intent.ACTION_VIEW, webUri));
            } catch (ActivityNotFoundException e2) {
              Toast.makeText(activity, R.string.prima_error_launch_market, Toast.LENGTH_LONG).show();
            }
          }
        }
      });
      container.addView(view);
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
