package com.weldetra.android.prime.community.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.weldetra.android.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;

import javax.inject.Inject;

/**
 * The community settings opened from the forum home's menu: the groups the user subscribed to, and
 * adding groups. The result is OK once the groups may have changed, so the home reloads them.
 */
public class CommunitySettingActivity extends PrimeBaseActivity {
  @Inject public GroupService groupService;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CommunityComponentGetter.getComponent(this).inject(this);
    setContentView(R.layout.community_settings);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(R.string.community_settings);
    }

    findViewById(R.id.setting_subscribed_groups).setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        startActivityForResult(new Intent(CommunitySettingActivity.this, MyGroupsActivity.class),
            401);
      }
    });
    findViewById(R.id.setting_add_groups).setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        startActivityForResult(new Intent(CommunitySettingActivity.this, GroupsHome.class), 402);
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Whatever was changed in the group screens, the forum home reloads its groups.
    setResult(RESULT_OK);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
