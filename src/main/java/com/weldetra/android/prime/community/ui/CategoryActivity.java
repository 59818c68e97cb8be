package com.weldetra.android.prime.community.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.loader.CategoryGroupLoader;
import com.weldetra.android.prime.community.ui.utils.PageInfo;

/**
 * Lists the groups of one category ("See all" on a category bar); needs the category id extra,
 * and shows the category name as title.
 */
public class CategoryActivity extends PrimeBaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_empty_container);
    long categoryId = getIntent().getLongExtra("keyCategoryId", 0);
    // Without a category there is nothing to list, so the screen closes and setup stops.
    if (categoryId <= 0) {
      finish();
      return;
    }
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(getIntent().getStringExtra("keyCategoryName"));
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    // Only on a first launch; after recreation the fragment manager restores the old fragment.
    // Page type 11 is the group list page, as for the subscribed groups list.
    if (savedInstanceState == null) {
      GroupListFragment fragment = new GroupListFragment();
      fragment.setArguments(ListItemLoaderFragment.createArguments(
          new CategoryGroupLoader(categoryId), new PageInfo(11, "")));
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, fragment)
          .commit();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public static Intent createIntent(Context context, long categoryId, String categoryName) {
    Intent intent = new Intent(context, CategoryActivity.class);
    intent.putExtra("keyCategoryId", categoryId);
    intent.putExtra("keyCategoryName", categoryName);
    return intent;
  }
}
