/*
 * Hosts a GroupListFragment that loads one discover category's groups through a
 * DiscoverGroupsLoader, under an action bar titled from the intent. createIntent packs the
 * category type and title, and onCreate reads them back; the type defaults to 0 when the extra is
 * absent.
 */
package com.weldetra.android.prime.community.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.loader.DiscoverGroupsLoader;
import com.weldetra.android.prime.community.ui.utils.PageInfo;

/**
 * Lists all groups of one discover category ("See all" on a discover row), with the row's title.
 */
public class RecommendedGroupActivity extends PrimeBaseActivity {

  public static Intent createIntent(Context context, int categoryType, String title) {
    Intent intent = new Intent(context, RecommendedGroupActivity.class);
    intent.putExtra("keyCategoryType", categoryType);
    intent.putExtra("keyTitle", title);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_empty_container);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(getIntent().getStringExtra("keyTitle"));
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    // Page type 11 is the group list page, as in CategoryActivity.
    if (savedInstanceState == null) {
      // The fragment is added only on a fresh start. After a restore the fragment manager
      // re-creates the earlier fragment, so adding it again would stack a second list in the
      // container.
      GroupListFragment fragment = new GroupListFragment();
      fragment.setArguments(ListItemLoaderFragment.createArguments(
          new DiscoverGroupsLoader(getIntent().getIntExtra("keyCategoryType", 0)),
          new PageInfo(11, "")));
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, fragment)
          .commit();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // Up behaves like back here and returns to whichever screen opened the list.
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
