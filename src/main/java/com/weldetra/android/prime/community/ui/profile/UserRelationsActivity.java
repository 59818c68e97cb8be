/*
 * Shows either the users a given user follows or the users who follow that user, depending on a
 * boolean extra. newIntent packs the user id and the flag into extras, and onCreate reads them
 * back. onCreate then sets the action bar title and, on first creation only, adds a
 * UserListFragment fed by a FollowingLoader or a FollowerLoader. It also logs a page impression
 * with the target user id each time it runs.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.loader.FollowerLoader;
import com.weldetra.android.prime.community.loader.FollowingLoader;
import com.weldetra.android.prime.community.loader.ItemLoader;
import com.weldetra.android.prime.community.ui.ListItemLoaderFragment;
import com.weldetra.android.prime.community.ui.UserListFragment;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.log.Blaster;

public class UserRelationsActivity extends PrimeBaseActivity {

  /**
   * The extra keys must match the ones onCreate reads; a userId of 0 makes the started activity
   * close at once.
   */
  public static Intent newIntent(Context context, long userId, boolean isFollowing) {
    Intent intent = new Intent(context, UserRelationsActivity.class);
    intent.putExtra("keyUserId", userId);
    intent.putExtra("keyIsFollowing", isFollowing);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_empty_container);

    final Intent intent = getIntent();
    final long userId = intent.getLongExtra("keyUserId", 0);
    // 0 is also the getLongExtra default, so a missing id and an explicit 0 both end the activity
    // before any view setup.
    if (userId == 0) {
      finish();
      return;
    }
    boolean isFollowing = intent.getBooleanExtra("keyIsFollowing", false);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setTitle(isFollowing ? R.string.community_title_followings : R.string.community_title_followers);
    actionBar.setDisplayHomeAsUpEnabled(true);

    // On recreation the fragment manager restores the earlier fragment, so adding one again here
    // would stack a second list in the container.
    if (savedInstanceState == null) {
      UserListFragment fragment = new UserListFragment();
      ItemLoader loader =
          isFollowing ? new FollowingLoader(userId) : new FollowerLoader(userId);

      int pageType = isFollowing ? 13 : 12;
      fragment.setArguments(ListItemLoaderFragment.createArguments(loader,
          new PageInfo(pageType, "")));

      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, fragment)
          .commit();
    }

    // Analytics
    if (isFollowing) {
      // This runs outside the savedInstanceState check, so a recreation such as a rotation logs
      // the impression again.
      Blaster.logEvent("page_impression_following_page", new UserRelationsActivityFollowingEventParams(this, userId));
    } else {
      Blaster.logEvent("page_impression_follower_page", new UserRelationsActivityFollowerEventParams(this, userId));
    }
  }


  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean isHandled;
    switch (item.getItemId()) {
      case android.R.id.home:
        navigateUp();
        isHandled = true;
        break;
      default:
        isHandled = super.onOptionsItemSelected(item);
    }
    return isHandled;
  }
}
