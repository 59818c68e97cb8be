/*
 * Activity that hosts a GroupDetailFragment for the group id passed in the "keyGroupId" extra. It
 * finishes when that id is missing or not positive. A back press first lets the fragment close its
 * plus menu, and a DisclaimerCancelEvent closes the screen.
 */
package com.weldetra.android.prime.community.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.event.DisclaimerCancelEvent;

public class GroupDetailActivity extends PrimeBaseActivity {
  GroupDetailFragment groupDetailFragment;

  /**
   * The id is stored as a long under "keyGroupId", the key onCreate reads.
   */
  public static Intent createIntent(Context context, long groupId) {
    Intent intent = new Intent(context, GroupDetailActivity.class);
    intent.putExtra("keyGroupId", groupId);
    return intent;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.community_empty_container);
    setActionBarHomeEnabled(true);

    // Runs only on first creation. After recreation the restored fragment is looked up again
    // and stored in groupDetailFragment.
    if (savedInstanceState == null) {
      long groupId = getIntent().getLongExtra("keyGroupId", 0);
      // A missing extra reads as 0, so both a missing id and a non-positive one finish the
      // activity without adding a fragment.
      if (groupId <= 0)  {
        finish();
      } else {
        groupDetailFragment = GroupDetailFragment.newInstance(groupId);
        getSupportFragmentManager().beginTransaction().add(R.id.container, groupDetailFragment).commit();
      }
    } else {
      // After recreation, the fragment manager has already restored the fragment, so it is only
      // looked up in the container.
      groupDetailFragment =
          (GroupDetailFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    }
  }

  @Override public void onBackPressed() {
    // Only while resumed may the fragment consume the press. A true result from closePlusMenu
    // means a menu was closed, and the activity stays open.
    if (resumed) {
      if (groupDetailFragment != null && groupDetailFragment.closePlusMenu()) {
        return;
      }
    }
    super.onBackPressed();
  }

  /**
   * Finishes the activity when a DisclaimerCancelEvent is delivered to this method.
   */
  public void onEvent(DisclaimerCancelEvent event) {
    finish();
  }
}
