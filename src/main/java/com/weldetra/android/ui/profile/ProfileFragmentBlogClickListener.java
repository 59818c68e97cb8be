/*
 * Logs a tap on the blog cell and opens the server's blog address in a custom tab from the
 * fragment's activity. The third argument is a string resource looked up by its numeric id.
 */
package com.weldetra.android.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.ratchet.customtabs.CustomTabActivityHelper;
import com.weldetra.android.request.ServerApi;
import com.weldetra.log.Blaster;

final class ProfileFragmentBlogClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentBlogClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    Blaster.logEvent("button_click_me_glow_blog", null);
    CustomTabActivityHelper.openCustomTab(fragment.activity, ServerApi.BLOG_URL,
        fragment.getString(2131297954));
  }
}
