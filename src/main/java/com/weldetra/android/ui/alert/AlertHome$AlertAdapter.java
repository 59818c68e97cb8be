/*
 * Pager adapter backed by a tab array: each position picks an entry, whose fragment is built on
 * demand and whose title is resolved through the stored context, and the count is the array
 * length.
 */
package com.weldetra.android.ui.alert;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

class AlertHome$AlertAdapter extends FragmentStatePagerAdapter {
  private final Context context;
  private final AlertHome$Tabs[] tabs;

  public AlertHome$AlertAdapter(FragmentManager fragmentManager, Context context, AlertHome$Tabs[] tabs) {
    super(fragmentManager);
    this.context = context;
    this.tabs = tabs;
  }

  @Override public final Fragment getItem(int position) {
    // Each call builds a fresh fragment; a position beyond the array throws
    // ArrayIndexOutOfBoundsException.
    return tabs[position].createFragment(context);
  }

  @Override public final int getCount() {
    return tabs.length;
  }

  @Override public final CharSequence getPageTitle(int position) {
    return context.getString(tabs[position].titleRes);
  }

}
