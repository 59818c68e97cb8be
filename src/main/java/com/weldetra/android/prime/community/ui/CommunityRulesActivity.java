/*
 * Hosts CommunityRulesFragment as the whole content of a standalone screen titled with the rules
 * tab's name, with an up button that closes it.
 */
package com.weldetra.android.prime.community.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.weldetra.android.prime.R;
import com.weldetra.android.trion.base.BaseActivity;

/**
 * Shows the community rules (CommunityRulesFragment) on a screen of their own, e.g. from the
 * low-rating mask's rules link.
 */
public class CommunityRulesActivity extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_rules_activity);
    setTitle(R.string.community_tab_rules);
    setActionBarHomeEnabled(true);
    // After recreation the fragment manager restores the fragment by itself, so adding it only on
    // a fresh start avoids stacking a second copy.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.rules_container, CommunityRulesFragment.newInstance())
          .commit();
    }
  }

  /**
   * The action bar's up button simply finishes this screen rather than navigating to a parent.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
