/*
 * Hosts one recommended-people list in an empty container. It sets the action bar title and home
 * button, and on first creation adds a RecommendedUserListFragment whose arguments carry a
 * RecommendedPeopleLoader and its page info. The fragment reads these back under the same keys to
 * build its adapter and load its pages.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.R;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.loader.RecommendedPeopleLoader;
import com.weldetra.android.prime.community.ui.utils.PageInfo;

public class RecommendedPeopleActivity extends PrimeBaseActivity {
  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_empty_container);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setTitle(R.string.community_recommended_people_page_discover_glowfriends);
    }
    setActionBarHomeEnabled(true);
    // Only on first creation: after a recreation the fragment manager restores the fragment
    // itself, so adding it again would stack a second list.
    if (savedInstanceState == null) {
      Fragment recommendedUserListFragment = new RecommendedUserListFragment();
      RecommendedPeopleLoader recommendedPeopleLoader = new RecommendedPeopleLoader();
      PageInfo pageInfo = new PageInfo(18, "");
      Bundle args = new Bundle();
      // The keys must match the ones ListItemLoaderFragment reads; createArguments(loader,
      // pageInfo) builds the same bundle.
      args.putParcelable("keyDataLoader", recommendedPeopleLoader);
      args.putParcelable("keyPageInfo", pageInfo);
      recommendedUserListFragment.setArguments(args);
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.add(R.id.container, recommendedUserListFragment, null);
      ft.commit();
    }
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    // Returns false even after handling home, so the press is not reported as consumed.
    return false;
  }

}
