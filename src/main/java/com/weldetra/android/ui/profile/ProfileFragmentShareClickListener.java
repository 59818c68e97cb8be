/*
 * Builds a plain-text send intent from the user's full name and the server's short link, wraps it
 * in a system chooser and starts it from the fragment. The tap is logged first.
 */
package com.weldetra.android.ui.profile;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.request.ServerApi;
import com.weldetra.log.Blaster;

/**
 * Click handler for the share cell; it opens the system share chooser with a plain-text subject
 * and body.
 */
final class ProfileFragmentShareClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentShareClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    Blaster.logEvent("android btn clicked - me send miracles", null);
    Intent sendIntent = new Intent(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    // The subject is a format string resource filled with the full name from the fragment's user
    // prefs.
    sendIntent.putExtra(Intent.EXTRA_SUBJECT,
        fragment.getString(2131297310, fragment.userPrefs.getFullName()));
    // The body is another format string resource filled with ServerApi's short link as text.
    sendIntent.putExtra(Intent.EXTRA_TEXT,
        fragment.getString(2131297304, ServerApi.shortUrlUri.toString()));
    // createChooser makes the system show its app picker on every share instead of reusing a
    // remembered default app.
    fragment.startActivity(Intent.createChooser(sendIntent,
        fragment.getContext().getString(2131297309)));
  }
}
