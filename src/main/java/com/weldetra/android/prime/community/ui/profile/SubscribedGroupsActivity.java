/*
 * Shows the groups that a given author subscribes to, inside a GroupListFragment fed by a
 * SubscribedGroupsLoader for that author's id. The author arrives as JSON under keyAuthor, written
 * by createIntent, and without it the activity closes at once. It sets the action bar title from
 * the author's first name and enables the up arrow. It also logs a page-impression event with the
 * author id on each creation.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.loader.SubscribedGroupsLoader;
import com.weldetra.android.prime.community.ui.GroupListFragment;
import com.weldetra.android.prime.community.ui.ListItemLoaderFragment;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.log.Blaster;
import com.google.gson.Gson;

import java.util.HashMap;

public class SubscribedGroupsActivity extends PrimeBaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_empty_container);
    Intent intent = getIntent();
    String groupString = intent.getStringExtra("keyAuthor");
    // Returning right after finish() keeps the code below from parsing a missing author.
    if (TextUtils.isEmpty(groupString)) {
      finish();
      return;
    }
    final Author author = new Gson().fromJson(groupString, Author.class);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setTitle(getString(R.string.community_profile_user_groups_title,
        author.getFirstName()));
    actionBar.setDisplayHomeAsUpEnabled(true);
    // On recreation the fragment manager restores the existing fragment, so adding it again here
    // would stack a duplicate.
    if (savedInstanceState == null) {
      GroupListFragment fragment = new GroupListFragment();
      fragment.setArguments(ListItemLoaderFragment.createArguments(
          new SubscribedGroupsLoader(author.getId()),
          new PageInfo(11, "")
      ));
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, fragment)
          .commit();
    }
    // This is logged on every onCreate, including recreations, because it sits outside the
    // savedInstanceState check. The double-brace map is an anonymous HashMap subclass holding one
    // entry.
    Blaster.logEvent("page_impression_subscribed_group_page", new HashMap<String, String>() {
      {
        put("tgt_user_id", String.valueOf(author.getId()));
      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    switch (item.getItemId()) {
      // The up arrow acts like the back button. Every other item goes to the superclass, and its
      // result is returned.
      case android.R.id.home:
        onBackPressed();
        break;
      default:
        result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  public static Intent createIntent(Context context, Author author) {
    Intent intent = new Intent(context, SubscribedGroupsActivity.class);
    intent.putExtra("keyAuthor", new Gson().toJson(author));
    return intent;
  }
}
