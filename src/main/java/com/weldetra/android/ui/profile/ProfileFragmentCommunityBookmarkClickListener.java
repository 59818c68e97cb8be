/*
 * Handles the tap on the profile page's community bookmark entry. It opens the bookmarked topics
 * screen from the fragment and then records a named click event.
 */
package com.weldetra.android.ui.profile;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.prime.community.ui.BookmarkTopicActivity;
import com.weldetra.log.Blaster;

/**
 * Opens the bookmarked community topics and logs the click after starting the activity.
 */
final class ProfileFragmentCommunityBookmarkClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentCommunityBookmarkClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The base DebouncingOnClickListener forwards only taps that pass its debounce to doClick, which
   * keeps a quick double tap from opening two screens.
   */
  @Override public final void doClick(View view) {
    this.fragment.startActivity(new Intent(this.fragment.getContext(), BookmarkTopicActivity.class));
    Blaster.logEvent("button_click_me_community_bookmark");
  }
}
