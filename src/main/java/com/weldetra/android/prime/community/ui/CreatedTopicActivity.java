/*
 * Shows one user's created topics by placing an OldTopicsPage, built with a CreatedTopicsLoader
 * for the user id from the intent, in an otherwise empty container.
 */
package com.weldetra.android.prime.community.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.loader.CreatedTopicsLoader;
import com.weldetra.android.prime.community.ui.utils.PageInfo;

/**
 * Lists all topics one user created ("View all" under a profile's latest posts).
 */
public class CreatedTopicActivity extends PrimeBaseActivity {

  /**
   * The id travels under "keyUserId", the key onCreate reads it back from.
   */
  public static Intent newIntent(Context context, long userId) {
    Intent intent = new Intent(context, CreatedTopicActivity.class);
    intent.putExtra("keyUserId", userId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_empty_container);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    // Page type 3 with "Created", as the profile's created-topics page.
    if (savedInstanceState == null) {
      // Added only on a fresh start, because after recreation the fragment manager restores the
      // existing page and a second add would put two pages in the container.
      OldTopicsPage fragment = new OldTopicsPage();
      fragment.setArguments(OldTopicsPage.createArguments(
          new CreatedTopicsLoader(getIntent().getLongExtra("keyUserId", 0)),
          new PageInfo(3, "Created"), R.layout.community_no_created));
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, fragment)
          .commit();
    }
  }

  /**
   * Up behaves like the back key, so it goes through the same back handling instead of finishing
   * directly.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
