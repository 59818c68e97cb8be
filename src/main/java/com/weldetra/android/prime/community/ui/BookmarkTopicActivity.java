/*
 * Shows BookmarksFragment full screen inside an empty container layout, with an up arrow and a
 * fixed bookmarks title on the action bar. The community component injects userInfo before the
 * layout is set.
 */
package com.weldetra.android.prime.community.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.weldetra.android.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.user.UserInfo;

import javax.inject.Inject;

/**
 * The user's topics from the profile: the bookmarked, created and participated tabs of
 * BookmarksFragment.
 */
public class BookmarkTopicActivity extends PrimeBaseActivity {
  @Inject public UserInfo userInfo;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must follow super.onCreate; the component is looked up through this activity.
    CommunityComponentGetter.getComponent(this).inject(this);
    setContentView(R.layout.empty_container_activity);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(R.string.community_bookmarks_title);
    }

    // A recreated activity gets its fragment back from the fragment manager.
    if (savedInstanceState == null) {
      // replace puts the bookmarks fragment into R.id.container in place of anything already
      // there.
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, new BookmarksFragment())
          .commit();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow just closes this screen, returning to whatever launched it; other menu items go
    // to the base class.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
